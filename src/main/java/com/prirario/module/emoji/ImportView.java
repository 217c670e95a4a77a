/*
 * Shows a full-width input dialog anchored to the bottom of the screen, with a text field, an
 * emoji panel and a send button. The emoji button switches between the panel and the soft
 * keyboard. The send button is enabled only while the text watcher sees text; on click it passes
 * the trimmed text and the object from setObject to the listener, then dismisses. A touch outside
 * the window dismisses the dialog. A large downward move of the window also dismisses it while the
 * field is hidden, and every dismiss hides the keyboard first.
 */
package com.prirario.module.emoji;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prirario.R;
import com.prirario.Utils;

/***
 * 输入窗口
 */
public class ImportView extends Dialog {

    private Context context;
    private View contentView;
    private InputMethodManager inputMethodManager;
    private EmojiFragment emojiView;
    private View emojiButton;
    private EditText editView;
    private TextView senderButton;
    private ImportDialogListener importListener;
    /**
     * Opaque value that is handed back unchanged to importFinish along with the text.
     */
    private Object object;
    /**
     * Screen position of the decor view, overwritten on each layout change; index 1 holds the Y
     * used to detect the window moving down.
     */
    private int[] decorViewOutLocation=new int[2];
    private int dialogMinOffset;//对话框最小移动值,小于此值不会撞到DialogView.

    public ImportView(Context context,int themeId){
        super(context,themeId);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must be set before loadView, which inflates the layout with this context.
        this.context = context;
        loadView();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    public ImportView(Context context){
        this(context,R.style.InputDialog);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setImportListener(ImportDialogListener importListener) {
        this.importListener = importListener;
    }

    public String getEditContent() {
        return editView.getText().toString().trim();
    }

    /***
     * 加载布局，窗口贴底全宽显示
     */
    private void loadView(){

        contentView = ViewGroup.inflate(context, R.layout.view_import_layout,null);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.anim_dialog_slide_from_bottom);
        }

        emojiView = (EmojiFragment) contentView.findViewById(R.id.emoji_view_id);
        editView = (EditText) contentView.findViewById(R.id.edittext);
        emojiButton = contentView.findViewById(R.id.view_emoji_button_id);
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel open: the face icon is restored, the keyboard is brought back and the
                // panel is hidden.
                if(emojiView!=null&&emojiView.getVisibility()==View.VISIBLE){
                    emojiButton.setBackgroundResource(R.mipmap.icon_face);
                    showInputMethod();
                    emojiView.setVisibility(View.GONE);
                }else{
                    hideInputMethod();

                    emojiButton.setBackgroundResource(R.mipmap.btn_keyboard);

                    // The panel becomes visible 50 ms after the keyboard hide request rather than
                    // in the same pass.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiView.setVisibility(View.VISIBLE);
                        }
                    },50);
                }
            }
        });

        senderButton=(TextView) contentView.findViewById(R.id.tv_sendview);
        // Starts disabled; the text watcher enables it once there is text.
        senderButton.setEnabled(false);
        senderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(importListener!=null){
                    importListener.importFinish(getEditContent(),object);
                }
                dismiss();
            }
        });

        emojiView.setEditTextHolder(editView);

        // Consumes every touch on the field, so the EditText's own touch handling never runs;
        // focus comes from requestFocus and the keyboard from showInputMethod.
        editView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contString = editView.getText().toString();
                // Checked on every change against the untrimmed text; getEditContent trims only
                // when the text is sent.
                canSender(!Utils.isTextEmpty(contString));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Registered during construction, so the starting Y is read before the dialog is shown.
        listenInputMethodStatus();

        editView.requestFocus();

    }

    private void canSender(boolean canSender) {

        // Gray levels applied to all three RGB channels: enabled gives argb(255,241,241,241) and
        // disabled gives argb(255,54,54,54).
        int toDoTextColor = 241;
        int toNotTextColor = 54;

        senderButton.setTextColor(Color.argb(255, canSender ? toDoTextColor : toNotTextColor, canSender ? toDoTextColor : toNotTextColor, canSender ? toDoTextColor : toNotTextColor));
        senderButton.setBackgroundResource(canSender ? R.drawable.btn_red_selector : R.drawable.send_bg_gray);
        senderButton.setEnabled(canSender);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the event is outside the dialog, dismiss the dialog
        if (isOutOfBounds(getContext(), event)) {
            // Outside touches are handled here, not by Dialog, because setCanceledOnTouchOutside
            // is false.
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the field's window token still refers
        // to a live window.
        hideInputMethod();
        super.dismiss();
    }

    private void listenInputMethodStatus(){
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            decorView.getLocationOnScreen(decorViewOutLocation);
            // The threshold is a third of the starting Y: a window that starts at Y=900 must move
            // down more than 300 px to count.
            dialogMinOffset = decorViewOutLocation[1]/3;
            decorView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Removes the same listener instance that listenInputMethodStatus added.
     */
    private void clearInputMethodStatusListener(){
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            decorView.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The comparison is against the previous layout's Y, not the first one, because the
            // array is overwritten on every call.
            int oldLocationY = decorViewOutLocation[1];
            v.getLocationOnScreen(decorViewOutLocation);
            if(oldLocationY<decorViewOutLocation[1]&&decorViewOutLocation[1]-oldLocationY>dialogMinOffset){
                //当虚拟键盘上下滑动时,两者不一样.小于dialogmin时,即使dialog移动了,也不影响edittext加载了. 对于虚拟键盘关闭则不需要.
                //在上下滑动过程中,也会受到知道局部刷新等影响,下滑时其实会变小,效果反而不对.
                if(editView.getVisibility()==View.GONE){

                    dismiss();
                }
            }
        }
    };

    /**
     * Event coordinates are relative to the dialog window, and the slop widens the edges: with a
     * slop of 16, x=-10 stays inside and x=-20 is outside. A missing window counts as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getWindow();
        if(window==null){
            return true;
        }
        final View decorView = window.getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth()+slop))
                || (y > (decorView.getHeight()+slop));
    }

    private void showInputMethod(){
        editView.requestFocus();
        inputMethodManager.showSoftInput(editView,-1);
    }

    private void hideInputMethod(){
        inputMethodManager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }

    public interface ImportDialogListener{
        void importFinish(String content,Object object);
        void importViewDismiss();
    }
}
