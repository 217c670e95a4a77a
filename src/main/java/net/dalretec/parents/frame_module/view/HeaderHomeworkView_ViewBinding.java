/*
 * Connects HeaderHomeworkView to its layout. Four text views and the rl_homework card are looked
 * up by id into the target's fields, and clicks on the card go to viewsOnClick through a
 * debouncing listener. unbind clears every field and the listener, and throws if it is called a
 * second time.
 */
package net.dalretec.parents.frame_module.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class HeaderHomeworkView_ViewBinding implements Unbinder {
  private HeaderHomeworkView target;

  private View view2131297079;

  public HeaderHomeworkView_ViewBinding(HeaderHomeworkView target) {
    this(target, target);
  }

  public HeaderHomeworkView_ViewBinding(final HeaderHomeworkView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_or_content, "field 'mTvTimeContent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvPublishHomework = Utils.findRequiredViewAsType(source, R.id.tv_publish_homework, "field 'mTvPublishHomework'", TextView.class);
    // rl_homework is both a field and the click source, so it is looked up once and then cast; the
    // cast throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_homework, "field 'mRlHomework' and method 'viewsOnClick'");
    target.mRlHomework = Utils.castView(view, R.id.rl_homework, "field 'mRlHomework'", RelativeLayout.class);
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderHomeworkView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTimeContent = null;
    target.mTvStatus = null;
    target.mTvPublishHomework = null;
    target.mRlHomework = null;

    // Detaching the listener releases the card view's reference to the target.
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
  }
}
