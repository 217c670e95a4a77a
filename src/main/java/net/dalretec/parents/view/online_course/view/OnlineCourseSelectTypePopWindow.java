/*
 * Shows a full-width popup grid of course types below the title bar and reports which type the
 * user tapped. showPop stores the list, wires clicks through setListener and then opens the popup.
 * Tapping a type passes its position to the registered OnItemClickListener and closes the popup.
 * Tapping the bottom area or the outer layout only closes it. mPopupWindow is set to null on every
 * dismiss, and each showPop call builds a new popup.
 */
package net.dalretec.parents.view.online_course.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.StatusBarUtil;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.OnlineCoursePopAdapter;
import net.dalretec.parents.bean.online_course.CurriculumIndex;
import net.utils.Utils;

public class OnlineCourseSelectTypePopWindow {

    private PopupWindow mPopupWindow;
    private OnItemClickListener mOnItemClickListener;
    private List<CurriculumIndex.ResultBean.TypeListBean> mPopTypeList;

    /**
     * popTypeList must be stored before setListener runs, because setListener hands it to the
     * adapter.
     */
    public void showPop(Activity mActivity, List<CurriculumIndex.ResultBean.TypeListBean> popTypeList) {
        mPopTypeList = popTypeList;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.view_pop_online_course, null, false);
        setListener(view);

        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.style_pop_anim_alpha);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
            }
        });

        View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_title_bar, null);
        // The y offset is the status bar height plus 44 dp in pixels, e.g. a 72 px status bar plus
        // 44 dp at density 3 (132 px) gives 204 px.
        mPopupWindow.showAsDropDown(v, 0, StatusBarUtil.getStatusBarHeight(mActivity) + Utils.dipPx(mActivity, 44), Gravity.BOTTOM);
    }

    private void setListener(View view) {
        View view_bottom = view.findViewById(R.id.view_pop_bottom);
        view_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPopupWindow is read when the click happens, which is after showPop has created
                // the popup.
                mPopupWindow.dismiss();
            }
        });
        LinearLayout ll_online_course = view.findViewById(R.id.ll_online_course);
        ll_online_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        RecyclerView rv_online_course_type = view.findViewById(R.id.rv_online_course_type);
        // The adapter gets the same list object that was passed to showPop.
        OnlineCoursePopAdapter popAdapter = new OnlineCoursePopAdapter(Utils.getContext(), R.layout.view_item_online_course_pop, mPopTypeList);
        rv_online_course_type.setAdapter(popAdapter);
        //不超出的横向排列
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(Utils.getContext(), FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayoutManager.setAlignItems(AlignItems.CENTER);

        rv_online_course_type.setLayoutManager(mFlexboxLayoutManager);
        popAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The listener is optional, and the popup closes in either case.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
                mPopupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
