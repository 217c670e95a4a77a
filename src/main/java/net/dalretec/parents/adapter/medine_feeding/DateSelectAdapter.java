/*
 * Shows a row of dates with the date text set on each bind. The selected date gets a white
 * background and the others a light gray one.
 */
package net.dalretec.parents.adapter.medine_feeding;

import android.content.Context;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.medineFeeding.SelectDateEntity;

/**
 * 【日期】 Adapter
 */

public class DateSelectAdapter extends CommonAdapter<SelectDateEntity> {

    public DateSelectAdapter(Context context, List<SelectDateEntity> datas) {
        super(context, R.layout.view_item_select_date, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SelectDateEntity selectDateEntity, int position) {
        // The background is set in both states on every bind, so a recycled cell never keeps an
        // earlier selection.
        holder.setBackgroundRes(R.id.tv_select_date,
                selectDateEntity.isSelect() ? R.color.white : R.color.gray_F5F5F5);
        holder.setText(R.id.tv_select_date, selectDateEntity.getDate());

    }
}
