/*
 * Shows one online course's introduction: its title, description, price, popularity, tutor avatar
 * and name, plus an HTML body in a web view. newInstance stores a source tag in the arguments, and
 * initView reads it back and hides the price and popularity for the "OWNER" source. Views are
 * bound in onCreateView and released in onDestroyView. updateView fills them from a ResultBean
 * passed in by the caller, so it may only be called while the view is bound.
 */
package net.dalretec.parents.view.online_course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.online_course.CurriculumCurriculumDetailsEntity;
import net.zalrefen.CircleImageView;
import net.zalrefen.CustomWebView;

/**
 * Description：在线课程的介绍
 */
public class OnlineCourseIntroFragment extends BaseFragment {
    @BindView(R.id.tv_cource_intro_title)
    TextView mTvCourceIntroTitle;
    @BindView(R.id.tv_cource_intro_des)
    TextView mTvCourceIntroDes;
    @BindView(R.id.tv_cource_intro_price)
    TextView mTvCourceIntroPrice;
    @BindView(R.id.tv_cource_intro_hot)
    TextView mTvCourceIntroHot;
    @BindView(R.id.iv_cource_details_tutorVO_headImage)
    CircleImageView mIvCourceDetailsTutorVOHeadImage;
    @BindView(R.id.tv_cource_details_tutorVO_tutorName)
    TextView mTvCourceDetailsTutorVOTutorName;
    @BindView(R.id.rl_cource_details_tutor)
    RelativeLayout mRlCourceDetailsTutor;
    @BindView(R.id.wv_onine_course_details)
    CustomWebView mWvOnineCourseDetails;
    private String mFrom;

    Unbinder unbinder;

    /**
     * The source tag is stored under the key "FROM", and initView reads that same key, so both
     * places must stay in step.
     */
    public static OnlineCourseIntroFragment newInstance(String from) {
        OnlineCourseIntroFragment fragment = new OnlineCourseIntroFragment();
        Bundle args = new Bundle();
        args.putString("FROM",from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() has a value only when the fragment was built through newInstance. A null
        // tag keeps every view visible, because TextUtils.equals(null, "OWNER") is false.
        mFrom = getArguments().getString("FROM");
        if (TextUtils.equals(mFrom,"OWNER")){//课主的添加课程
            mTvCourceIntroPrice.setVisibility(View.GONE);
            mTvCourceIntroHot.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the only handle for clearing the bound fields later, in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_online_course_intro, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so any call to updateView after this point would
        // fail on a null view.
        unbinder.unbind();
    }

    public void updateView(CurriculumCurriculumDetailsEntity.ResultBean item){
        mTvCourceIntroTitle.setText(item.getName());//课程标题
        mTvCourceIntroDes.setText(item.getRecommendContent());//课程描述
        // The price text is set even when initView hid this view for the "OWNER" source, so the
        // value is kept but not shown.
        mTvCourceIntroPrice.setText(Utils.getCentToYuan(mContext,item.getPrice()));//价格
        // The reading count is turned into a string and placed into the popularity_num format
        // resource.
        mTvCourceIntroHot.setText(String.format(getString(R.string.popularity_num),String.valueOf(item.getReadingCount())));//热度
        GlideLoader.load(mContext,mIvCourceDetailsTutorVOHeadImage, R.mipmap.preview_header,item.getHeadImage());
        mTvCourceDetailsTutorVOTutorName.setText(item.getRealName());//老师的名字
        // A null or empty introduction falls back to a fixed placeholder text, so the web view
        // always gets some content.
        mWvOnineCourseDetails.loadUrlHtml(mContext,TextUtils.isEmpty(item.getIntroduce()) ? "课程无介绍～":item.getIntroduce());//课程介绍
    }
}
