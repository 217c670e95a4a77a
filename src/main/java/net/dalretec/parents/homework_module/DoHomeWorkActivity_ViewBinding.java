/*
 * Binds DoHomeWorkActivity's views by id into its fields and routes clicks on three of them to its
 * onClick. ButterKnife.bind(activity) finds this class through the _ViewBinding suffix on the
 * activity's name. unbind clears the same fields and listeners so the activity's views are not
 * held after it.
 */
package net.dalretec.parents.homework_module;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.homework_module.view.TileGridView;
import net.zalrefen.RecordPlayLayout;

public class DoHomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; when it is null, unbind has already run.
   */
  private DoHomeWorkActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View tvEditRecordView;
  private View tvConfirmHomeWorkView;
  private View flUplaodVideoView;

  public DoHomeWorkActivity_ViewBinding(DoHomeWorkActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DoHomeWorkActivity_ViewBinding(final DoHomeWorkActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout has no view with that id or it has another
    // type.
    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
    target.etHomeworkContent = Utils.findRequiredViewAsType(source, R.id.et_homework_content, "field 'etHomeworkContent'", EditText.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_record, "field 'tvEditRecord' and method 'onClick'");
    target.tvEditRecord = Utils.castView(view, R.id.tv_edit_record, "field 'tvEditRecord'", TextView.class);
    tvEditRecordView = view;
    // The debouncing listener passes the click on to the activity's onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rpl = Utils.findRequiredViewAsType(source, R.id.rpl, "field 'rpl'", RecordPlayLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", TileGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_homeWork, "field 'tvConfirmHomeWork' and method 'onClick'");
    target.tvConfirmHomeWork = Utils.castView(view, R.id.tv_confirm_homeWork, "field 'tvConfirmHomeWork'", TextView.class);
    tvConfirmHomeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_do_homework_uplaod_video, "field 'flUplaodVideo' and method 'onClick'");
    target.flUplaodVideo = Utils.castView(view, R.id.fl_do_homework_uplaod_video, "field 'flUplaodVideo'", FrameLayout.class);
    flUplaodVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUploadVideo = Utils.findRequiredViewAsType(source, R.id.iv_do_homework_upload_video, "field 'ivUploadVideo'", ImageView.class);
    target.ivPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_do_homework_play_video, "field 'ivPlayVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoHomeWorkActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadPictureView = null;
    target.etHomeworkContent = null;
    target.tvRecord = null;
    target.tvRecordState = null;
    target.tvEditRecord = null;
    target.rpl = null;
    target.gridview = null;
    target.tvConfirmHomeWork = null;
    target.flUplaodVideo = null;
    target.ivUploadVideo = null;
    target.ivPlayVideo = null;

    // Removing the listeners drops the inner classes' references to the activity.
    tvEditRecordView.setOnClickListener(null);
    tvEditRecordView = null;
    tvConfirmHomeWorkView.setOnClickListener(null);
    tvConfirmHomeWorkView = null;
    flUplaodVideoView.setOnClickListener(null);
    flUplaodVideoView = null;
  }
}
