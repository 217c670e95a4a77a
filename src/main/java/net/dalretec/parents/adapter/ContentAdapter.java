/*
 * Base for adapters whose subclasses supply the count, ids, and row views; getItem always returns
 * null.
 */
package net.dalretec.parents.adapter;

import android.widget.BaseAdapter;

/**
 * 内容适配器基类：子类自己持有数据并给出条数和行视图，条目对象不经由适配器取用
 */
public abstract class ContentAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }
}
