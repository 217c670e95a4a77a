/*
 * Shows a bottom-anchored sheet with two lists, dates and the hours of the chosen date, and
 * reports a date-and-hour pair to a listener once an hour is tapped. Call setData before the
 * dialog is first shown, because onCreate calls initView, which hands mDateList and
 * mHourEntityList to the adapters as they stand at that moment. Tapping a date moves the selection
 * flag to that entry and swaps the hour adapter's data to that date's hours. Tapping an hour marks
 * it, calls onResult with the remembered date, and dismisses.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.medine_feeding.DateSelectAdapter;
import net.dalretec.parents.adapter.medine_feeding.HourSelectAdapter;
import net.dalretec.parents.bean.medineFeeding.SelectDateEntity;

public class TimeSelectDialog extends Dialog {
    private Context mContext;

    private List<SelectDateEntity> mDateList = new ArrayList<>();
    private List<SelectDateEntity.HourEntity> mHourEntityList = new ArrayList<>();

    /**
     * Date whose hours are on show. setData sets it from the flagged entry, each date tap replaces
     * it, and it is the date passed to onResult.
     */
    private SelectDateEntity mSelectDateEntity;
    private SelectDateListener mSelectDateListener;

    /**
     * Keeps the caller's list itself and seeds the hour list from each entry whose isSelect is
     * true. If no entry is flagged, the hour list stays empty and mSelectDateEntity stays null
     * until a date is tapped.
     */
    public void setData(List<SelectDateEntity> _mDateList) {
        this.mDateList = _mDateList;

        if (!mDateList.isEmpty()) {
            for (int i = 0; i < mDateList.size(); i++) {
                if (mDateList.get(i).isSelect()) {
                    mSelectDateEntity = mDateList.get(i);
                    mHourEntityList.addAll(mDateList.get(i).getHourList());
                }
            }
        }
    }

    public interface SelectDateListener {
        void onResult(SelectDateEntity selectDateEntity, SelectDateEntity.HourEntity hourEntity);
    }

    public void setSelectDateListener(SelectDateListener listener) {
        this.mSelectDateListener = listener;
    }

    public TimeSelectDialog(@NonNull Context mContext) {
        super(mContext, R.style.custom_dialog);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_animation);
        setContentView(R.layout.dialog_select_time);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Applied after setContentView so the sheet spans the screen width and is only as tall as
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        RecyclerView date_rv = findViewById(R.id.rv_select_time_date);
        date_rv.setLayoutManager(new LinearLayoutManager(mContext));
        DateSelectAdapter dateSelectAdapter = new DateSelectAdapter(mContext, mDateList);
        date_rv.setAdapter(dateSelectAdapter);

        RecyclerView hour_rv = findViewById(R.id.rv_select_time_hour);
        hour_rv.setLayoutManager(new LinearLayoutManager(mContext));
        HourSelectAdapter hourSelectAdapter = new HourSelectAdapter(mContext, mHourEntityList);
        hour_rv.setAdapter(hourSelectAdapter);

        dateSelectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mSelectDateEntity = mDateList.get(position);
                // Clears every other entry's flag so just one date is selected. With three dates,
                // tapping position 1 leaves the flags false, true, false.
                for (int i = 0; i < mDateList.size(); i++) {
                    mDateList.get(i).setSelect(position == i);
                }
                dateSelectAdapter.notifyDataSetChanged();

                // The hour list shown is now the tapped date's own list, so later hour flags are
                // written onto that date's entries.
                hourSelectAdapter.setDatas(mDateList.get(position).getHourList());
                hourSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        hourSelectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the adapter's current list rather than mHourEntityList, because a date tap
                // replaces the adapter's data.
                List<SelectDateEntity.HourEntity> _mHourEntityList = hourSelectAdapter.getDatas();
                for (int i = 0; i < _mHourEntityList.size(); i++) {
                    _mHourEntityList.get(i).setSelect(position == i);
                }
                hourSelectAdapter.notifyDataSetChanged();

                if (mSelectDateListener != null) {
                    // The date comes from the last setData or date tap, not from the hour item.
                    mSelectDateListener.onResult(mSelectDateEntity, _mHourEntityList.get(position));
                }

                // Closes after every hour tap, whether or not a listener is set.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
