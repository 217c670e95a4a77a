/*
 * Connects HomeworkDetailFragment to its inflated layout: the constructor looks up each view field
 * by id in source and assigns it, and routes clicks on the confirm button to the fragment's
 * onClick. findRequiredView and findRequiredViewAsType throw when an id is absent or, for the
 * typed lookup, of the wrong class, naming the quoted field in the message. unbind undoes all of
 * this once, after which the fragment's view fields are null.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.RecordPlayLayout;

public class HomeworkDetailFragment_ViewBinding implements Unbinder {
  private HomeworkDetailFragment target;

  /**
   * Keeps the confirm button so unbind can detach its listener after the target's field has been
   * cleared.
   */
  private View view7f090299;

  public HomeworkDetailFragment_ViewBinding(final HomeworkDetailFragment target, View source) {
    this.target = target;

    View view;
    target.homwwork_name_tv = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'homwwork_name_tv'", TextView.class);
    target.publish_time_tv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv_id, "field 'publish_time_tv'", TextView.class);
    target.handle_time_tv = Utils.findRequiredViewAsType(source, R.id.tv_handle_homework_time, "field 'handle_time_tv'", TextView.class);
    target.handle_type_tv = Utils.findRequiredViewAsType(source, R.id.tv_handle_homework_type, "field 'handle_type_tv'", TextView.class);
    target.student_count_tv = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'student_count_tv'", TextView.class);
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_id, "field 'teacher_name_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.et_homework_content, "field 'content_tv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.publish_time_view = Utils.findRequiredView(source, R.id.publish_time_ll_id, "field 'publish_time_view'");
    target.teacher_name_view = Utils.findRequiredView(source, R.id.publish_teacher_ll_id, "field 'teacher_name_view'");
    // Looked up untyped first so the same view serves both the listener and the cast into
    // tvConfirmHomeWork.
    view = Utils.findRequiredView(source, R.id.tv_confirm_homeWork, "field 'tvConfirmHomeWork' and method 'onClick'");
    target.tvConfirmHomeWork = Utils.castView(view, R.id.tv_confirm_homeWork, "field 'tvConfirmHomeWork'", TextView.class);
    view7f090299 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rplHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rpl_homework_detail, "field 'rplHomeworkDetail'", RecordPlayLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkDetailFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homwwork_name_tv = null;
    target.publish_time_tv = null;
    target.handle_time_tv = null;
    target.handle_type_tv = null;
    target.student_count_tv = null;
    target.teacher_name_tv = null;
    target.content_tv = null;
    target.gridView = null;
    target.publish_time_view = null;
    target.teacher_name_view = null;
    target.tvConfirmHomeWork = null;
    target.rplHomeworkDetail = null;

    // Removing the listener drops its reference to the fragment.
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
  }
}
