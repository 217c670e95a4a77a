/*
 * Shows one payment's details in a dialog: its title, amount, payment method, payer, start time
 * and payment time. The PaymentDetail is passed to the constructor and read only in onCreate, so
 * it must not be null. Tapping outside the dialog or the close view dismisses it.
 */
package net.dalretec.parents.pay_module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.dalretec.parents.R;
import net.dalretec.parents.pay_module.bean.PaymentDetail;

/**
 * 收费明细弹窗：收费名称、金额、缴费方式、缴费人、开始和缴费时间
 */
public class ChargeDetailDialog extends Dialog {

    private PaymentDetail mPaymentDetail;

    public ChargeDetailDialog(Context context, PaymentDetail paymentDetail) {
        super(context, R.style.custom_dialog);
        mPaymentDetail = paymentDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every lookup below depends on this layout. The amount is formatted with the pattern 0.00
        // before it goes into total_amount_format, so 12.5 shows as 12.50 and 3 shows as 3.00.
        setContentView(R.layout.dialog_charge_detail);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_charge_title)).setText(mPaymentDetail.getTitle());
        // 金额保留两位小数
        ((TextView) findViewById(R.id.tv_charge_total)).setText(String.format(getContext().getString(R.string.total_amount_format),
                new DecimalFormat("0.00").format(mPaymentDetail.getTotal_sum())));
        ((TextView) findViewById(R.id.tv_charge_way)).setText("缴费方式：" + mPaymentDetail.getCharge_way());
        ((TextView) findViewById(R.id.tv_charge_payer)).setText("缴费人：" + mPaymentDetail.getPayer());
        ((TextView) findViewById(R.id.tv_charge_start_time)).setText("开始时间：" + mPaymentDetail.getStart_time());
        ((TextView) findViewById(R.id.tv_charge_pay_time)).setText("缴费时间：" + mPaymentDetail.getPay_time());
        // The close view is the only explicit way to dismiss; tapping outside also works because
        // of the setting above.
        findViewById(R.id.tv_charge_close).setOnClickListener(v -> dismiss());
    }
}
