/*
 * Supplies the layout for placeholder items of type 2. The row has no data to bind, so convert
 * leaves the inflated layout as it is.
 */
package net.dalretec.parents.adapter;

import net.draberex.recyclerviewAdapter.ItemViewDelegate;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.OnlineCoursewareEmtity;

class OnlineCoursewareEmptyDelegate implements ItemViewDelegate<OnlineCoursewareEmtity> {

    @Override
    public boolean isForViewType(OnlineCoursewareEmtity item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, OnlineCoursewareEmtity t, int position) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.service_view_item_online_courseware_empty;
    }

}
