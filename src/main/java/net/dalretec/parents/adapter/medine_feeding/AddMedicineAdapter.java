/*
 * Builds the medicine application list from two row kinds. One delegate handles medicine entries
 * and the other the start-new-medicine row. Both are registered with the multi-type base adapter,
 * which chooses a delegate for each item. Listeners set here pass straight through to the matching
 * delegate.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.bean.medineFeeding.AddMedicineEntity;

public class AddMedicineAdapter extends MultiItemTypeAdapter {

    private final AddMedicineDelegate mAddMedicineDelegate;
    private final NewMedicineDelegate mNewMedicineDelegate;

    public AddMedicineAdapter(Context context, List<AddMedicineEntity> datas) {
        super(context, datas);

        //初始化添加申请的delegate
        mAddMedicineDelegate = new AddMedicineDelegate();
        addItemViewDelegate(mAddMedicineDelegate);
        //初始化【开始新药品】
        mNewMedicineDelegate = new NewMedicineDelegate();
        addItemViewDelegate(mNewMedicineDelegate);
    }

    /**
     * The medicine delegate reads its listener only when an event fires, so setting it after rows
     * are bound still takes effect for them.
     */
    public void setClickListener(AddMedicineDelegate.ViewClickListener clickListener) {
        if (mAddMedicineDelegate != null) {
            mAddMedicineDelegate.setViewClickListener(clickListener);
        }
    }

    public void setNewMedicineClickListenr(View.OnClickListener listener) {
        if (mNewMedicineDelegate != null) {
            mNewMedicineDelegate.setOnClickListener(listener);
        }
    }


}
