/*
 * Renders section-heading items (type 0) in the courseware list by putting the item's title into
 * the heading text view.
 */
package net.dalretec.parents.adapter;

import net.draberex.recyclerviewAdapter.ItemViewDelegate;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.OnlineCoursewareEmtity;

class OnlineCoursewareTitleDelegate implements ItemViewDelegate<OnlineCoursewareEmtity> {

    @Override
    public boolean isForViewType(OnlineCoursewareEmtity course_item_tag, int position) {
        return course_item_tag.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, OnlineCoursewareEmtity t, int position) {
        // Uses the entity's own title, not a material title as courseware rows do.
        holder.setText(R.id.tv_online_courseware_title, t.getTitle());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.service_view_item_online_courseware_title;
    }
}
