/*
 * Lists selectable hours, each showing its hour text. The selected hour gets blue text and a
 * visible check image; the others get dark text with the image hidden.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.medineFeeding.SelectDateEntity;

public class HourSelectAdapter extends CommonAdapter<SelectDateEntity.HourEntity> {

    public HourSelectAdapter(Context context, List datas) {
        super(context, R.layout.view_item_select_hour, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SelectDateEntity.HourEntity hourEntity, int position) {
        TextView textView = holder.getView(R.id.tv_select_hour);

        // Color and image visibility are set in both branches because cells are recycled and would
        // otherwise keep the previous hour's look.
        if (hourEntity.isSelect()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.blue_01A3FF));
            holder.setVisible(R.id.iv_select_hour, true);

        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color33));
            holder.setVisible(R.id.iv_select_hour, false);
        }
        holder.setText(R.id.tv_select_hour, hourEntity.getHourStr());

    }
}
