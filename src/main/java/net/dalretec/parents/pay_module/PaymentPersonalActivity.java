/*
 * Shows one student's payment records, page by page, for the id passed in the intent. StartAct
 * stores the student name and id. init sets the title from the name, connects the adapter and
 * listeners, and starts a refresh. Refresh and load-more share pageNumber and isRemoreLoading, the
 * same way as in the enquiry fragment. Results replace the list or are added to it, and failures
 * roll back a load-more page. Tapping a row opens PaymentEnquiryDetailActivity with that record's
 * id and status.
 */
package net.dalretec.parents.pay_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.pay_module.adapter.PaymentPersonAdapter;
import net.dalretec.parents.pay_module.bean.PaymentPersonBean;

/**
 * 个人缴费列表
 */
public class PaymentPersonalActivity extends NavigationBarActivity implements SubscriberOnNextListener{

    private static String kNameKey = "namekey";
    private static String kSchoolregidKey = "schoolregid";
    SwipeView mSvPayment;
    TextView mTvNodata;
    private PaymentPersonAdapter mAdapter;

    private boolean isRemoreLoading;
    private int pageNumber = 1;
    private int pageSize = 20;



    /**
     * Both extras are read back later: the name in init and the id in each loadTask.
     */
    public static void StartAct(Context context, String name, String schoolregid) {
        Intent intent = new Intent(context, PaymentPersonalActivity.class);
        intent.putExtra(kNameKey, name);
        intent.putExtra(kSchoolregidKey, schoolregid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_personal);
        ButterKnife.bind(this);
        // init also starts the first refresh, so no separate load call is needed here.
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra(kNameKey);
        // A missing name extra turns into the text "null" in front of the title, because Java
        // string concatenation prints null that way.
        setNavbarTitle(title + mContext.getResources().getString(R.string.payment_person));
        mAdapter = new PaymentPersonAdapter(mContext);
        mSvPayment.setAdapter(mAdapter);

        mSvPayment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 and marks the next result as a replacement.
                pageNumber = 1;
                isRemoreLoading = false;
                loadTask();
            }
        });

        mSvPayment.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Moves to the next page before the request is sent. The counter is restored
                // if the request fails.
                pageNumber++;
                isRemoreLoading = true;
                loadTask();
            }
        });

        mSvPayment.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PaymentPersonBean.DataBean item = mAdapter.getItem(position);
                //跳转缴费详情
                PaymentEnquiryDetailActivity.StartAct(mContext, item.getId(), item.getStatus());

            }
        });
        mSvPayment.startRefresh();
    }

    private void loadTask() {
        String schoolregid = getIntent().getStringExtra(kSchoolregidKey);
        // The id is read from the intent on every call. If it is missing, no request is sent, so
        // the refresh spinner is never stopped by a result.
        if (schoolregid != null) {
            ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.chargeSearch, null);
            DataLoader.getInstance(mContext).personalChargeSearch(subscriber, schoolregid, pageNumber, pageSize);
        }

    }


    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
        if (mSvPayment.isRefreshing()) {
            mSvPayment.stopFreshing();
        } else {
            if (isRemoreLoading) {
                // Example: a load-more for page 2 fails, so pageNumber returns to 1, and the next
                // attempt asks for page 2 again.
                pageNumber--;
            }
            mSvPayment.ReLoadComplete();
        }
    }

    @Override
    public void onApiResult(Object obj, ApiType type, Object extra) {
        if(obj instanceof PaymentPersonBean){
            List<PaymentPersonBean.DataBean> data = ((PaymentPersonBean) obj).getData();
            if (isRemoreLoading) {
                mSvPayment.ReLoadComplete();
            } else {
                mSvPayment.stopFreshing();
                mAdapter.clear();
                // The no-data text is updated only when the list is replaced, not on a load-more.
                mTvNodata.setVisibility(data != null&&data.size()!=0 ? View.GONE : View.VISIBLE);
            }
            if (data != null) {
                mAdapter.addList(data);
                // More pages are offered only when exactly pageSize (20) items arrived; a shorter
                // page ends paging.
                mSvPayment.setReLoadAble(data.size() == pageSize);
            }
        }else {
            // A result of any other type still stops the refresh spinner, so the list does not
            // stay stuck in its refreshing state.
            mSvPayment.stopFreshing();
        }

    }
}
