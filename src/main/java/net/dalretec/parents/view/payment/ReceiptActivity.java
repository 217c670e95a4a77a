/*
 * Shows a single receipt. At creation it reads the "id" intent extra and asks
 * DataLoader.getReceipt for that receipt. When the reply arrives, the receipt's title goes into a
 * TextView and its image path is loaded into an ImageView through GlideLoader.
 */
package net.dalretec.parents.view.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.ReceiptBean;

public class ReceiptActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    TextView mTvTitle;
    ImageView mIvReceipt;

    /**
     * The caller supplies the receipt id, which onCreate later reads back from the "id" extra.
     */
    public static void StartAct(Context context, String id) {
        Intent intent = new Intent(context, ReceiptActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.receipt_detail));
        // The progress flag is true here, unlike the list fragment, so a progress dialog is shown;
        // onApiResult removes it first.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.get_receipt, null);
        DataLoader.getInstance(mContext)
                .getReceipt(mSubscriber, getIntent().getStringExtra("id"));
    }

    @Override
    public void onApiResult(Object t, ApiType type, Object tag) {
        removeDialogCustom();
        switch (type) {
            case get_receipt:
                // The cast assumes a get_receipt reply is always a ReceiptBean, and a null here
                // would fail on the next line.
                ReceiptBean receiptBean = (ReceiptBean) t;
                mTvTitle.setText(receiptBean.title);
                GlideLoader.load(mContext, mIvReceipt, receiptBean.path);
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
