/*
 * Shows a payment order for confirmation and submits it. onCreate requests the charge detail for
 * the "id" extra. onApiResult fills the dates, payment way, price, title, remarks and status,
 * hides empty rows and adds one row per fee item. Only status 3 shows the pay button. Tapping it
 * sends a submitpay request, and that result opens a web view with the returned data. A pay-finish
 * event later switches the page to the paid state without reloading.
 */
package net.dalretec.parents.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prirario.Utils;

import java.text.DecimalFormat;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.PayResult;
import net.dalretec.parents.bean.PaymentDetail;
import net.dalretec.parents.view.WebViewActivity;

/**
 * 类描述：缴费付款确认页面的activity
 */
public class PayComfirmActivity extends NavigationBarActivity implements SubscriberOnNextListener {

  /**
   * Opens the confirmation page for the given charge id, stored under the "id" key that both
   * onCreate and onViewClicked read.
   */
  public static void startTargetActivity(Activity activity, String id) {
    Intent intent = new Intent(activity, PayComfirmActivity.class);
    intent.putExtra("id", id);
    activity.startActivity(intent);
  }

  @BindView(R.id.tv_price)
  TextView tvPrice;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_status)
  TextView tvStatus;

  @BindView(R.id.tv_paystart)
  TextView tvPaystart;

  @BindView(R.id.pay_end)
  TextView tvPayEnd;

  @BindView(R.id.ll_fee_detail)
  LinearLayout llFeeDetail;

  @BindView(R.id.tv_pay_way)
  TextView tvPayWay;

  @BindView(R.id.tv_beizhu)
  TextView tvBeizhu;

  @BindView(R.id.tv_pay)
  TextView tvPay;

  @BindView(R.id.ll_pay_ways)
  LinearLayout llPayWays;

  @BindView(R.id.tv_need_pay_money)
  TextView tvNeedPayMoney;

  @BindView(R.id.ll_time_start)
  LinearLayout llTimeStart;

  @BindView(R.id.ll_time_end)
  LinearLayout llTimeEnd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_comfirm_new);
    ButterKnife.bind(this);
    setNavbarTitle(getString(R.string.order_comfirm));
    setRightImageStaus(View.GONE);
    // The detail request is tagged charge_detail, which the first case in onApiResult matches.
    mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.charge_detail, null);
    DataLoader.getInstance(mContext).chargeDetail(mSubscriber, getIntent().getStringExtra("id"));
  }

  @OnClick(R.id.tv_pay)
  public void onViewClicked() {
    // Replaces the detail subscriber with one tagged submitpay, so the result lands in the second
    // case; the order id comes from the same intent extra.
    mSubscriber = new ProgressSubscriber<>(PayComfirmActivity.this, mContext, true, ApiType.submitpay, null);
    DataLoader.getInstance(mContext).submitPay(mSubscriber, "https://api.payhub.example/pay/submitpay?id=" + getIntent().getStringExtra("id"));
  }

  @Override
  public void onApiResult(Object results, ApiType apiType, Object tag) {
    removeDialogCustom();
    switch (apiType) {
      case charge_detail:
        PaymentDetail info = (PaymentDetail) results;
        // The text is set before the emptiness check, so a hidden row still holds the value; rows
        // are only hidden here and never shown again.
        tvPaystart.setText(info.start_time);
        /**
         * 缴费时间
         * */
        if (Utils.isTextEmpty(info.start_time) || info.start_time.equalsIgnoreCase("")) {
          llTimeStart.setVisibility(View.GONE);
        }
        tvPayEnd.setText(info.end_time);
        if (Utils.isTextEmpty(info.end_time) || info.end_time.equalsIgnoreCase("")) {
          llTimeEnd.setVisibility(View.GONE);
        }
        /**
         * 支付方式
         * */
        tvPayWay.setText(info.paymentType);
        if (Utils.isTextEmpty(info.paymentType) || info.paymentType.equalsIgnoreCase("")) {
          llPayWays.setVisibility(View.GONE);
        }
        /**
         * 金额
         * */
        tvPrice.setText(new DecimalFormat("0.00").format(info.sum) + getString(R.string.money_danwei));
        /**
         * 标题
         * */
        tvTitle.setText(info.title);
        /**
         * 备注
         *
         */
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The label and the remarks are each colored color33 over their full length and joined
        // with two spaces; when the remarks are empty the builder goes unused and tvBeizhu keeps
        // its layout text.
        SpannableString span1 = new SpannableString(getString(R.string.bei_zhu));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color33));
        span1.setSpan(span2, 0, getString(R.string.bei_zhu).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(info.remarks)) {
          SpannableString span3 = new SpannableString(info.remarks);
          ForegroundColorSpan span4 = new ForegroundColorSpan(getResources().getColor(R.color.color33));
          span3.setSpan(span4, 0, info.remarks.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableStringBuilder.append(span1).append("  ");
          spannableStringBuilder.append(span3);
          tvBeizhu.setText(spannableStringBuilder);
        }
        /**
         * 缴费状态：1未开始 2已过时 3待缴费 4已缴费，只有待缴费时显示支付按钮
         * */
        switch (info.status) {
          case 1:
            tvStatus.setText(R.string.not_start);
            tvPay.setVisibility(View.GONE);
            break;
          case 2:
            tvStatus.setText(R.string.out_of_date);
            tvPay.setVisibility(View.GONE);
            break;
          case 3:
            tvStatus.setText(R.string.wait_pay);
            tvPay.setVisibility(View.VISIBLE);
            break;
          case 4:
            tvStatus.setText(R.string.pay_finish);
            tvPay.setVisibility(View.GONE);
            // Besides hiding the button, the paid state changes the amount label;
            // onEventMainThread repeats these three steps.
            tvNeedPayMoney.setText(R.string.payment_sum_finish);
            break;
          // Statuses other than 1 to 4 leave the status text and the button as the layout defines
          // them.
          default:
            break;
        }

        List<PaymentDetail.DetailsBean> details = info.details;
        // Without items the fee detail list stays empty.
        if (details != null && details.size() > 0) {
          PaymentDetail.DetailsBean detailsBean;
          for (int i = 0; i < details.size(); i++) {
            detailsBean = details.get(i);
            // Rows are inflated with no parent, so the root attributes of item_pay_online_detail
            // are not applied, and they are appended in list order.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_pay_online_detail, null);
            /**
             * 缴费项名称
             * */
            TextView feeName = (TextView) itemView.findViewById(R.id.tv_fee_name);
            feeName.setText(detailsBean.name);
            /**
             * 应交费用金额
             * */
            TextView tvPayMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            // Amounts use two decimals plus the unit string, e.g. a sum of 12.5 shows as "12.50"
            // followed by money_danwei, matching the header price.
            tvPayMoney.setText(new DecimalFormat("0.00").format(detailsBean.sum) + getString(R.string.money_danwei));

            llFeeDetail.addView(itemView);
          }
        }
        break;
      case submitpay:
        PayResult result = (PayResult) results;
        // A null result does nothing; otherwise result.data is the last argument to
        // WebViewActivity, and the other two are passed as null.
        if (result != null) {
          WebViewActivity.startTargetActivity(PayComfirmActivity.this, null, null, result.data);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onApiError(ApiResult apiResult, ApiType apiType, Object tag) {
    super.onApiError(apiResult, apiType, tag);
  }

  @Override
  public void onEventMainThread(BaseEvent event) {
    super.onEventMainThread(event);
    // The cast expects every event delivered here to carry a BaseEventType; any other type throws
    // ClassCastException.
    BaseEventType type = (BaseEventType) event.type;
    switch (type) {
      // Mirrors status 4, so the page shows the paid state after a payment finishes without a new
      // detail request.
      case EventType_Pay_Finish:
        tvStatus.setText(R.string.pay_finish);
        tvPay.setVisibility(View.GONE);
        tvNeedPayMoney.setText(R.string.payment_sum_finish);
        break;
      default:
        break;
    }
  }

}
