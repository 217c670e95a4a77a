/*
 * Confirm-or-cancel dialog for a version prompt. Its message, version text and button labels are
 * set through setters before it is shown. onCreate builds the view from those fields once, so
 * setters called after the first show do not change what is displayed. Either button reports to
 * the optional listener and then dismisses the dialog. Back presses and outside touches cannot
 * close it.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.dalretec.parents.R;

public class VersionDialog extends Dialog {
    private Context context;
    private Button btn_yes, btn_no;
    private TextView messageTv,versionTv;
    private String messageStr;
    private String confimStr;
    private String cancelStr;
    private String versionStr;
    private onClickListener listener;


    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public void setConfimStr(String confimStr) {
        this.confimStr = confimStr;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public VersionDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
    }

    /**
     * Uses the default theme. The cancelable argument is later overridden by the
     * setCancelable(false) call in onCreate.
     */
    protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.alert_dlg_version_layout);
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        // 按返回键是否取消
        setupView();
    }

    private void setupView() {
        btn_yes = (Button) findViewById(R.id.yes);
        btn_no = (Button) findViewById(R.id.no);
        versionTv = findViewById(R.id.version_tv_id);
        messageTv = findViewById(R.id.message_tv);
        // Each text is applied only when non-null, so unset fields keep the layout's own text.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (versionStr != null) {
            versionTv.setText(versionStr);
        }

        if (confimStr != null) {
            btn_yes.setText(confimStr);
        }

        if (cancelStr != null) {
            btn_no.setText(cancelStr);
        }
        // Each button gets its own listener instance from setViewClick. The two instances behave
        // the same and tell the buttons apart by view id.
        btn_yes.setOnClickListener(setViewClick());
        btn_no.setOnClickListener(setViewClick());
    }

    private View.OnClickListener setViewClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Any view other than the yes button counts as cancel.
                    if (v.getId() == R.id.yes) {
                        listener.confirmClick(VersionDialog.this);
                    } else {
                        listener.cancelClick(VersionDialog.this);
                    }
                }
                // Runs after the callback, and also when no listener is set, so every tap closes
                // the dialog.
                VersionDialog.this.dismiss();
            }
        };
    }

    public interface onClickListener {
        void confirmClick(VersionDialog dialog);

        void cancelClick(VersionDialog dialog);
    }
}
