/*
 * Static helpers that act on a RecyclerView only when its adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, the header and footer calls
 * do nothing and the position helper returns the holder's position unchanged. The set helpers keep
 * at most one header or footer added through them. The position helper turns a list position into
 * an inner-adapter position by subtracting the header count.
 */
package net.zalrefen.recycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 配合HeaderAndFooterRecyclerViewAdapter使用：给RecyclerView设置/移除头尾视图，
 * 以及把条目在列表中的位置换算成内部adapter的数据位置
 */
public class RecyclerViewUtils {

    /**
     * 设置头部视图（已有头部时不再添加）；RecyclerView的adapter须为HeaderAndFooterRecyclerViewAdapter
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // A second call while any header exists is ignored, even if it passes a different
            // view.
            if (headerAndFooterAdapter.getHeaderViewsCount() == 0) {
                headerAndFooterAdapter.addHeaderView(view);
            }
        }
    }

    /**
     * 设置尾部视图（已有尾部时不再添加）
     */
    public static void setFooterView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterAdapter.getFooterViewsCount() == 0) {
                headerAndFooterAdapter.addFooterView(view);
            }
        }
    }

    /**
     * 移除尾部视图
     */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
                // Only the earliest-added footer is removed.
                headerAndFooterAdapter.removeFooterView(headerAndFooterAdapter.getFooterViews().get(0));
            }
        }
    }

    /**
     * 条目在内部adapter中的位置（去掉头部视图的数量）
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // This is NO_POSITION (-1) when the holder has been removed or has pending adapter
        // updates. The subtraction makes it more negative: with one header, -1 becomes -2.
        int position = holder.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            position -= ((HeaderAndFooterRecyclerViewAdapter) adapter).getHeaderViewsCount();
        }
        return position;
    }
}
