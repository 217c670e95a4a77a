/*
 * Shows a title-less dialog with the online course apply layout that closes on an outside tap, the
 * back key or its confirm view; the confirm click only dismisses and returns nothing to the
 * caller.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import net.dalretec.parents.R;

public class OnlineCourseApplyDialog extends Dialog {

    public OnlineCourseApplyDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_layout_online_course_apply);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setupView();
    }

    private void setupView() {
        findViewById(R.id.tv_online_course_apply_rule_comfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
