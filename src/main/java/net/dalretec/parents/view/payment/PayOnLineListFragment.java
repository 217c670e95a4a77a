/*
 * Shows a paged list of charge records in a SwipeView, filtered by a type string that must be set
 * through setType before initView runs, because the adapter and listeners are set up from it. A
 * pull-to-refresh resets to page 1, and load-more moves to the next page, but only type "1" gets
 * load-more. Each load calls DataLoader.chargeList with the type, page number and page size. The
 * reply comes back in onApiResult, which replaces or appends rows depending on isRemoreLoading. It
 * also turns load-more on or off by whether the page was full. Errors roll the page number back,
 * and a pay-finish event clears the list and refreshes it.
 */
package net.dalretec.parents.view.payment;

import android.view.View;
import android.view.ViewGroup;

import com.prirario.Utils;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.PayOnlineListAdapter;
import net.dalretec.parents.bean.PayOnlineList;

public class PayOnLineListFragment extends BaseFragment implements SubscriberOnNextListener {

    /**
     * Filled in by PayOnLineListFragment_ViewBinding from R.id.swipeview, so it must be bound
     * before initView touches it.
     */
    SwipeView mSwipeview;

    private PayOnlineListAdapter mAdapter;
    private int mPageNo;
    private ProgressSubscriber mSubscriber;
    /**
     * Read once in initView for the adapter and listeners, so a later setType does not change
     * them; it is still sent as the filter on every request.
     */
    private String type = "-1";
    /**
     * Set by whichever listener started the request, and read in onApiResult and onApiError: false
     * means the result replaces the rows, true means it is appended.
     */
    private boolean isRemoreLoading = false;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private int mPageSize = 15;

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_pay_online_list, null);
    }

    @Override
    public void initView() {
        mSwipeview.getListView().setDivider(getResources().getDrawable(R.color.color_fa));
        mSwipeview.getListView().setDividerHeight(Utils.dipToPixels(mContext, 10.0F));
        // Load-more stays off until a full first page arrives for type "1".
        mSwipeview.setReLoadAble(false);
        mSwipeview.setAdapter(mAdapter = new PayOnlineListAdapter(mContext));
        mAdapter.setType(type);
        mSwipeview.setOnRefreshListener(() -> {
            mPageNo = 1;
            isRemoreLoading = false;
            loadListData();
        });
        if (type.equalsIgnoreCase("1")) {
            mSwipeview.setOnReLoadListener(() -> {
                mPageNo += 1;
                isRemoreLoading = true;
                loadListData();
            });
        }
        mSwipeview.getListView().setOnItemClickListener((adapterView, view, i, l) -> {
            PayOnlineList.PayOnlineBean bean = mAdapter.getItem(i);
            // Type "2" rows open WaitPayActivity and every other type opens PaidActivity, each
            // with the row's id.
            if (type.equals("2")) {
                WaitPayActivity.StartAct(mContext, bean.id);
            } else {
                PaidActivity.StartAct(mContext, bean.id);
            }
        });
        mSwipeview.startRefresh();
    }

    private void loadListData() {
        // A new subscriber is made for each request, with the progress flag false; the reply
        // reaches onApiResult tagged ApiType.charge_list.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.charge_list, null);
        DataLoader.getInstance(mContext)
                .chargeList(mSubscriber, type, mPageNo, mPageSize);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onApiResult(Object t, ApiType type, Object tag) {
        switch (type) {
            case charge_list:
                if (t instanceof PayOnlineList) {
                    PayOnlineList list = (PayOnlineList) t;
                    if (list.data != null && list.data.size() > 0) {
                        if (!isRemoreLoading) {
                            // On refresh the rows are replaced: with 15 rows, type "1" gets
                            // load-more turned on; with 9 rows, load-more is turned off and marked
                            // complete.
                            mAdapter.addList(new ArrayList<PayOnlineList.PayOnlineBean>(list.data), true);
                            if (list.data.size() < mPageSize) {
                                mSwipeview.setReLoadAble(false);
                                mSwipeview.ReLoadComplete();
                            } else {
                                if (this.type.equalsIgnoreCase("1")) {
                                    mSwipeview.setReLoadAble(true);
                                }
                            }
                            mSwipeview.stopFreshing();
                        } else {
                            // On load-more the rows are appended, and a short page, such as 4 of
                            // 15, marks loading complete.
                            mAdapter.addList(new ArrayList<PayOnlineList.PayOnlineBean>(list.data), false);
                            mSwipeview.stopReLoad();
                            if (list.data.size() < mPageSize) {
                                mSwipeview.ReLoadComplete();
                            }
                        }
                    } else {
                        // An empty or missing page ends both refresh and load-more; on refresh the
                        // old rows are cleared.
                        if (!isRemoreLoading) {
                            mAdapter.clear();
                        }
                        mSwipeview.setReLoadAble(false);
                        mSwipeview.stopFreshing();
                        mSwipeview.ReLoadComplete();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        super.onApiError(result, type, tag);
        // A failed next-page load stops its spinner and steps the page number back for a retry.
        if (isRemoreLoading) {
            // If loading page 3 fails, mPageNo goes back to 2, so the next load-more asks for page
            // 3 again.
            mPageNo -= 1;
            mSwipeview.stopReLoad();
        }
        mSwipeview.stopFreshing();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        BaseEventType type = (BaseEventType) event.type;
        switch (type) {
            case EventType_Pay_Finish:
                // Clears the rows and resets the paging state so the refresh after a payment
                // starts again from page 1.
                mAdapter.clear();
                mPageNo = 1;
                isRemoreLoading = false;
                mSwipeview.startRefresh();
                break;
            default:
                break;
        }
    }
}
