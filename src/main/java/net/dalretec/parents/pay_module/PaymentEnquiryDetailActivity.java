/*
 * Shows the details of one payment record, fetched by the id passed in the launch intent. StartAct
 * puts the id and a status into the intent. onCreate binds the views and sets the title, then init
 * styles the header from the status, and then loadTask requests the detail. onApiResult stores the
 * PaymentDetail and fills the text views. onViewClicked opens the charge dialog from that stored
 * detail, so a tap before a result has arrived does nothing.
 */
package net.dalretec.parents.pay_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.pay_module.bean.PaymentDetail;

/**
 * 缴费详情
 */
public class PaymentEnquiryDetailActivity extends NavigationBarActivity implements SubscriberOnNextListener{


    TextView mTvAmount;
    TextView mTvName;
    TextView mTvStartTime;
    TextView mTvPayTime;
    TextView mTvPayStatus;
    TextView mTvPayer;
    LinearLayout mLlChargeDetail;
    TextView mTvPayStatusTxt;
    RelativeLayout mRlPayBg;
    private static String kSchoolregidKey = "schoolregid";
    private PaymentDetail mPaymentDetail;


    /**
     * The status extra only chooses the header style; the request in loadTask uses only the id.
     */
    public static void StartAct(Context context, String schoolregid, int status) {
        Intent intent = new Intent(context, PaymentEnquiryDetailActivity.class);
        intent.putExtra(kSchoolregidKey, schoolregid);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_enquiry_detail);
        // Binding must come before init, because init writes to mTvPayStatusTxt and mRlPayBg,
        // which stay null until bound.
        ButterKnife.bind(this);
        setNavbarTitle(mContext.getResources().getString(R.string.payment_person_detail));
        init();
        loadTask();
    }

    private void init() {
        int status = getIntent().getIntExtra("status", -1);
        // Only status 1 counts as paid; any other value, including the default of -1 when the
        // extra is missing, shows the unpaid label and background.
        if(status == 1){
            mTvPayStatusTxt.setText("已缴费用");
            mRlPayBg.setBackground(getResources().getDrawable(R.mipmap.jiaofei_icon_bg_lv));
        }else {
            mTvPayStatusTxt.setText("待缴费用");
            mRlPayBg.setBackground(getResources().getDrawable(R.mipmap.jiaofei_icon_bg_hong));
        }
    }

    private void loadTask() {
        String schoolregid = getIntent().getStringExtra(kSchoolregidKey);
        // With no id in the intent, no request is sent and the views keep their layout defaults.
        if (schoolregid != null) {
            ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.chargeSearch, null);
            DataLoader.getInstance(mContext).personalChargeSearchDetail(subscriber, schoolregid);
        }
    }


    /**
     * Called through the click listener set up in the binding class for the charge-detail row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_charge_detail:
                // Null until onApiResult has received a PaymentDetail.
                if(mPaymentDetail != null){
                    ChargeDetailDialog dialog = new ChargeDetailDialog(mContext, mPaymentDetail);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onApiResult(Object obj, ApiType type, Object extra) {
        // Results of any other type are ignored, and the views stay unchanged.
        if(obj instanceof PaymentDetail){
            mPaymentDetail = ((PaymentDetail) obj);
            mTvAmount.setText(String.valueOf(mPaymentDetail.getTotal_sum()));
            mTvName.setText(mPaymentDetail.getTitle());
            mTvStartTime.setText(mPaymentDetail.getStart_time());
            mTvPayTime.setText(mPaymentDetail.getPay_time());
            mTvPayStatus.setText(mPaymentDetail.getCharge_way());
            mTvPayer.setText(mPaymentDetail.getPayer());
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {

    }
}
