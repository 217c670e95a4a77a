package net.dalretec.parents.view.growthManual;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;
import net.zalrefen.NoScrollViewPager;

public class FileInvestigationActivity_ViewBinding implements Unbinder {
  private FileInvestigationActivity target;

  public FileInvestigationActivity_ViewBinding(FileInvestigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileInvestigationActivity_ViewBinding(FileInvestigationActivity target, View source) {
    this.target = target;

    // The view with id vp_content must be a NoScrollViewPager, or binding fails.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.mBtnLastQuestion = Utils.findRequiredViewAsType(source, R.id.btn_last_question, "field 'mBtnLastQuestion'", Button.class);
    target.mBtnNextQuestion = Utils.findRequiredViewAsType(source, R.id.btn_next_question, "field 'mBtnNextQuestion'", Button.class);
  }

  @Override
  public void unbind() {
    FileInvestigationActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mBtnLastQuestion = null;
    target.mBtnNextQuestion = null;
  }
}
