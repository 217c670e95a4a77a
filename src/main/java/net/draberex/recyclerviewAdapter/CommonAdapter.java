/*
 * Turns MultiItemTypeAdapter into a single-layout adapter by registering one delegate that accepts
 * every item and forwards binding to the subclass's convert.
 */
package net.draberex.recyclerviewAdapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器，子类实现convert绑定每一条数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        // The only delegate registered here gets key 0, so getItemViewType always returns 0 unless
        // a subclass adds more delegates.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // The qualified call reaches the adapter's abstract convert rather than recursing
                // into this delegate's own method.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
