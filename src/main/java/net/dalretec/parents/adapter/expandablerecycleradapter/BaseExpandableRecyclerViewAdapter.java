/*
 * Flattens groups and the children of expanded groups into one RecyclerView list: each group takes
 * one row, followed by its children when expanded. Every position is mapped back to a group and
 * child index by walking the groups from the start (locate), and getFlatPosition does the reverse
 * for a group row. A click on a group notifies the listener, lets it veto the toggle, then inserts
 * or removes the child rows and tells the group holder its new state. Subclasses supply the
 * groups, create the holders and bind the data.
 */
package net.dalretec.parents.adapter.expandablerecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import net.zalrefen.recycleView.RecyclerViewUtils;

/**
 * 可展开分组的RecyclerView适配器：每个分组一行，展开的分组后面跟着它的子项。
 * 点击分组展开/收起（可由监听拦截），点击子项回调onChildClicked。
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean, GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these two view types exist, so subclasses receive 1 or 2 as the viewType in their
     * create methods.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    /**
     * Expanded groups are tracked by bean through equals and hashCode, not by index, so a group
     * stays expanded when its index changes.
     */
    private Set<GroupBean> mExpandGroupSet = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> mListener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    /**
     * @param position 分组的下标
     */
    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand, int position);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        mListener = listener;
    }

    public boolean isGroupExpanding(GroupBean groupBean) {
        return mExpandGroupSet.contains(groupBean);
    }

    /**
     * 展开分组，不可展开或已展开的分组不变
     */
    public boolean expandGroup(GroupBean groupBean) {
        // The group is added to the set before its position is looked up. Its own row position
        // does not depend on its own expansion, so the children are inserted directly after it.
        if (groupBean.isExpandable() && !isGroupExpanding(groupBean)) {
            mExpandGroupSet.add(groupBean);
            int position = getFlatPosition(groupBean);
            // A group that getGroupItem cannot reach returns -1. It is still marked expanded, but
            // no rows are announced.
            if (position >= 0) {
                notifyItemRangeInserted(position + 1, groupBean.getChildCount());
            }
            return true;
        }
        return false;
    }

    private boolean foldGroup(GroupBean groupBean) {
        // remove returns false for a group that is not expanded, so folding a folded group does
        // nothing and notifies nothing.
        if (mExpandGroupSet.remove(groupBean)) {
            int position = getFlatPosition(groupBean);
            if (position >= 0) {
                notifyItemRangeRemoved(position + 1, groupBean.getChildCount());
            }
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Each group counts as one row plus its child count when expanded. For example, A expanded
        // with 2 children, then B and C collapsed, gives 5 rows.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean groupBean = getGroupItem(i);
            count++;
            if (isGroupExpanding(groupBean)) {
                count += groupBean.getChildCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A child index of -1 marks a group row.
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        if (viewType == TYPE_GROUP) {
            holder = onCreateGroupViewHolder(parent, viewType);
        } else {
            holder = onCreateChildViewHolder(parent, viewType);
        }
        // Listeners are attached once, when the holder is created. The position is resolved at
        // click time, because the same holder is later bound to other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = RecyclerViewUtils.getAdapterPosition((RecyclerView) parent, holder);
                // A negative or out-of-range position, as when the holder is no longer in the
                // adapter, makes the click do nothing.
                if (position < 0 || position >= getItemCount()) {
                    return;
                }
                onItemClicked(holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = RecyclerViewUtils.getAdapterPosition((RecyclerView) parent, holder);
                // Only group rows report long clicks to the listener. A child row, or a missing
                // listener, returns false, so the long click is not consumed.
                if (position < 0 || position >= getItemCount() || mListener == null) {
                    return false;
                }
                int[] location = locate(position);
                if (location[1] < 0) {
                    return mListener.onGroupLongClicked(getGroupItem(location[0]));
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Group rows are bound with the group index and the current expand state, and child rows
        // with their group and child bean.
        int[] location = locate(position);
        GroupBean groupBean = getGroupItem(location[0]);
        if (location[1] < 0) {
            onBindGroupViewHolder((GroupViewHolder) holder, groupBean, isGroupExpanding(groupBean), location[0]);
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, groupBean, groupBean.getChildAt(location[1]));
        }
    }

    @SuppressWarnings("unchecked")
    private void onItemClicked(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        GroupBean groupBean = getGroupItem(location[0]);
        // A child click goes only to onChildClicked and never changes any expansion.
        if (location[1] >= 0) {
            if (mListener != null) {
                mListener.onChildClicked(groupBean, groupBean.getChildAt(location[1]));
            }
            return;
        }
        // onGroupClicked fires for every group, even one that cannot expand, before the expand
        // rules are checked.
        if (mListener != null) {
            mListener.onGroupClicked(groupBean);
        }
        if (!groupBean.isExpandable()) {
            return;
        }
        boolean isExpanding = isGroupExpanding(groupBean);
        // 监听返回true时不改变展开状态
        if (mListener != null && mListener.onInterceptGroupExpandEvent(groupBean, !isExpanding)) {
            return;
        }
        // After the rows are inserted or removed, the group holder is told the new state so it can
        // update its own view.
        if (isExpanding) {
            foldGroup(groupBean);
        } else {
            expandGroup(groupBean);
        }
        ((GroupViewHolder) holder).onExpandStatusChanged(this, !isExpanding);
    }

    /**
     * 列表位置对应的 {分组下标, 子项下标}，分组行的子项下标为-1
     */
    private int[] locate(int position) {
        // Worked example with A expanded (2 children), then B and C: position 2 reduces to 1
        // inside A, giving {0, 1}. Position 3 goes past A's two children to 0 at B, giving {1,
        // -1}.
        int index = position;
        for (int i = 0; i < getGroupCount(); i++) {
            if (index == 0) {
                return new int[]{i, -1};
            }
            index--;
            GroupBean groupBean = getGroupItem(i);
            if (isGroupExpanding(groupBean)) {
                int childCount = groupBean.getChildCount();
                // index already excludes the group row, so 0 here is the group's first child.
                if (index < childCount) {
                    return new int[]{i, index};
                }
                index -= childCount;
            }
        }
        // Reached only when the position is past the last row.
        throw new IndexOutOfBoundsException("position " + position + " out of " + getItemCount());
    }

    /**
     * 分组行在列表中的位置，不在列表中时为-1
     */
    private int getFlatPosition(GroupBean target) {
        // Each group before the target adds 1, plus its children when it is expanded. In the
        // example above, C is found at 0 + 3 + 1 = 4.
        int position = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean groupBean = getGroupItem(i);
            // The target is matched by reference, unlike the expanded set, which relies on equals.
            if (groupBean == target) {
                return position;
            }
            position++;
            if (isGroupExpanding(groupBean)) {
                position += groupBean.getChildCount();
            }
        }
        return -1;
    }

    /**
     * getChildCount and getChildAt must agree for every index below the count, because both the
     * row count and the binding use them.
     */
    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    /**
     * Group holders must be this type, because a group click casts the holder to it.
     */
    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 分组展开状态被点击改变后回调
         */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {

        void onGroupClicked(GroupBean groupBean);

        /**
         * @param expand 将要变成的状态
         * @return true 拦截，不改变展开状态
         */
        boolean onInterceptGroupExpandEvent(GroupBean groupBean, boolean expand);

        void onChildClicked(GroupBean groupBean, ChildBean childBean);

        /**
         * Returning true consumes the long click.
         */
        boolean onGroupLongClicked(GroupBean groupBean);
    }
}
