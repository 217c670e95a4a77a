/*
 * Shows a pull-to-refresh list of schools to a user who may not be logged in, with a tourist-style
 * header above the rows. initView wires up the refresh listener, header, adapter and click
 * handler, then starts a refresh. Each refresh calls loadData, whose subscriber reports back
 * through onApiResult or onApiError, and both of these stop the spinner. dataHolder fills
 * mDataList, the same list the adapter was given, so the list is changed in place and the adapter
 * is told to redraw. Tapping a row shows a login dialog when no login info was found, otherwise it
 * opens that school's campus page.
 */
package net.dalretec.parents.view.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.TouristCampusAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.bean.TouristHome;
import net.dalretec.parents.frame_module.view.HeaderLevelView;

/**
 * description:未登录用户园所列表
 */

public class TouristCampusFragment extends BaseFragment implements SubscriberOnNextListener {
    @BindView(R.id.refresh_sv_id)
    SwipeView refreshLayout;
    private ProgressSubscriber mSubscriber;
    private AppUserInfo mUserInfo;
    /**
     * Rows shown by the adapter; only dataHolder replaces its contents.
     */
    private List<TouristHome.ItemsBean.DataBean> mDataList = new ArrayList<>();
    private HeaderLevelView topview;
    private TouristCampusAdapter adapter;


    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_tourist_campus, null);
    }

    @Override
    public void initView() {
        // Assigned only here, so the click handler below sees the login state as it was when the
        // view was set up.
        mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        topview = new HeaderLevelView(mContext);
        topview.loadViewData(HeaderLevelView.PersonType.Tourists,null,null);
        refreshLayout.getListView().addHeaderView(topview);

        adapter = new TouristCampusAdapter(mContext);
        adapter.setItems(mDataList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // position 0 is the header view
                if(pos > 0){
                    if(null == mUserInfo){
                        ((ParentHomeActivity)getActivity()).showLoginDialog("查看幼儿园详情，请先登录！",false);
                    }else {
                        // Rows are offset by the header: a tap at pos 3 reads mDataList index 2.
                        CampusActivity.StartAct(mContext, mDataList.get(pos - 1).school_id);
                    }
                }
            }
        });

        refreshLayout.startRefresh();
    }

    private void loadData() {
        // A new subscriber is made for each refresh; this fragment is its listener, so the reply
        // arrives in onApiResult or onApiError.
        mSubscriber = new ProgressSubscriber<TouristHome>(this, mContext, false, ApiType.TouristHome,null);
        DataLoader.getInstance(mContext).touristHome(mSubscriber, "https://api.campus-app.example/public/unchecked_index");
    }

    private void dataHolder(TouristHome data) {
        List<TouristHome.ItemsBean> itemsBeanList = data.items;
        // Only the first item whose type is "school" is used; its data replaces the list and the
        // loop stops. If no such item exists, the list keeps its previous rows.
        for (TouristHome.ItemsBean bean : itemsBeanList) {
            if (bean.type.equals("school")) {
                if (!mDataList.isEmpty()) {
                    mDataList.clear();
                }
                List<TouristHome.ItemsBean.DataBean> dataBeans = bean.data;

                mDataList.addAll(dataBeans);
                adapter.notifyDataSetChanged();
                break;
            }

        }

    }

    @Override
    public void onApiResult(Object result, ApiType method, Object tag) {
        if (result instanceof TouristHome) {
            this.dataHolder((TouristHome) result);
        }
        // Runs whether or not the result was a TouristHome, so a reply of any kind stops the
        // spinner.
        refreshLayout.stopFreshing();
    }

    /**
     * Errors stop the refresh spinner and go on to the base handling.
     */
    @Override
    public void onApiError(ApiResult error, ApiType method, Object tag) {
        refreshLayout.stopFreshing();
        super.onApiError(error, method, tag);
    }


}
