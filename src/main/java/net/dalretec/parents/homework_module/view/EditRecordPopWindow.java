/*
 * Shows a centred popup where the user types a name for a recording. Confirming passes the
 * trimmed, non-empty name to the registered listener; cancelling only closes the popup. While the
 * popup is open the activity window is dimmed, and the dismiss listener restores it. setText reads
 * the EditText that showRecordPop inflates, so showRecordPop has to run first.
 */
package net.dalretec.parents.homework_module.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import anetwork.channel.monitor.Monitor;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.utils.ToastUtils;

public class EditRecordPopWindow {

    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private EditText mEtRecordName;
    private EditRecordListener mListener;

    /**
     * The listener is read when confirm is clicked, not when the popup opens, so it can be set
     * before or after showRecordPop. If it is still null, a confirmed name is dropped without any
     * message.
     */
    public void setEditRecordLister(EditRecordListener listener) {
        mListener = listener;
    }

    /**
     * Each call inflates a new view and creates a new PopupWindow, replacing the previous
     * mPopupWindow and mEtRecordName. The last constructor argument makes the popup focusable, so
     * the EditText can receive keyboard input.
     */
    public void showRecordPop(Activity activity) {
        mActivity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View upView = inflater.inflate(R.layout.pop_edit_record, null, false);
        setListener(upView);

        mPopupWindow = new PopupWindow(upView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addBackground(activity);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_record, null);
        // With Gravity.CENTER and zero offsets, the popup sits in the middle of the screen.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        //第一个参数是activity的布局
        Monitor.start();
    }

    private void setListener(View v) {
        mEtRecordName = v.findViewById(R.id.et_record_name);
        TextView tvRecordFinish = v.findViewById(R.id.tv_record_confirm);
        ImageView cancelIv = v.findViewById(R.id.iv_cancel_edit);
        tvRecordFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty: "   " becomes "", which
                // shows the toast and keeps the popup open.
                String name = mEtRecordName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(KindergartenApplication.getInstance().getString(R.string.pls_edit_name));
                } else {
                    // Dismissing first runs the dismiss listener, which restores window brightness
                    // before the listener receives the name.
                    mPopupWindow.dismiss();
                    if (mListener!=null){
                        mListener.editName(name);
                    }
                }
            }
        });

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    private void addBackground(Activity activity) {
        //制造背景灰色的效果
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind the popup. Without the dismiss
        // listener below resetting it to 1, the activity would stay dim after the popup closes.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        //pop消失时恢复亮度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * This must come after showRecordPop, because mEtRecordName is null before then. The selection
     * moves the cursor to the end of the text: for "abc" the cursor goes to index 3.
     */
    public void setText(String content) {
        mEtRecordName.setText(content);
        mEtRecordName.setSelection(mEtRecordName.length());
    }


    /**
     * Receives the confirmed name, which is trimmed and never empty.
     */
    public interface EditRecordListener {
        void editName(String name);
    }
}
