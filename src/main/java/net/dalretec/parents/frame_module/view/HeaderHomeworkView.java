/*
 * Shows the homework summary card and opens a homework screen when the card is clicked. setData
 * fills the card from Personal, and viewsOnClick reads the same object, so setData must run first.
 * Both methods treat a null homework or id 0 as no homework and split on whether the current user
 * is a teacher. As a result, the card's text and its click target always change together.
 */
package net.dalretec.parents.frame_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.draberex.BaseActivity;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.homework_module.HomeworkActivity;
import net.dalretec.parents.homework_module.HomeworkDetailActivity;
import net.dalretec.parents.homework_module.PublishHomeworkActivity;

public class HeaderHomeworkView extends LinearLayout {
    private Context mContext;
    private Personal mPersonal;
    TextView mTvTitle;
    TextView mTvTimeContent;
    TextView mTvStatus;
    TextView mTvPublishHomework;
    RelativeLayout mRlHomework;

    /**
     * Both constructors inflate and bind, so the view works whether it is built in code or from
     * XML.
     */
    public HeaderHomeworkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_home_homework, this);
        ButterKnife.bind(this);
        mContext = context;
    }

    public HeaderHomeworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_home_homework, this);
        ButterKnife.bind(this);
    }

    public void setData(Personal data) {
        mPersonal = data;
        Personal.DataInfoBean.HomeworkBean info = mPersonal.dataInfo.getHomework();
        // With no homework, teachers get a prompt and a publish button, other users get a hint,
        // and the status label is hidden.
        if (info == null || info.getId() == 0) {//无作业
            mTvStatus.setVisibility(GONE);
            if (KindergartenApplication.getInstance().isTeacher()) {
                mTvTitle.setText(R.string.no_homework_now);
                mTvTimeContent.setText(R.string.go_to_publish_homework);
                mTvPublishHomework.setVisibility(VISIBLE);
            } else {
                mTvTitle.setText(R.string.teacher_no_publish_homework);
                mTvTimeContent.setText(R.string.konw_child_homework);
                mTvPublishHomework.setVisibility(GONE);
            }
        } else {
            mTvTitle.setText(info.getContent());
            mTvPublishHomework.setVisibility(GONE);
            mTvStatus.setVisibility(VISIBLE);
            // Status 1 shows as in progress in the highlight color; every other value, including 0
            // or unknown codes, shows as out of date in light black.
            if (info.getStatus() == 1) {
                mTvStatus.setText(R.string.processing);
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.home_tab_text_p));
            } else {
                mTvStatus.setText(R.string.out_of_date);
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlack_light));
            }
            // Teachers see the read count num and other users see the date, each through a format
            // string from resources.
            if (KindergartenApplication.getInstance().isTeacher()) {
                mTvTimeContent.setText(String.format(mContext.getString(R.string.already_read_count_format2), info.getNum()));
            } else {
                mTvTimeContent.setText(String.format(mContext.getString(R.string.last_time_format), info.getDate()));
            }
        }
    }

    /**
     * Only rl_homework is handled. mContext must be a BaseActivity on the teacher publish path and
     * the detail path, because it is cast there.
     */
    public void viewsOnClick(View view) {
        if (view.getId() == R.id.rl_homework) {
            Personal.DataInfoBean.HomeworkBean info = mPersonal.dataInfo.getHomework();
            if (info == null || info.getId() == 0) {//无作业
                if (KindergartenApplication.getInstance().isTeacher()) {
                    PublishHomeworkActivity.StartAct((BaseActivity) mContext, -1);
                } else {
                    HomeworkActivity.StartAct(mContext, mPersonal.userinfo.name);
                }
            } else {
                // An existing homework opens its detail screen by id for every user, teacher or
                // not.
                HomeworkDetailActivity.StartAct((BaseActivity) mContext, info.getId());
            }
        }
    }
}
