/*
 * Row delegate for the "add medicine" entry in a multi-type list: it claims only items whose type
 * equals AddMedicineEntity.TYPE_ADD and attaches an externally set click listener to the
 * tv_new_medicine button.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.text.TextUtils;
import android.view.View;

import net.draberex.recyclerviewAdapter.ItemViewDelegate;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.medineFeeding.AddMedicineEntity;

public class NewMedicineDelegate implements ItemViewDelegate<AddMedicineEntity> {


    private View.OnClickListener mOnClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_item_new_medicine;
    }

    @Override
    public boolean isForViewType(AddMedicineEntity item, int position) {
        // TextUtils.equals accepts null, so an item with a null type is simply not claimed.
        return TextUtils.equals(item.getType(), AddMedicineEntity.TYPE_ADD);
    }

    @Override
    public void convert(ViewHolder holder, AddMedicineEntity medicineEntity, int position) {
        // Rows bound before setOnClickListener is called get no handler until they are bound
        // again.
        if (mOnClickListener != null)
            holder.setOnClickListener(R.id.tv_new_medicine, mOnClickListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
