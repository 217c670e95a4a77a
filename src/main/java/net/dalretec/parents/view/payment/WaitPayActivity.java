/*
 * Shows one unpaid charge. At creation it asks DataLoader.chargeDetail for the id in the "id"
 * extra. The reply fills the amount, school, fee name, remark and student name, adds one inflated
 * row per detail item, and sets the total line. The pay bar is shown only when the status is 3.
 * The pay button opens PayDetailDialogFragment with the id and the displayed name and amount. A
 * submitpay reply with a non-null result opens WebViewActivity with its data.
 */
package net.dalretec.parents.view.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.DecimalFormat;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.PaymentDetail;
import net.dalretec.parents.pay_module.PayDetailDialogFragment;
import net.dalretec.parents.view.WebViewActivity;

public class WaitPayActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    TextView mTvAmount;
    TextView mTvSchoolName;
    TextView mTvStudentName;
    TextView mTvFeeName;
    TextView mTvRemark;
    LinearLayout mLlPayItem;
    TextView mTvTotalAmount;
    RelativeLayout mRlPay;
    Button mBtnPay;


    /**
     * The caller supplies the charge id, which onCreate and onViewClicked both read from the "id"
     * extra.
     */
    public static void StartAct(Context context, String id) {
        Intent intent = new Intent(context, WaitPayActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pay);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.payment_person_detail));
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.charge_detail, null);
        DataLoader.getInstance(mContext)
                .chargeDetail(mSubscriber, getIntent().getStringExtra("id"));
    }

    /**
     * Reached through the debounced listener set by WaitPayActivity_ViewBinding. The name and
     * money are taken from the screen text, so they hold the detail values only after the
     * charge_detail reply has filled them in.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                PayDetailDialogFragment payDetailDialogFragment = new PayDetailDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id",getIntent().getStringExtra("id"));
                bundle.putString("name", mTvStudentName.getText().toString().trim());
                bundle.putString("money", mTvAmount.getText().toString().trim());
                payDetailDialogFragment.setArguments(bundle);
                payDetailDialogFragment.show(getSupportFragmentManager(), "payDetailDialogFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResult(Object t, ApiType type, Object tag) {
        removeDialogCustom();
        switch (type) {
            case charge_detail:
                PaymentDetail detail = (PaymentDetail) t;
                // The amount uses String.valueOf while item prices use DecimalFormat("0.00"), so a
                // value of 120.5 shows as "120.5" here and "120.50" in a row.
                mTvAmount.setText(String.valueOf(detail.sum));
                mTvSchoolName.setText(detail.schoolName);
                mTvFeeName.setText(detail.title);
                mTvRemark.setText(detail.remarks);
                mTvStudentName.setText(detail.stu_name);
                if (detail.details != null && detail.details.size() > 0) {
                    for (int i = 0; i < detail.details.size(); i++) {
                        PaymentDetail.DetailsBean detailsBean = detail.details.get(i);
                        // Each item row is inflated with no parent and appended to mLlPayItem in
                        // list order, with its name and a two-decimal price.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_payment_detail, null);
                        TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
                        mTvName.setText(detailsBean.name);
                        TextView mTvPrice = (TextView) view.findViewById(R.id.tv_price);
                        mTvPrice.setText(new DecimalFormat("0.00").format(detailsBean.sum));
                        mLlPayItem.addView(view);
                    }
                }
                // The total is the same sum as the amount, put into the total_amount_format
                // string.
                mTvTotalAmount.setText(String.format(mContext.getResources().getString(R.string.total_amount_format), String.valueOf(detail.sum)));
                //3.未缴费
                if (detail.status == 3) {
                    mBtnPay.setText("立即支付");
                    mBtnPay.setClickable(true);
                    mRlPay.setVisibility(View.VISIBLE);
                } else {
                    mRlPay.setVisibility(View.GONE);
                }
                break;
            case submitpay:
                PayResult result = (PayResult) t;
                if (result != null) {
                    // A null result is ignored; otherwise result.data is passed as the last
                    // argument to WebViewActivity.startTargetActivity.
                    WebViewActivity.startTargetActivity(this, null, null, result.data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors are passed to the base handling, as in PayComfirmActivity.
     */
    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        super.onApiError(result, type, tag);
    }

}
