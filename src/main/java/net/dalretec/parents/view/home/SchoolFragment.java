/*
 * Campus home screen: a news list under a header view with banner, information and module
 * sections. initView builds the list and asks the presenter for the campus index of the stored
 * school. initData receives the reply, reveals the header and fills both the header and the list.
 * Two frames act as login and exit buttons; they are shown only when no login info is stored, and
 * their clicks go through myOnClick.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CampusNewsAdapter;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.presenter.home.CampusPresenter;
import net.dalretec.parents.viewinterface.home.CampusContract;

/**
 * 校园主页
 */

public class SchoolFragment extends BaseFragment implements CampusContract.View {

    HeaderListView listView;
    TextView mTvTitle;
    FrameLayout flLeft;
    FrameLayout flPersonImg;

    private String schoolId;
    private CampusNewsAdapter listAdapter;
    private CampusHeaderView headerView;
    public CampusIndex mIndex;

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_school_home, null);
    }

    @Override
    public void initView() {
        // The presenter is created first because the index request below goes through it.
        createPresenter(mPresenter = new CampusPresenter(this, mContext));

        schoolId = SharedPreferenceHandler.getSchoolId(mContext);
        headerView = new CampusHeaderView(mContext);
        // The header is added before setAdapter and marked non-selectable, so taps on it are not
        // handled as list item clicks.
        listView.addHeaderView(headerView, null, false);
        listAdapter = new CampusNewsAdapter(mContext);
        listAdapter.setFrom("home");
        listView.setAdapter(listAdapter);
        // Hidden until initData supplies data.
        headerView.setVisibility(View.GONE);
        // With no stored school id, no index is requested and the login and exit frames keep the
        // visibility set in the layout.
        if (schoolId == null) {
            return;
        }
        ((CampusPresenter) mPresenter).index(schoolId);

        if (DataLoader.getInstance(mContext).getLoginInfo() == null) {
            flLeft.setVisibility(View.VISIBLE);
            flPersonImg.setVisibility(View.VISIBLE);
        } else {
            flLeft.setVisibility(View.GONE);
            flPersonImg.setVisibility(View.GONE);
        }
    }


    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if (schoolId == null) {
                return;
            }
            ((CampusPresenter) mPresenter).index(schoolId);
        }
    };


    @Override
    public void initData(CampusIndex mIndex) {
        this.mIndex = mIndex;
        headerView.setVisibility(View.VISIBLE);
        // Banner, information and module sections go to the header, and the news list goes to the
        // adapter.
        headerView.setData(this.mIndex.banner, this.mIndex.information, this.mIndex.module);
        listAdapter.setmList(this.mIndex.news);
    }


    @Override
    public void onCompelite() {

    }

    /**
     * The view binding wires this to both frames. The person frame opens login with a bottom slide
     * animation. The left frame asks the host to show its exit dialog, so the host must be a
     * HomeActivity.
     */
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.fl_person_img:
                LoginActivity.startTargetActivity(mContext);
                mContext.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                break;
            case R.id.fl_left:
                ((HomeActivity) mContext).showExitAlertDialog();
                break;
        }
    }
}
