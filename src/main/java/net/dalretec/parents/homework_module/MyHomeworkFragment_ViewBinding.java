/*
 * Binds MyHomeworkFragment's view fields to the views in its layout and sends clicks on the
 * hand-in and update buttons to its onClick. The constructor looks up each view by id and fails
 * when a required view is absent or has another type. unbind reverses this once, clearing the
 * fields and both click listeners.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.zalrefen.RecordPlayLayout;

public class MyHomeworkFragment_ViewBinding implements Unbinder {
  private MyHomeworkFragment target;

  /**
   * Kept only so unbind can remove the hand-in button's click listener.
   */
  private View view2131297389;

  /**
   * Kept only so unbind can remove the update button's click listener.
   */
  private View view2131297604;

  public MyHomeworkFragment_ViewBinding(final MyHomeworkFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMyHomeworkContent = Utils.findRequiredViewAsType(source, R.id.tv_my_homework_content, "field 'mTvMyHomeworkContent'", TextView.class);
    target.mRpl = Utils.findRequiredViewAsType(source, R.id.rpl_my_homework, "field 'mRpl'", RecordPlayLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview_my_homework, "field 'mGridView'", TileGridView.class);
    target.mLlMyHomework = Utils.findRequiredViewAsType(source, R.id.ll_my_homework_detail, "field 'mLlMyHomework'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_handle_homework, "field 'mTvHandleHomework' and method 'onClick'");
    target.mTvHandleHomework = Utils.castView(view, R.id.tv_handle_homework, "field 'mTvHandleHomework'", TextView.class);
    view2131297389 = view;
    // After the first click, the debouncing listener ignores further clicks until it re-enables
    // itself on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_homework, "field 'mLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_homeWork, "field 'tvUpdateHomeWork' and method 'onClick'");
    target.tvUpdateHomeWork = Utils.castView(view, R.id.tv_update_homeWork, "field 'tvUpdateHomeWork'", TextView.class);
    view2131297604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeworkCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_homework_check_result, "field 'tvHomeworkCheckResult'", TextView.class);
    target.svHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.sv_homework_detail, "field 'svHomeworkDetail'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MyHomeworkFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyHomeworkContent = null;
    target.mRpl = null;
    target.mGridView = null;
    target.mLlMyHomework = null;
    target.mTvHandleHomework = null;
    target.mLlEmpty = null;
    target.tvUpdateHomeWork = null;
    target.tvHomeworkCheckResult = null;
    target.svHomeworkDetail = null;

    // Removing the listeners stops both views from reaching the fragment through onClick.
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297604.setOnClickListener(null);
    view2131297604 = null;
  }
}
