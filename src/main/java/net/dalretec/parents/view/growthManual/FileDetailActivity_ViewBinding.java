/*
 * Binds fourteen views of a FileDetailActivity by resource id into the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given root view. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, so a missing view or a view of the wrong class fails with an exception
 * as soon as the binding is built. Bindings can be cleared only once.
 */
package net.dalretec.parents.view.growthManual;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FileDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it is set to null after unbinding, which
   * is how a second unbind is detected.
   */
  private FileDetailActivity target;

  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is missing or has
    // another class.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTeacherFillTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_fill_time, "field 'mTvTeacherFillTime'", TextView.class);
    target.mTvParentFillTime = Utils.findRequiredViewAsType(source, R.id.tv_parent_fill_time, "field 'mTvParentFillTime'", TextView.class);
    target.mRvHealthDetail = Utils.findRequiredViewAsType(source, R.id.rv_health_detail, "field 'mRvHealthDetail'", RecyclerView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    FileDetailActivity target = this.target;
    // A second unbind call throws rather than doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views of a layout that is being
    // torn down.
    target.mSv = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mFlBack = null;
    target.mIvBack = null;
    target.mTvNameTitle = null;
    target.mTvName = null;
    target.mTvAge = null;
    target.mTvClass = null;
    target.mIvHead = null;
    target.mTvTeacherFillTime = null;
    target.mTvParentFillTime = null;
    target.mRvHealthDetail = null;
    target.mTvRefresh = null;
  }
}
