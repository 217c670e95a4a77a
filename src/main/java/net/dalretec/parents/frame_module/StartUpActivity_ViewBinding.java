/*
 * Binds the ad image and the skip button into StartUpActivity and sends skip clicks to
 * viewsOnClick. Unbinding clears those fields and the click listener, and a second unbind throws.
 */
package net.dalretec.parents.frame_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class StartUpActivity_ViewBinding implements Unbinder {
  private StartUpActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity's field is cleared
   * separately.
   */
  private View btnJumpView;

  public StartUpActivity_ViewBinding(StartUpActivity target) {
    // Searching from the decor view needs the activity's layout to be set first, which
    // StartUpActivity does in init before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StartUpActivity_ViewBinding(final StartUpActivity target, View source) {
    this.target = target;

    target.mIvAdvertise = Utils.findRequiredViewAsType(source, R.id.iv_advertise, "field 'mIvAdvertise'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnJump, "field 'mBtnJump' and method 'viewsOnClick'");
    target.mBtnJump = Utils.castView(view, R.id.btnJump, "field 'mBtnJump'", TextView.class);
    btnJumpView = view;
    // ButterKnife's debouncing listener drops a second click posted in the same frame, so one tap
    // can't start the skip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartUpActivity target = this.target;
    // target is cleared first, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdvertise = null;
    target.mBtnJump = null;

    // Removes the listener so the button no longer calls back into the activity.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
  }
}
