/*
 * Binds a ModifyDataActivity to its layout. The constructor looks up nine views by ID into the
 * activity's fields and attaches click listeners to seven row views, each of which forwards to the
 * activity's viewsOnClick. unbind reverses all of it. The birth-date row is the only view that is
 * both stored in a field and given a listener. The seven view fields here keep the
 * listener-bearing views so unbind can detach them without looking them up again.
 */
package net.dalretec.parents.frame_module.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class ModifyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings have already been
   * released.
   */
  private ModifyDataActivity target;

  private View view2131296588;

  private View view2131296594;

  private View view2131296596;

  private View view2131296601;

  private View view2131296591;

  private View view2131296593;

  private View view2131296587;

  /**
   * Uses the window's decor view as the search root, so this form only works once the activity's
   * content view has been set.
   */
  public ModifyDataActivity_ViewBinding(ModifyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDataActivity_ViewBinding(final ModifyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the ID is absent or the view has
    // another type, so a layout missing any of these views breaks binding at once.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvGarten = Utils.findRequiredViewAsType(source, R.id.tv_garten, "field 'mTvGarten'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBorn = Utils.findRequiredViewAsType(source, R.id.tv_born, "field 'mTvBorn'", TextView.class);
    target.mToplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'mToplayout'", LinearLayout.class);
    // This row needs both a field and a listener, so it is first found as a plain View and then
    // cast separately; the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.group_born, "field 'mBornLayout' and method 'viewsOnClick'");
    target.mBornLayout = Utils.castView(view, R.id.group_born, "field 'mBornLayout'", FrameLayout.class);
    view2131296588 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a row does not run
    // viewsOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    // The remaining six rows are bound only for clicks and no activity field keeps them, so they
    // are held here just for unbind.
    view = Utils.findRequiredView(source, R.id.group_head_img, "method 'viewsOnClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "method 'viewsOnClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_sex, "method 'viewsOnClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_garten, "method 'viewsOnClick'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_grade, "method 'viewsOnClick'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_address, "method 'viewsOnClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDataActivity target = this.target;
    // A second call fails instead of passing silently, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the released layout.
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvGarten = null;
    target.mTvGrade = null;
    target.mTvAddress = null;
    target.mTvBorn = null;
    target.mToplayout = null;
    target.mBornLayout = null;

    // Each listener is detached before its reference is dropped, so no row calls back into the
    // activity after unbinding.
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
