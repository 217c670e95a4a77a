/*
 * Shows a full-width delete prompt holding an arbitrary object, which it hands to a
 * PickDialogListener when the delete view is tapped. The constructor builds the layout, animation
 * and size through loadView, so the dialog is ready once constructed; the listener only needs
 * setting before a tap.
 */
package net.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.dalretec.parents.R;

/**
 * @description: 删除弹框
 */
public class PickDialog extends Dialog {

    private Context context;
    private View contentView;
    private PickDialogListener listener;
    //数据
    private Object object;

    public PickDialog(Context context, Object object) {
        // loadView runs in the delegated constructor; object is set afterwards, which works since
        // it is read only on click.
        this(context, R.style.transparentFrameWindowStyle);
        this.object = object;
    }

    public PickDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        loadView();
    }

    public void setListener(PickDialogListener listener) {
        this.listener = listener;
    }

    private void loadView() {
        contentView = View.inflate(context, R.layout.dialog_pick_delete, null);
        setContentView(contentView);
        Window dialogWindow = this.getWindow();
        //添加动画
        dialogWindow.setWindowAnimations(R.style.PopupWindowAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The cast requires the context to be an Activity; the display height becomes the window's
        // vertical offset.
        lp.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        //设置点击事件
        contentView.findViewById(R.id.tv_delete).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_delete:
                    // Cancel has no case, so it only reaches the dismiss below; delete is skipped
                    // quietly when no listener is set.
                    if (null != listener)
                        listener.pickDelete(object);
                    break;

            }
            dismiss();
        }
    };

    public interface PickDialogListener {
        void pickDelete(Object object);
    }

}
