/*
 * Inflates the medicine picture row layout for each item but binds no data, so every row shows the
 * layout's default content.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;

public class MedicinePictureAdapter extends CommonAdapter {
    public MedicinePictureAdapter(Context context, List datas) {
        super(context, R.layout.view_item_medicine_picture, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {

    }
}
