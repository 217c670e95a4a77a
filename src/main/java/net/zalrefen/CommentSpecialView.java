/*
 * Shows a comment input bar that switches between the soft keyboard and an emoji panel, and hands
 * the trimmed text to a send listener. initView inflates the layout into this view and wires every
 * listener. requestFouce brings up the keyboard and hides the emoji panel; the emoji button does
 * the reverse. Both do part of their work after a short delay. The send button is enabled only
 * while the field is non-empty, and a click passes the content plus whatever object setData
 * attached. The context is cast to Activity when the keyboard is removed, so the view must be
 * created from an Activity.
 */
package net.zalrefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.module.emoji.EmojiFragment;

import net.dalretec.parents.R;

public class CommentSpecialView extends FrameLayout {

    private EditText mEditView;
    private ViewGroup mEmojiGroup;
    private View mEmojiView;

    private EmojiFragment mEmojiFragment;

    private ViewGroup mGroupView;

    private Context mContext;

    private OnSendClickListener mOnSendClickListener;
    /**
     * Caller-supplied object stored by setData and passed unchanged as the third argument of
     * onSend.
     */
    private Object mObject;

    public CommentSpecialView(Context context) {
        this(context, null);
    }

    public CommentSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Fully transparent (alpha 00), so only the inflated layout's own backgrounds show.
        setBackgroundColor(Color.parseColor("#00000000"));
        mContext = context;
        // Passing this as root attaches the layout to this FrameLayout and returns this view
        // itself. So mGroupView and this are the same object, and every later findViewById
        // searches the inflated children.
        mGroupView = (ViewGroup) ViewGroup.inflate(context, R.layout.group_special_commentview,this);
        mEmojiGroup = (ViewGroup) mGroupView.findViewById(R.id.group_emoji);
        mEmojiView = mGroupView.findViewById(R.id.view_emoji);
        // Send starts disabled because the field starts empty; the TextWatcher below takes over
        // from the first edit.
        mGroupView.findViewById(R.id.tv_sendview).setEnabled(false);
        mEditView = (EditText) mGroupView.findViewById(R.id.edittext);
        // 监听文本框内容变化
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the whole field on every change. An empty result greys the send button
                // (text 0x363636, gray background) and disables it; anything else makes it light
                // text on red and clickable. Setting the text to "" in resetCustomEditview fires
                // this too, so send is disabled again.
                if (Utils.isTextEmpty(mEditView.getText().toString())) {
                    ((TextView) mGroupView.findViewById(R.id.tv_sendview)).setTextColor(Color.argb(0xFF, 0x36, 0x36, 0x36));
                    mGroupView.findViewById(R.id.tv_sendview).setBackgroundResource(R.drawable.send_bg_gray);
                    mGroupView.findViewById(R.id.tv_sendview).setEnabled(false);
                } else {
                    ((TextView) mGroupView.findViewById(R.id.tv_sendview)).setTextColor(Color.argb(0xFF, 0xf1, 0xf1, 0xf1));
                    mGroupView.findViewById(R.id.tv_sendview).setBackgroundResource(R.drawable.btn_red_selector);
                    mGroupView.findViewById(R.id.tv_sendview).setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 请求焦点
        mEditView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText, so cursor placement and normal
                // editing still happen after the keyboard is requested.
                requestFouce();
                return false;
            }
        });

        // 请求焦点
        mEditView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus triggers anything; losing it leaves the keyboard and panel as
                // they are.
                if (hasFocus) {
                    requestFouce();
                }
            }
        });

        // 文本框长按
        mEditView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // False lets the EditText's default long-press handling, such as text selection,
                // run.
                return false;
            }
        });

        // 点击表情按钮
        mEmojiView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visible panel means switching back to typing: requestFouce shows the keyboard
                // and hides the panel. Otherwise focus stays on the field, the panel opens, the
                // button icon becomes a keyboard, and the keyboard is removed 150 ms later.
                if (mEmojiGroup != null && mEmojiGroup.getVisibility() == View.VISIBLE) {
                    requestFouce();
                } else {
                    mEditView.requestFocus();
                    mEmojiView.setBackgroundResource(R.mipmap.btn_keyboard);
                    mEmojiGroup.setVisibility(View.VISIBLE);

                    //延迟0.15s：隐藏键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Utils.removeSoftKeyboard((Activity)mContext);
                        }
                    }, 150);
                }
            }
        });

        // 隐藏事件发布框
        mGroupView.findViewById(R.id.view_buffle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text and restores the default hint, then hides both the emoji panel
                // and the keyboard.
                resetCustomEditview(mContext);
                hideKeyBoard(mContext);
            }
        });

        // 消费事件,防止事件传递
        mGroupView.findViewById(com.prirario.R.id.group_emojibar).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 发送消息
        mGroupView.findViewById(R.id.tv_sendview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending neither clears the field nor hides the keyboard here; the listener can
                // do that, e.g. with resetCustomEditview and hideKeyBoard.
                if (mOnSendClickListener != null) {
                    mOnSendClickListener.onSend(view, getEditContent(),mObject);
                }
            }
        });
    }

    /**
     * True only while the panel is VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    public boolean isEmojiShow() {
        return mEmojiGroup != null && mEmojiGroup.getVisibility() == View.VISIBLE;
    }


    // 请求焦点
    public void requestFouce() {
        if (null != mEditView) {
            mEditView.requestFocus();
            // 弹出软键盘
            InputMethodManager imm = (InputMethodManager) mEditView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditView, 0);
            // The icon switches back to the face at once, but the panel is hidden 100 ms after the
            // keyboard request. The no-argument Handler posts to the calling thread's looper, so
            // this must run on the UI thread.
            if (mEmojiGroup != null && mEmojiGroup.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mEmojiGroup.setVisibility(View.GONE);
                    }
                }, 100);
                mEmojiView.setBackgroundResource(R.mipmap.icon_face);
            }
        }
    }

    /**
     * 隐藏软件盘视图
     */
    public void hideKeyBoard(Context context) {
        //隐藏表情视图
        if (mEmojiGroup != null && mEmojiGroup.getVisibility() == View.VISIBLE) {
            // Hides the panel immediately, without the delay used in requestFouce, before removing
            // the keyboard through the Activity cast.
            mEmojiView.setBackgroundResource(R.mipmap.icon_face);
            mEmojiGroup.setVisibility(View.GONE);
        }
        //隐藏软键盘
        Utils.removeSoftKeyboard((Activity) context);
    }

    /**
     * 重置自定义评论内容和提示
     */
    public void resetCustomEditview(Context mContext) {
        // Restores the default hint from customcomment_hint, replacing any hint set through
        // setEditViewHint, then empties the field.
        if (mEditView != null) {
            setEditViewHint(getResources().getString(R.string.customcomment_hint));
            setEditViewText("");
        }
    }

    /**
     * 设置EditView的提示消息
     *
     * @param hint
     */
    public void setEditViewHint(String hint) {
        if (mEditView != null) {
            mEditView.setHint(hint);
        }
    }

    /**
     * 设置EditView的消息内容
     *
     * @param msg
     */
    public void setEditViewText(String msg) {
        if (mEditView != null) {
            mEditView.setText(msg);
        }
    }

    /**
     * 获取文本框对象
     *
     * @return
     */
    public EditText getEditView() {
        return mEditView;
    }

    /**
     * 获取文本内容
     *
     * @return
     */
    public String getEditContent() {
        // Leading and trailing whitespace is removed, so onSend receives "hi" when the field holds
        // "  hi ".
        return mEditView.getText().toString().trim();
    }

    // 设置绑定属性
    public void setData(Object obj) {
        mObject = obj;
    }

    public Object getData() {
        return mObject;
    }

    /**
     * view is the clicked send button, content is getEditContent(), obj is the value from setData.
     */
    public interface OnSendClickListener{
        void onSend(View view, String content, Object obj);
    }

    /**
     * Replaces any previous listener; with null, send clicks are ignored.
     */
    public void setmOnSendClickListener(OnSendClickListener listener){
        mOnSendClickListener = listener;
    }
}
