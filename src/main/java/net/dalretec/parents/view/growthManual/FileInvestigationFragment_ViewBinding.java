/*
 * Assigns the five view fields of a FileInvestigationFragment from views found by id in a source
 * view, and sets them back to null in unbind. Each lookup is required: a missing id or a view of
 * the wrong type throws instead of leaving a field null.
 */
package net.dalretec.parents.view.growthManual;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class FileInvestigationFragment_ViewBinding implements Unbinder {
  private FileInvestigationFragment target;

  public FileInvestigationFragment_ViewBinding(FileInvestigationFragment target, View source) {
    this.target = target;

    target.mTvSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'mTvSerialNum'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'mRvFile'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FileInvestigationFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSerialNum = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mRvFile = null;
    target.mEtContent = null;
  }
}
