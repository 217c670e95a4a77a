/*
 * Wraps another adapter so that positions 0..h-1 show header views, the next n show the inner
 * adapter's items, and the rest show footer views. Each header or footer view is registered once
 * in mFixedViewTypes under its own view type. getItemViewType returns that type, and
 * onCreateViewHolder maps it back to the view itself, wrapped in a FixedViewHolder that binding
 * skips. Change events from the inner adapter arrive through mObserver and are re-sent shifted by
 * the current header count, so callers can keep notifying the inner adapter with its own
 * positions. Adding or removing a header or footer triggers a full data-set refresh.
 */
package net.zalrefen.recycleView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给任意RecyclerView.Adapter加上头部和尾部视图：条目顺序为 头部视图、内部adapter的条目、尾部视图。
 * 内部adapter的notify会加上头部数量后转发，所以调用方仍可直接通知内部adapter。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 每个头尾视图加入时分到一个固定的viewType，取内部adapter用不到的一段值
    private static final int FIXED_TYPE_BASE = 0x7ff00000;

    /**
     * mObserver is registered on this adapter in the constructor and is never unregistered here.
     */
    private RecyclerView.Adapter mInnerAdapter;
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFooterViews = new ArrayList<>();
    /**
     * Maps a view type to its view. Keys are FIXED_TYPE_BASE plus the registration order: the
     * first view gets FIXED_TYPE_BASE, the second FIXED_TYPE_BASE + 1.
     */
    private SparseArray<View> mFixedViewTypes = new SparseArray<>();

    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With two headers, an inner change at position 3 is reported as position 5 of this
            // adapter.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // 移动多条时逐条转发
            for (int i = 0; i < itemCount; i++) {
                // Each of the itemCount items is moved on its own, with both indices shifted by
                // the header count. With one header, moving 2 items from 0 to 5 sends the moves
                // 1→6 and 2→7.
                notifyItemMoved(fromPosition + getHeaderViewsCount() + i, toPosition + getHeaderViewsCount() + i);
            }
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View header) {
        // The view is registered before it is listed, so getItemViewType can always find a type
        // for every header it returns.
        putFixedType(header);
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        putFixedType(footer);
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        // Only the first matching entry is removed. The view keeps its entry in mFixedViewTypes,
        // so adding it again reuses its old view type. Nothing is notified when the view was not a
        // footer.
        if (mFooterViews.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    public List<View> getFooterViews() {
        // Returns the live list; changes made to it directly bypass notification.
        return mFooterViews;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 1 header, 3 inner items and 1 footer: position 0 gives the header's fixed type,
        // positions 1-3 ask the inner adapter about positions 0-2, and position 4 is footer index
        // 4-1-3=0.
        int headers = mHeaderViews.size();
        int inner = mInnerAdapter.getItemCount();
        if (position < headers) {
            return fixedTypeOf(mHeaderViews.get(position));
        }
        if (position < headers + inner) {
            return mInnerAdapter.getItemViewType(position - headers);
        }
        return fixedTypeOf(mFooterViews.get(position - headers - inner));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A hit means the type is one of the fixed ones. Every other type goes to the inner
        // adapter, whose own types must therefore not equal a fixed key.
        View fixedView = mFixedViewTypes.get(viewType);
        if (fixedView != null) {
            // Each fixed type has exactly one view, so every holder created for that type gets the
            // same view instance as its itemView.
            return new FixedViewHolder(rowView(fixedView));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private void putFixedType(View view) {
        // SparseArray.indexOfValue compares by identity, so only the same view instance counts as
        // registered. Entries are never removed here, so using size() as the offset keeps keys
        // unique.
        if (mFixedViewTypes.indexOfValue(view) < 0) {
            mFixedViewTypes.put(FIXED_TYPE_BASE + mFixedViewTypes.size(), view);
        }
    }

    private int fixedTypeOf(View view) {
        // Precondition: the view was registered through putFixedType; otherwise indexOfValue gives
        // -1 and keyAt has no valid index.
        return mFixedViewTypes.keyAt(mFixedViewTypes.indexOfValue(view));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 头尾视图由调用方自己维护内容，不需要绑定
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // An inner position is this adapter's position minus the header count. Footers never reach
        // this line because their holders are FixedViewHolders.
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    /**
     * 头尾视图没有布局参数时占满一行；同一个视图不能同时挂在两个父容器上，先从旧的父容器移除
     */
    private View rowView(View view) {
        // A view can have only one parent, so a fixed view reused for a new holder is detached
        // from its previous parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            // Uses RecyclerView.LayoutParams, the type RecyclerView's layout expects; the width
            // fills the row and the height fits the content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
