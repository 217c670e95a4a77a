/*
 * Builds the courseware list adapter by registering a title, a courseware and a placeholder
 * delegate, which claim items of type 0, 1 and 2. Each item is rendered by the delegate whose
 * isForViewType accepts it.
 */
package net.dalretec.parents.adapter;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.bean.online_course.OnlineCoursewareEmtity;

public class OnlineCoursewareMulAdapter extends MultiItemTypeAdapter<OnlineCoursewareEmtity> {

    public OnlineCoursewareMulAdapter(Context context, List<OnlineCoursewareEmtity> datas) {
        super(context, datas);
        addItemViewDelegate(new OnlineCoursewareTitleDelegate());//标题
        addItemViewDelegate(new OnlineCoursewareDelegate());//加载的课件
        addItemViewDelegate(new OnlineCoursewareEmptyDelegate());//占位
    }
}
