/*
 * Connects OnlineCourseIntroFragment's eight view fields to views looked up by id in a root view,
 * and clears them again. The constructor finds each id and casts it to the field's type. unbind
 * releases the fragment and nulls the fields, and it can succeed only once.
 */
package net.dalretec.parents.view.online_course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.CircleImageView;
import net.zalrefen.CustomWebView;

public class OnlineCourseIntroFragment_ViewBinding implements Unbinder {
  private OnlineCourseIntroFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has another type,
   * and the message names the field. Layout changes must therefore keep these ids and view types.
   */
  public OnlineCourseIntroFragment_ViewBinding(OnlineCourseIntroFragment target, View source) {
    this.target = target;

    target.mTvCourceIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_cource_intro_title, "field 'mTvCourceIntroTitle'", TextView.class);
    target.mTvCourceIntroDes = Utils.findRequiredViewAsType(source, R.id.tv_cource_intro_des, "field 'mTvCourceIntroDes'", TextView.class);
    target.mTvCourceIntroPrice = Utils.findRequiredViewAsType(source, R.id.tv_cource_intro_price, "field 'mTvCourceIntroPrice'", TextView.class);
    target.mTvCourceIntroHot = Utils.findRequiredViewAsType(source, R.id.tv_cource_intro_hot, "field 'mTvCourceIntroHot'", TextView.class);
    target.mIvCourceDetailsTutorVOHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_cource_details_tutorVO_headImage, "field 'mIvCourceDetailsTutorVOHeadImage'", CircleImageView.class);
    target.mTvCourceDetailsTutorVOTutorName = Utils.findRequiredViewAsType(source, R.id.tv_cource_details_tutorVO_tutorName, "field 'mTvCourceDetailsTutorVOTutorName'", TextView.class);
    target.mRlCourceDetailsTutor = Utils.findRequiredViewAsType(source, R.id.rl_cource_details_tutor, "field 'mRlCourceDetailsTutor'", RelativeLayout.class);
    target.mWvOnineCourseDetails = Utils.findRequiredViewAsType(source, R.id.wv_onine_course_details, "field 'mWvOnineCourseDetails'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    OnlineCourseIntroFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the guard above rejects any later call even
    // though the local copy is still used below.
    this.target = null;

    target.mTvCourceIntroTitle = null;
    target.mTvCourceIntroDes = null;
    target.mTvCourceIntroPrice = null;
    target.mTvCourceIntroHot = null;
    target.mIvCourceDetailsTutorVOHeadImage = null;
    target.mTvCourceDetailsTutorVOTutorName = null;
    target.mRlCourceDetailsTutor = null;
    target.mWvOnineCourseDetails = null;
  }
}
