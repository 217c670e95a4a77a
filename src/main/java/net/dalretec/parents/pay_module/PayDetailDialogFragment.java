/*
 * A bottom-anchored, full-width payment sheet. It shows a student name and an amount from its
 * arguments. Confirming opens the order page with the charge id and closes the sheet.
 */
package net.dalretec.parents.pay_module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.dalretec.parents.R;
import net.dalretec.parents.view.payment.PayComfirmActivity;

/**
 * 付款弹窗：显示缴费学生和金额，确认后进入订单确认页（PayComfirmActivity），在那里提交支付。
 * 参数：id 收费单 id，name 学生名，money 金额
 */
public class PayDetailDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to run before the view is returned, because window features cannot be requested once
        // the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pay_detail, container, false);
        // Arguments with the keys name, money and id must be set before showing. With no arguments
        // at all this is null and the next lines throw. A missing money key shows as the text null
        // followed by the unit.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_pay_name)).setText(args.getString("name"));
        ((TextView) view.findViewById(R.id.tv_pay_money)).setText(args.getString("money") + getString(R.string.money_danwei));
        view.findViewById(R.id.iv_pay_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_pay_confirm).setOnClickListener(v -> {
            // Starts the order page before dismissing so the host activity is still used as the
            // context.
            PayComfirmActivity.startTargetActivity(getActivity(), args.getString("id"));
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出，宽度占满
        Window window = getDialog().getWindow();
        // Changed here in onStart, not in onCreateView, because the dialog window exists and has
        // its default attributes only by this point.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
