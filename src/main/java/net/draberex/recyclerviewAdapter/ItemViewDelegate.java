/*
 * One item kind in a multi-type list: its layout id, a test for which items it handles, and the
 * binding of an item to a holder.
 */
package net.draberex.recyclerviewAdapter;

/**
 * 多类型列表中一种条目的布局与绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
