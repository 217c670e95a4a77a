/*
 * Connects the feeding activity's view fields to the views in its layout and routes taps on the
 * next button to its onViewClicked. The constructor looks up each view by id and stores it in the
 * matching field on the activity. unbind nulls those fields and removes the click listener, and
 * may be called only once per binding.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.CircleImageView;
import net.zalrefen.CommonItemView;

public class DoingMedicineFeedingActivity_ViewBinding implements Unbinder {
  private DoingMedicineFeedingActivity target;

  /**
   * Holds the next button so that unbind can detach the listener set on it.
   */
  private View view2131297460;

  @UiThread
  public DoingMedicineFeedingActivity_ViewBinding(DoingMedicineFeedingActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoingMedicineFeedingActivity_ViewBinding(final DoingMedicineFeedingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent from the layout, or when the view found
    // has another type. The quoted field name goes into the exception message.
    target.mIvMedicineFeedingHeader = Utils.findRequiredViewAsType(source, R.id.iv_medicine_feeding_header, "field 'mIvMedicineFeedingHeader'", CircleImageView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_studentName, "field 'mTvStudentName'", TextView.class);
    target.mTvParentsName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_parentsName, "field 'mTvParentsName'", TextView.class);
    target.mTvMedicineFeedingDetails1 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_1, "field 'mTvMedicineFeedingDetails1'", TextView.class);
    target.mTvMedicineFeedingDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_name, "field 'mTvMedicineFeedingDetailsName'", CommonItemView.class);
    target.mTvMedicineFeedingDetailsMethod = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_method, "field 'mTvMedicineFeedingDetailsMethod'", CommonItemView.class);
    target.mTvMedicineFeedingDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_time, "field 'mTvMedicineFeedingDetailsTime'", CommonItemView.class);
    target.mTvMedicineFeedingDetails2 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_2, "field 'mTvMedicineFeedingDetails2'", TextView.class);
    target.mRvPictures = Utils.findRequiredViewAsType(source, R.id.rv_medicine_feeding_details_pictures, "field 'mRvPictures'", RecyclerView.class);
    target.mTvMedicineFeedingDetails3 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_3, "field 'mTvMedicineFeedingDetails3'", TextView.class);
    target.mTvMedicineFeedingDetailsRemark = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_remark, "field 'mTvMedicineFeedingDetailsRemark'", TextView.class);
    // This field is a plain View, so the lookup needs no type cast.
    target.mViewMedicineFeedingDetails = Utils.findRequiredView(source, R.id.view_medicine_feeding_details, "field 'mViewMedicineFeedingDetails'");
    target.mTvMedicineFeedingDetails4 = Utils.findRequiredViewAsType(source, R.id.tv_medicine_feeding_details_4, "field 'mTvMedicineFeedingDetails4'", TextView.class);
    target.mRvMedicineFeedingPictures = Utils.findRequiredViewAsType(source, R.id.rv_medicine_feeding_pictures, "field 'mRvMedicineFeedingPictures'", RecyclerView.class);
    target.mLlMedicineFeedingDetailsPicture = Utils.findRequiredViewAsType(source, R.id.ll_medicine_feeding_details_picture, "field 'mLlMedicineFeedingDetailsPicture'", LinearLayout.class);
    // The next button is both stored in a field and bound to a click method. So the lookup and the
    // cast are separate steps, and the view is also kept in view2131297460.
    view = Utils.findRequiredView(source, R.id.tv_medicine_feeding_next, "field 'mTvMedicineFeedingNext' and method 'onViewClicked'");
    target.mTvMedicineFeedingNext = Utils.castView(view, R.id.tv_medicine_feeding_next, "field 'mTvMedicineFeedingNext'", TextView.class);
    view2131297460 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it. A fast
    // double tap therefore reaches onViewClicked, and so startUpload, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingMedicineFeedingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.mIvMedicineFeedingHeader = null;
    target.mTvStudentName = null;
    target.mTvParentsName = null;
    target.mTvMedicineFeedingDetails1 = null;
    target.mTvMedicineFeedingDetailsName = null;
    target.mTvMedicineFeedingDetailsMethod = null;
    target.mTvMedicineFeedingDetailsTime = null;
    target.mTvMedicineFeedingDetails2 = null;
    target.mRvPictures = null;
    target.mTvMedicineFeedingDetails3 = null;
    target.mTvMedicineFeedingDetailsRemark = null;
    target.mViewMedicineFeedingDetails = null;
    target.mTvMedicineFeedingDetails4 = null;
    target.mRvMedicineFeedingPictures = null;
    target.mLlMedicineFeedingDetailsPicture = null;
    target.mTvMedicineFeedingNext = null;

    // Detaches the click handler so a later tap on the button no longer reaches the activity.
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
  }
}
