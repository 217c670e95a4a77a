/*
 * Shows a non-cancelable consent dialog whose tip text carries two tappable, recoloured links and
 * whose agree and disagree views report to an OnConfirmListener before dismissing. Tapping a link
 * starts a request through DataLoader with this dialog as the result listener; onApiResult then
 * opens a web page activity with the returned data. The views are set up in onCreate, so
 * setOnConfirmListener may be called before or after show, as long as it precedes a button tap.
 */
package net.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppDirections;
import net.dalretec.parents.view.WebViewActivity;

public class PrivacyDialog extends Dialog implements SubscriberOnNextListener{

    private Context mContext;
    private ProgressSubscriber mSubscriber;

    private TextView mTvTip;
    private TextView mTvDisagree;
    private TextView mTvAgree;

    private OnConfirmListener mOnConfirmListener;

    public PrivacyDialog(Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pop_privacy);
        // Outside taps and the back key are both disabled, so the dialog closes only through agree
        // or disagree.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        mTvTip = (TextView) findViewById(R.id.tv_pop_privacy_tip);
        mTvDisagree = (TextView) findViewById(R.id.tv_pop_privacy_disagree);
        mTvAgree = (TextView) findViewById(R.id.tv_pop_privacy_agree);
        setUserAgreement();
        initListener();
    }

    private void setUserAgreement(){
        String tip = mContext.getString(R.string.main_privacy_tip);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getString(R.string.main_privacy_tip));

        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A new subscriber is made for each tap and replaces mSubscriber; its
                // ApiType.appDirections value is what onApiResult switches on.
                mSubscriber = new ProgressSubscriber<>(PrivacyDialog.this, mContext, true, ApiType.appDirections,null);
                DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.school-app.example/public/app_directions?name=yhxy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same request as the user agreement link, differing only in the query value of
                // the URL.
                mSubscriber = new ProgressSubscriber<>(PrivacyDialog.this, mContext, true, ApiType.appDirections,null);
                DataLoader.getInstance(mContext).appDirections(mSubscriber, "https://api.school-app.example/public/app_directions?name=yszc");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Indices are taken from tip, which holds the same text appended to builder, so they line
        // up with the builder's characters; lastIndexOf picks the last occurrence of each label.
        int userAgreementIndex = tip.lastIndexOf(mContext.getString(R.string.main_user_agreement));
        int privacyIndex = tip.lastIndexOf(mContext.getString(R.string.main_privacy));

        // Each span covers six characters from its label's start, so a label starting at index 10
        // gets the range 10 to 16 with the end excluded.
        builder.setSpan(userAgreement,userAgreementIndex ,userAgreementIndex + 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        builder.setSpan(privacy,privacyIndex ,privacyIndex + 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_4099F7)), userAgreementIndex , userAgreementIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_4099F7)), privacyIndex , privacyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight hides the tap background.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTip.setText(builder);
        mTvTip.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    private void initListener() {
        mTvAgree.setOnClickListener((v) -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm();
            }
            dismiss();
        });
        mTvDisagree.setOnClickListener((v) -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onDisagree();
            }
            dismiss();
        });

    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }


    /**
     * Only appDirections is handled; the response is cast to AppDirections and its name and
     * content go to WebViewActivity.startTargetActivity.
     */
    @Override
    public void onApiResult(Object response, ApiType type, Object tag) {
        switch (type){
            case appDirections:
                AppDirections appDirections = (AppDirections) response;
                WebViewActivity.startTargetActivity(mContext,appDirections.name,null,appDirections.content);
                break;
        }
    }

    /**
     * Errors are ignored here, so a failed link request leaves the dialog open with nothing shown.
     */
    @Override
    public void onApiError(ApiResult resule, ApiType type, Object tag) {
    }

    public interface OnConfirmListener {
        void onConfirm();
        void onDisagree();
    }
}
