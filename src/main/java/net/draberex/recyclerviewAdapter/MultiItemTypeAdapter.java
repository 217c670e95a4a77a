/*
 * Adapts a list to a RecyclerView where each item kind is handled by an ItemViewDelegate.
 * Delegates get integer keys in registration order, and those keys are the view types.
 * getItemViewType picks a key, onCreateViewHolder inflates that delegate's layout and wires click
 * listeners, and onBindViewHolder binds through the same delegate. The data list is shared by
 * reference and can be swapped with setDatas.
 */
package net.draberex.recyclerviewAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zalrefen.recycleView.RecyclerViewUtils;

/**
 * 多类型条目的RecyclerView适配器：每种条目由一个ItemViewDelegate提供布局和绑定，
 * 按添加顺序取第一个isForViewType为true的delegate
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    /**
     * Key is registration order (0, 1, 2, …), and that key is the RecyclerView view type.
     */
    private SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Using the current size as the key gives the first delegate key 0, the second key 1, and
        // so on.
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // Delegates are tried in key order, so when two accept an item the earlier-registered one
        // wins.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // An item with no matching delegate makes getItemViewType throw instead of returning a
        // type.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is a delegate key from getItemViewType, so this lookup finds the delegate
        // that accepted the item.
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        // Listeners are attached once per holder; the position is worked out at click time, so
        // recycled holders report their current row.
        setListener(parent, holder);
        return holder;
    }

    /**
     * convert收到的position是条目在RecyclerView中的位置(getAdapterPosition)，
     * 列表有头部视图时比数据下标多出头部的数量
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The data item is fetched with the bind position, while convert gets getAdapterPosition.
        T item = mDatas.get(position);
        mDelegates.get(holder.getItemViewType()).convert(holder, item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // A null data list shows as an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 条目点击；position为数据列表中的位置（已去掉头部视图）
     */
    private void setListener(final ViewGroup parent, final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is looked up on each click rather than captured when the holder
                    // was created.
                    int position = RecyclerViewUtils.getAdapterPosition((RecyclerView) parent, viewHolder);
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = RecyclerViewUtils.getAdapterPosition((RecyclerView) parent, viewHolder);
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Without a listener the long click is not consumed, so the event goes on to
                // normal handling.
                return false;
            }
        });
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        // The new list replaces the reference without copying, and the whole list is redrawn.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
