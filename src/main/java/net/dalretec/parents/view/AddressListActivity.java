/*
 * Shows contacts fetched through DataLoader in a SwipeView and narrows them by a name typed into a
 * search box. Every pull-to-refresh runs loadListData, which resets the search state and requests
 * the contacts. onApiResult keeps the reply as both mList and the backup mCopyList and fills the
 * adapter. The search button filters mList into mSearchList, or puts mCopyList back when the query
 * is empty. Both lists are static, so every instance of the activity shares them.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AddressListAdapter;
import net.dalretec.parents.bean.AddressList;
import net.dalretec.parents.frame_module.login.MaxTextLengthFilter;

/**
 * 类描述     通讯录
 */
public class AddressListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Set by AddressListActivity_ViewBinding when onCreate calls ButterKnife.bind; they are null
     * before that and after unbind.
     */
    EditText mEtSearch;
    TextView mTvSearch;
    SwipeView mSwipeview;
    TextView mTvNotFound;
    TextView mTvNodata;


    public static void startTargetActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, AddressListActivity.class);
        mActivity.startActivity(intent);
    }

    private boolean isRemoreLoading;
    private int mPageNo;
    private AddressListAdapter mAdapter;
    /**
     * Full contact list from the last successful load, used to restore the list when the search
     * text is cleared; after a non-empty load it is the same list object as mList.
     */
    private static ArrayList<AddressList.SubContacts> mCopyList;
    private ArrayList<AddressList.SubContacts> mSearchList;
    /**
     * Query of the last search; a repeat of it, compared ignoring case, is skipped. Reset to null
     * on each load.
     */
    private String mLastString = null;

    /**
     * List that searches run over; filtering never replaces it, so each search scans every loaded
     * contact rather than the previous results.
     */
    private static ArrayList<AddressList.SubContacts> mList  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.address_list));
        setRightImage(null, View.GONE);
        initViews();
    }

    private void initViews() {

        mSwipeview.setAdapter(mAdapter = new AddressListAdapter(this));

        mSwipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });

        mSwipeview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mSearchList = new ArrayList<>();
        mCopyList = new ArrayList<>();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Adds MaxTextLengthFilter with a limit of 20 and a string resource; setFilters replaces
        // any filters the EditText had.
        mEtSearch.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext,
                R.string.login_name_length_filter, 20)});
        // The first load goes through the refresh listener, once mSearchList exists for it to clear.
        mSwipeview.startRefresh();
    }

    /**
     * Clears the search box, the match list and mLastString so a reload starts from the full list,
     * then asks DataLoader for contacts; the reply comes back through onApiResult or onApiError
     * tagged ApiType.Contacts.
     */
    private void loadListData() {
        mTvNodata.setVisibility(View.GONE);
        mEtSearch.setText("");
        mSearchList.clear();
        mLastString = null;
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.Contacts, null);
        DataLoader.getInstance(mContext).contacts(mSubscriber);
    }


    public void viewsOnClick(View mView) {
        switch (mView.getId()) {
            case R.id.tv_search:
                final View fView = mView;
                // The search text is disabled for 1200 ms after each click, so quick repeated taps
                // don't rerun the search.
                fView.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fView.setEnabled(true);
                    }
                }, 1200);

                String searchString = mEtSearch.getText().toString().trim();
                mSearchList.clear();
                // mLastString is updated without comparison when either string is empty; only two
                // non-empty queries are compared, so "Li" then "li" returns early here and leaves
                // the shown list as it was.
                if (Utils.isTextEmpty(searchString) || Utils.isTextEmpty(mLastString)) {
                    mLastString = searchString;
                } else {
                    if (mLastString.equalsIgnoreCase(searchString))
                        return;
                    mLastString = searchString;
                }
                // An empty query shows the whole stored list again and hides the not-found text.
                if (Utils.isTextEmpty(searchString)) {
                    mTvNotFound.setVisibility(View.GONE);
                    mList = mCopyList;
                    mAdapter.setmList(mList);
                } else {
                    if (mList != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            String name = mList.get(i).name;
                            if (Utils.isTextEmpty(name))
                                continue;
                            // Matching is a case-sensitive substring test: with names "Li Lei" and
                            // "Wang Li", the query "Li" keeps both and "li" keeps neither. Empty
                            // names are skipped and no item is added twice.
                            if (name.contains(searchString) && !mSearchList.contains(mList.get(i))) {
                                mSearchList.add(mList.get(i));
                            }
                        }
                        if (mSearchList.size() > 0) {
                            mTvNotFound.setVisibility(View.GONE);
                            mAdapter.setmList(mSearchList);
                        } else {
                            // No match gives a toast plus the not-found text, and the adapter is
                            // emptied and redrawn.
                            showToast(getString(R.string.has_not_found));
                            mTvNotFound.setVisibility(View.VISIBLE);
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object object) {
        switch (apiType) {
            case Contacts:
                // Only a Contacts reply carrying an AddressList is handled; anything else leaves
                // the screen unchanged.
                if (data instanceof AddressList) {

                    AddressList addressList = (AddressList) data;
                    mList = addressList.data;
                    // An empty result shows the no-data text, empties the shown list and mCopyList,
                    // and stops the refresh before returning.
                    if (mList == null || mList.size() == 0) {
                        mTvNodata.setVisibility(View.VISIBLE);
                        mCopyList = new ArrayList<>();
                        mAdapter.clear();
                        mSwipeview.stopFreshing();
                        return;
                    }
                    // mCopyList and mList now refer to the same list, which a later empty search
                    // restores.
                    mCopyList = addressList.data;
                    mAdapter.setmList(mList);
                    mSwipeview.stopFreshing();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object object) {
        super.onApiError(result, apiType, object);
        mSwipeview.stopFreshing();
    }
}
