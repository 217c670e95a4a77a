/*
 * Shows a school's campus home page: a header with banner, information and module data above a
 * news list inside a pull-to-refresh SwipeView. initView picks the school id, sets up the list and
 * starts a refresh. Each refresh asks CampusPresenter to load the index for that id. The contract
 * callbacks initData and onCompelite end the refreshing state.
 */
package net.dalretec.parents.view.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prirario.widget.SwipeView;

import net.draberex.BaseFragment;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CampusNewsAdapter;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.presenter.home.CampusPresenter;
import net.dalretec.parents.viewinterface.home.CampusContract;

public class CampusFragment extends BaseFragment implements CampusContract.View {

    @BindView(R.id.refresh_sv_id)
    SwipeView refreshLayout;
    private CampusHeaderView mHeadView;
    private CampusNewsAdapter listAdapter;
    private String mSchoolId;
    /**
     * Last index received, kept public so other code can read it after loading.
     */
    public CampusIndex mIndex;

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.frament_campus_home, null);
    }

    @Override
    public void initView() {
        createPresenter(mPresenter = new CampusPresenter(this, mContext));
        // The stored school id is the default; a "schoolId" fragment argument overrides it.
        mSchoolId = SharedPreferenceHandler.getSchoolId(mContext);

        if (getArguments() != null) {
            if (getArguments().containsKey("schoolId")) {
                mSchoolId = getArguments().getString("schoolId");
            }
        }

        listAdapter = new CampusNewsAdapter(mContext);
        listAdapter.setFrom("home");

        mHeadView = new CampusHeaderView(mContext);
        // The header is added before the adapter is set and is not selectable. It stays hidden
        // until the first index arrives.
        refreshLayout.getListView().addHeaderView(mHeadView, null, false);
        mHeadView.setVisibility(View.GONE);
        refreshLayout.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a school id, a refresh requests nothing.
                if (mSchoolId == null) return;
                ((CampusPresenter) mPresenter).index(mSchoolId);
            }
        });

        // Starts the first load as soon as the refresh listener is in place.
        refreshLayout.startRefresh();
    }

    @Override
    public void initData(CampusIndex mIndex) {
        this.mIndex = mIndex;
        mHeadView.setVisibility(View.VISIBLE);
        // The header gets the three index parts, and the news list replaces the adapter's
        // contents.
        mHeadView.setData(this.mIndex.banner, this.mIndex.information, this.mIndex.module);
        listAdapter.setmList(this.mIndex.news);
        refreshLayout.stopFreshing();
    }

    @Override
    public void onCompelite() {
        // Ends the refresh indicator through the contract, independently of initData, which also
        // ends it.
        refreshLayout.stopFreshing();
    }
}
