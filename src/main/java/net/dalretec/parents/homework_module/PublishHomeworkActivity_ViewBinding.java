/*
 * Connects PublishHomeworkActivity to its layout. The constructor looks up fourteen views by id
 * into the activity's fields. Five of them get a debounced click listener that forwards to the
 * activity's onViewClicked, which must tell the views apart by the view it receives. Those five
 * views are also kept here so unbind can detach their listeners. unbind nulls every bound field,
 * removes the five listeners and may run only once.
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
import net.zalrefen.RecordPlayLayout;

public class PublishHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PublishHomeworkActivity target;

  /**
   * These are raw references to the five clickable views, held only so unbind can remove their
   * listeners after the activity fields are nulled.
   */
  private View tvHandleHomeworkTimeView;
  private View tvHandleHomeworkTypeView;
  private View tvEditRecordView;
  private View tvPublishHomeWorkView;
  private View flUplaodVideoView;

  public PublishHomeworkActivity_ViewBinding(PublishHomeworkActivity target) {
    // Uses the window's decor view as the root, so every view set through setContentView is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public PublishHomeworkActivity_ViewBinding(final PublishHomeworkActivity target, View source) {
    this.target = target;

    target.uploadPictureView = Utils.findRequiredViewAsType(source, R.id.uploadPregress_id, "field 'uploadPictureView'", UploadPictureView.class);
    target.mEtHomeworkName = Utils.findRequiredViewAsType(source, R.id.et_homework_name, "field 'mEtHomeworkName'", EditText.class);
    View view;
    // Clickable views are looked up untyped first, because the plain View is needed to store it
    // and attach the listener. Only then is it cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_handle_homework_time, "field 'mTvHandleHomeworkTime' and method 'onViewClicked'");
    target.mTvHandleHomeworkTime = Utils.castView(view, R.id.tv_handle_homework_time, "field 'mTvHandleHomeworkTime'", TextView.class);
    tvHandleHomeworkTimeView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable step it posts. A rapid double tap therefore yields a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view calls the same onViewClicked and passes itself, so the activity can
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_handle_homework_type, "field 'mTvHandleHomeworkType' and method 'onViewClicked'");
    target.mTvHandleHomeworkType = Utils.castView(view, R.id.tv_handle_homework_type, "field 'mTvHandleHomeworkType'", TextView.class);
    tvHandleHomeworkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a method binding are fetched and type-checked in one call.
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);

    target.mEtHomeworkContent = Utils.findRequiredViewAsType(source, R.id.et_homework_content, "field 'mEtHomeworkContent'", EditText.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvRecordState = Utils.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_record, "field 'tvEditRecord' and method 'onViewClicked'");
    target.tvEditRecord = Utils.castView(view, R.id.tv_edit_record, "field 'tvEditRecord'", TextView.class);
    tvEditRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.rpl = Utils.findRequiredViewAsType(source, R.id.rpl, "field 'rpl'", RecordPlayLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_homeWork, "field 'tvPublishHomeWork' and method 'onViewClicked'");
    target.tvPublishHomeWork = Utils.castView(view, R.id.tv_publish_homeWork, "field 'tvPublishHomeWork'", TextView.class);
    tvPublishHomeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The video upload frame is the only FrameLayout bound here, and its click also goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_publish_homework_uplaod_video, "field 'flUplaodVideo' and method 'onViewClicked'");
    target.flUplaodVideo = Utils.castView(view, R.id.fl_publish_homework_uplaod_video, "field 'flUplaodVideo'", FrameLayout.class);
    flUplaodVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUploadVideo = Utils.findRequiredViewAsType(source, R.id.iv_publish_homework_upload_video, "field 'ivUploadVideo'", ImageView.class);
    target.ivPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_publish_homework_play_video, "field 'ivPlayVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishHomeworkActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadPictureView = null;
    target.mEtHomeworkName = null;
    target.mTvHandleHomeworkTime = null;
    target.mTvHandleHomeworkType = null;
    target.mTvStudentCount = null;

    target.mEtHomeworkContent = null;
    target.tvRecord = null;
    target.tvRecordState = null;
    target.tvEditRecord = null;

    target.rpl = null;
    target.tvPublishHomeWork = null;
    target.flUplaodVideo = null;
    target.ivUploadVideo = null;
    target.ivPlayVideo = null;

    // Listeners are removed through the stored views, because the activity's fields for those
    // views were already nulled above. After this no clickable view keeps a listener that refers
    // to the activity.
    tvHandleHomeworkTimeView.setOnClickListener(null);
    tvHandleHomeworkTimeView = null;
    tvHandleHomeworkTypeView.setOnClickListener(null);
    tvHandleHomeworkTypeView = null;
    tvEditRecordView.setOnClickListener(null);
    tvEditRecordView = null;
    tvPublishHomeWorkView.setOnClickListener(null);
    tvPublishHomeWorkView = null;
    flUplaodVideoView.setOnClickListener(null);
    flUplaodVideoView = null;
  }
}
