/*
 * Holds one chapter group for the expandable catalog list, giving the adapter its child count,
 * child lookup and whether it can open. A group is either a real chapter with a lesson list, a
 * title and its position among the chapters received, or a placeholder that has no lessons and
 * never expands. It is Serializable together with its children so the whole catalog can be passed
 * on.
 */
package net.dalretec.parents.bean.online_course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.dalretec.parents.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

/**
 * 课程目录中的一章，list 为其课时。emptyItem 为 true 的是列表末尾的占位项，没有课时也不能展开。
 */
public class OnlineCourseCatalogGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<OnlineCourseCatalogChildBean>, Serializable {

    /**
     * getChildCount and isExpandable call size() on this list, so the chapter constructor must be
     * given a non-null list. It stays serializable only while the list object passed in is itself
     * serializable.
     */
    private List<OnlineCourseCatalogChildBean> list;
    private String title;
    private int position;//在接口返回的章节中的位置
    private boolean emptyItem;

    /**
     * The list is stored as given, not copied, so later changes to it show up in this group.
     */
    public OnlineCourseCatalogGroupBean(List<OnlineCourseCatalogChildBean> list, String title, int position) {
        this.list = list;
        this.title = title;
        this.position = position;
    }

    /**
     * Gives the placeholder an empty ArrayList so getChildCount returns 0 instead of failing;
     * title stays null and position stays 0.
     */
    public OnlineCourseCatalogGroupBean(boolean emptyItem) {
        this.emptyItem = emptyItem;
        this.list = new ArrayList<>();
    }

    public List<OnlineCourseCatalogChildBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    @Override
    public int getChildCount() {
        return list.size();
    }

    @Override
    public OnlineCourseCatalogChildBean getChildAt(int childIndex) {
        // Delegates to List.get, so an index outside 0 to getChildCount()-1 throws
        // IndexOutOfBoundsException.
        return list.get(childIndex);
    }

    @Override
    public boolean isExpandable() {
        // Example: a placeholder built with true is never expandable; a chapter with 3 lessons is
        // expandable; a chapter with an empty list is not.
        return !emptyItem && list.size() > 0;
    }
}
