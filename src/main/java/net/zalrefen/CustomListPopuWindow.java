/*
 * Shows a list of strings in a full-width popup and reports the tapped row's index to a listener,
 * then closes. Each call to dismiss, including the one after an item tap, resets the Activity's
 * background alpha to 1.0, so the context must be an Activity.
 */
package net.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prirario.Utils;

import java.util.List;

import net.dalretec.parents.R;

public class CustomListPopuWindow extends PopupWindow {

    private Context mContext;
    private OnInsideItemClick mListener;

    public interface OnInsideItemClick {
        void onItemClick(int position);
    }

    public CustomListPopuWindow(Context context, List<String> dataList, OnInsideItemClick listener) {
        mContext = context;
        mListener = listener;
        ListView lv = new ListView(mContext);
        // Each string becomes one row from item_normal_text; the position reported later is the
        // index into dataList.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_normal_text, dataList);
        lv.setAdapter(adapter);
        lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setContentView(lv);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.anim.loading_animation);
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        // Together with the focusable flag, outside touches and the back key can close the popup,
        // which goes through the dismiss override below.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        update();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mListener != null) {
                    mListener.onItemClick(i);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, restoring full window opacity on the hosting Activity.
        Utils.backgroundAlpha((Activity) mContext, 1.0f);
    }
}
