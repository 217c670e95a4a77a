/*
 * Shows a paged list of payment records filtered by status, with pull-to-refresh and load-more.
 * The shared fields pageNumber and isRemoreLoading decide which page loadTask asks for and whether
 * a result replaces the list or is added to its end. On failure, onApiError steps a load-more back
 * one page. Tapping a row opens PaymentPersonalActivity for that student.
 */
package net.dalretec.parents.pay_module;

import android.view.View;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.pay_module.adapter.PaymentAdapter;
import net.dalretec.parents.pay_module.bean.PaymentRecord;

/**
 * 缴费查询的Fragment
 */
public class PaymentEnquiryFragment extends BaseFragment implements SubscriberOnNextListener{

    SwipeView mSvPayment;
    TextView mTvNodata;
    private PaymentAdapter mAdapter;


    /**
     * Sent as the filter in each chargeSearch. Because loadTask reads it at call time, setStatus
     * must run before the first load.
     */
    private int status = 0;
    /**
     * True while the last request was a load-more. It chooses between adding and replacing in
     * onApiResult, and it controls the rollback in onApiError.
     */
    private boolean isRemoreLoading;
    private int pageNumber = 1;
    private int pageSize = 20;

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_payment_enquiry, null);
    }


    @Override
    public void initView() {
        mAdapter = new PaymentAdapter(mContext);
        mSvPayment.setAdapter(mAdapter);

        mSvPayment.setOnRefreshListener(() -> {
            // A refresh always goes back to the first page and clears the load-more flag, so the
            // result replaces the list.
            pageNumber = 1;
            isRemoreLoading = false;
            loadTask();
        });

        mSvPayment.setOnReLoadListener(() -> {
            // The page is advanced before the request is sent. A failed load-more rolls it back,
            // so the next attempt asks for the same page again.
            pageNumber++;
            isRemoreLoading = true;
            loadTask();
        });

        mSvPayment.getListView().setOnItemClickListener((parent, view, position, id) -> {
            PaymentRecord.DataBean item = mAdapter.getItem(position);
            PaymentPersonalActivity.StartAct(mContext, item.getStu_name(), item.getSchoolregid());

        });
        mSvPayment.startRefresh();
    }

    private void loadTask() {
        ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.chargeSearch, null);
        DataLoader.getInstance(mContext).chargeSearch(subscriber, status, pageNumber, pageSize);
    }


    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
        // A failed pull refresh only stops the spinner, and pageNumber stays at 1.
        if (mSvPayment.isRefreshing()) {
            mSvPayment.stopFreshing();
        } else {
            if (isRemoreLoading) {
                // Example: a load-more for page 3 fails, so pageNumber goes from 3 back to 2, and
                // the next load-more asks for page 3 again.
                pageNumber--;
            }
            mSvPayment.ReLoadComplete();
        }
    }

    @Override
    public void onApiResult(Object obj, ApiType type, Object extra) {
        if(obj instanceof PaymentRecord){
            List<PaymentRecord.DataBean> data = ((PaymentRecord) obj).getData();
            if (isRemoreLoading) {
                mSvPayment.ReLoadComplete();
            } else {
                mSvPayment.stopFreshing();
                mAdapter.clear();
                // The no-data text is updated only on a refresh. A load-more that returns nothing
                // never shows it.
                mTvNodata.setVisibility(data != null&&data.size()!=0 ? View.GONE : View.VISIBLE);
            }
            if (data != null) {
                mAdapter.addList(data);
                // Load-more stays on only when a full page came back. For example, 20 items means
                // more may follow, while 7 items ends paging. A null list leaves the setting
                // unchanged.
                mSvPayment.setReLoadAble(data.size() == pageSize);
            }
        }
    }

}
