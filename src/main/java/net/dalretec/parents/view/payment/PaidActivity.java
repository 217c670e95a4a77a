/*
 * Shows the details of one charge, named by the "id" extra that StartAct puts in the intent.
 * onCreate binds the views and starts a charge_detail request with this activity as listener.
 * onApiResult then fills the header fields, adds one inflated row per fee item and writes the
 * total. Errors go to the inherited handler.
 */
package net.dalretec.parents.view.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.PaymentDetail;

public class PaidActivity extends NavigationBarActivity implements SubscriberOnNextListener {


  /**
   * Starts this screen for the given charge id, stored under the "id" key that onCreate reads
   * back.
   */
  public static void StartAct(Context activity, String id) {
    Intent intent = new Intent(activity, PaidActivity.class);
    intent.putExtra("id", id);
    activity.startActivity(intent);
  }

  @BindView(R.id.tv_amount)
  TextView mTvAmount;

  @BindView(R.id.tv_school_name)
  TextView mTvSchoolName;

  @BindView(R.id.tv_student_name)
  TextView mTvStudentName;

  @BindView(R.id.tv_fee_name)
  TextView mTvFeeName;

  @BindView(R.id.tv_start_time)
  TextView mTvStartTime;

  @BindView(R.id.tv_pay_time)
  TextView mTvPayTime;

  @BindView(R.id.tv_pay_type)
  TextView mTvPayType;

  @BindView(R.id.tv_remark)
  TextView mTvRemark;

  @BindView(R.id.ll_pay_item)
  LinearLayout mLlPayItem;

  @BindView(R.id.tv_total_amount)
  TextView mTvTotalAmount;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paid);
    // Binding must follow setContentView, since the bound views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);
    setNavbarTitle(getString(R.string.payment_person_detail));
    // The request is tagged charge_detail, the only type onApiResult handles; if the screen was
    // started without an "id" extra, null is passed as the id.
    mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.charge_detail, null);
    DataLoader.getInstance(mContext).chargeDetail(mSubscriber, getIntent().getStringExtra("id"));
  }

  @Override
  public void onApiResult(Object results, ApiType apiType, Object tag) {
    removeDialogCustom();
    switch (apiType) {
      case charge_detail:
        PaymentDetail detail = (PaymentDetail) results;
        mTvAmount.setText(String.valueOf(detail.sum));
        mTvSchoolName.setText(detail.schoolName);
        mTvFeeName.setText(detail.title);
        mTvRemark.setText(detail.remarks);
        mTvStartTime.setText(detail.start_time);
        mTvPayTime.setText(detail.pay_time);
        mTvStudentName.setText(detail.stu_name);
        mTvPayType.setText(detail.paymentType);
        // With no items the row list stays empty, and only the header fields and the total are
        // shown.
        if (detail.details != null && detail.details.size() > 0) {
          for (int i =0;i<detail.details.size();i++){
            PaymentDetail.DetailsBean bean = detail.details.get(i);
            // The row is inflated without a parent, so its root layout params are not applied; its
            // price uses two decimals, e.g. 8.5 becomes "8.50".
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_paid_detail,null);
            ((TextView)item.findViewById(R.id.tv_name)).setText(bean.name);
            ((TextView)item.findViewById(R.id.tv_price)).setText(new DecimalFormat("0.00").format(bean.sum));
            // The check link opens ReceiptActivity with the charge id, which is the same for every
            // row.
            item.findViewById(R.id.tv_check).setOnClickListener(v -> {
              ReceiptActivity.StartAct(mContext,detail.id);
            });
            mLlPayItem.addView(item);
          }
        }
        // The total puts the charge sum through String.valueOf into total_amount_format, so it is
        // not padded to two decimals like the rows.
        mTvTotalAmount.setText(String.format(mContext.getResources().getString(R.string.total_amount_format), String.valueOf(detail.sum)));
        break;
    }
  }

  /**
   * Errors are passed to the base handling, as in PayComfirmActivity.
   */
  @Override
  public void onApiError(ApiResult apiResult, ApiType apiType, Object tag) {
    super.onApiError(apiResult, apiType, tag);
  }
}
