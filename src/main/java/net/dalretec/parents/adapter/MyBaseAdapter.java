/*
 * Each mutator changes mList and then calls notifyDataSetChanged, so the attached list redraws.
 * showPage links paging to a SwipeView: the first page replaces the rows, later pages are
 * appended, and a page shorter than pageSize turns off loading more. Subclasses only need to
 * supply getView.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the context and the row list, and offers the list operations
 * (set, append, insert, remove, clear) that refresh the list view.
 */
public class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * setmList stores the caller's own list object, so changes made through this adapter also
     * change that list.
     */
    protected List<T> mList;

    public MyBaseAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getmList() {
        return mList;
    }

    /**
     * 替换全部数据
     */
    public void setmList(List<T> list) {
        // The given list itself becomes the data, not a copy. Null is allowed, and getCount treats
        // it as empty.
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addList(List<T> list) {
        // Recreated here because setmList may have stored null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 分页列表收到一页：第一页替换列表、后面的页追加，不满一页说明没有下一页；
     * 第一页为空时清空列表并显示 empty
     */
    public void showPage(SwipeView swipeView, List<T> list, boolean nextPage, int pageSize, View empty) {
        // For a null or empty page, both spinners stop and loading more is turned off. Only a
        // first page clears the rows and shows the empty view, so an empty later page keeps the
        // rows already loaded.
        if (list == null || list.size() <= 0) {
            swipeView.setReLoadAble(false);
            swipeView.stopFreshing();
            swipeView.ReLoadComplete();
            if (!nextPage) {
                clear();
                empty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (!nextPage) {
            setmList(list);
            // Example: with pageSize 20, a first page of 12 rows turns loading more off. A page of
            // exactly 20 rows keeps it on, because a 21st row may exist.
            if (list.size() < pageSize) {
                swipeView.setReLoadAble(false);
                swipeView.ReLoadComplete();
            } else {
                swipeView.setReLoadAble(true);
            }
            swipeView.stopFreshing();
        } else {
            addList(list);
            // The footer is hidden before the size check, so after a full page loading more stays
            // enabled for the next scroll to the end.
            swipeView.stopReLoad();
            if (list.size() < pageSize) {
                swipeView.ReLoadComplete();
            }
        }
    }

    public void addItem(T item, int position) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        mList.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 替换某一条数据
     */
    public void setItem(int position, T item) {
        mList.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (mList != null) {
            // Removes only the first element equal to item; nothing changes if it is absent.
            mList.remove(item);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The int overload removes by index, and an out-of-range index throws.
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 条目图片高度：屏幕宽度除以宽高比，例如1080px宽、比例2.4时为450px
     */
    public int getItemListHeight(float ratio) {
        return (int) (mContext.getResources().getDisplayMetrics().widthPixels / ratio);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when rows are inserted or removed above
        // it.
        return position;
    }

    /**
     * 子类负责绘制行视图；基类原样返回复用的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
