/*
 * Looks up the RecyclerView with id rv_add_medicine and assigns it to
 * AddMedicineActivity.mRvAddMedicine, then clears that field on unbind.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalretec.parents.R;

public class AddMedicineActivity_ViewBinding implements Unbinder {
  private AddMedicineActivity target;

  public AddMedicineActivity_ViewBinding(AddMedicineActivity target) {
    // Searches for the view within the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicineActivity_ViewBinding(AddMedicineActivity target, View source) {
    this.target = target;

    target.mRvAddMedicine = Utils.findRequiredViewAsType(source, R.id.rv_add_medicine, "field 'mRvAddMedicine'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMedicineActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddMedicine = null;
  }
}
