/*
 * Shows the guest home screen: a pull-to-refresh list with a header view and footer, filled from
 * one home-data request. A refresh calls loadData, whose subscriber delivers the reply to
 * onApiResult or onApiError. dataHolder flattens the reply's sections into one list of header and
 * content entries for TouristListAdapter. Item taps go to showDetail, section "more" taps come
 * back through listListener, and scrolling recolours the top bar.
 */
package net.dalretec.parents.frame_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.adapter.TouristListAdapter;
import net.dalretec.parents.frame_module.bean.TouristHome;
import net.dalretec.parents.frame_module.view.HeaderLevelView;
import net.dalretec.parents.pay_module.ParentingListActivity;
import net.dalretec.parents.view.home.CampusActivity;
import net.dalretec.parents.view.home.NewsDetailActivity;
import net.dalretec.parents.view.home.NewsListActivity;

public class TouristActivity extends BaseActivity implements SubscriberOnNextListener{
    private SwipeView refreshLayout;
    private HeaderLevelView topview;
    private TouristListAdapter     listAdapter;
    private View navBar;
    private TextView   welcome_tv;
    private Button     login_bt;

    /**
     * Handles a section header's "more" action by the section type the adapter reports; the school
     * section has no target.
     */
    private TouristListAdapter.TouristListListener listListener=new TouristListAdapter.TouristListListener() {
        @Override
        public void showMore(TouristListAdapter.TouristListType touristListType) {
            switch (touristListType) {
                case school:
                    break;
                case news:
                    NewsListActivity.startTargetActivity(mContext);
                    break;
                case knowledge:
                    ParentingListActivity.startTagActivity(mContext);
                    break;
            }
        }
    };

    public static void startTagActivity(Context context) {
        Intent intent = new Intent(context, TouristActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the saved school id each time the screen returns to the foreground, so a school
        // opened earlier through showDetail does not carry over.
        SharedPreferenceHandler.saveSchoolId(mContext,null);
    }

    /**
     * Extends the top bar under the status bar by adding the status bar height both as top padding
     * and to the bar's height, so the bar's own content keeps its space. It needs navBar already
     * looked up, so onCreate calls it last.
     */
    private void setupNavbarHeight() {
        int statusBarHeight = NavigationBarActivity.getStatusBarHeight(mContext);
        navBar.setPadding(0,statusBarHeight,0,0);
        ViewGroup.LayoutParams params = navBar.getLayoutParams();
        params.height += statusBarHeight;
        navBar.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourist);

        refreshLayout = (SwipeView) findViewById(R.id.refresh_view_id);
        // Each pull-down issues a fresh request; the indicator is stopped in onApiResult or
        // onApiError.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        topview = new HeaderLevelView(mContext);
        topview.loadViewData(HeaderLevelView.PersonType.Tourists,null,null);

        navBar = findViewById(R.id.top_navbar_id);
        welcome_tv = (TextView) findViewById(R.id.school_name_tv_id);
        login_bt = (Button) findViewById(R.id.setting_iv_id);
        // The button in the login slot only closes this screen.
        login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        View footView = View.inflate(mContext, R.layout.view_tourist_foot, null);
        // Header and footer are added before the adapter is set, which older ListView versions
        // require. The header shifts every list position up by one.
        refreshLayout.getListView().addHeaderView(topview);
        refreshLayout.getListView().addFooterView(footView);

        refreshLayout.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                setTopNavbarAlpha();
            }
        });
        listAdapter = new TouristListAdapter(mContext,listListener);
        refreshLayout.setAdapter(listAdapter);

        refreshLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i > 0) {
                    // Subtracting one maps the list position back to an adapter index. The footer
                    // then maps to one past the last item, which the bounds check in showDetail
                    // ignores.
                    showDetail(i - 1);
                }
            }
        });
        refreshLayout.startRefresh();

        setupNavbarHeight();
    }

    /**
     * Sets the top bar's background alpha from the header's top offset, which goes negative as the
     * list scrolls up. For example, at offset 0 the bar is transparent and at -40 its alpha is 40.
     * Below -65 the alpha jumps to 255 and the dark text and pressed icon are used; otherwise the
     * text is white and the icon is normal.
     */
    private void setTopNavbarAlpha() {
        int top = topview.getTop();
        // once the header has scrolled far enough, show an opaque navbar with dark content
        if (top < -65) {
            top = 255;
            login_bt.setBackgroundResource(R.mipmap.tourist_icon_denglu_per);
            welcome_tv.setTextColor(getResources().getColor(R.color.color33));
        } else {
            welcome_tv.setTextColor(getResources().getColor(R.color.colorWhite));
            login_bt.setBackgroundResource(R.mipmap.icon_denglu);
        }
        top = Math.abs(top);
        navBar.getBackground().setAlpha(top);
    }

    private void loadData() {
        // A new subscriber is made for each request, with this activity as listener, so the reply
        // arrives tagged ApiType.TouristHome.
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.TouristHome, null);
        DataLoader.getInstance(mContext).touristHome(mSubscriber,"https://api.kindergarten.example/public/unchecked_index");
    }

    /**
     * Opens the target for the adapter entry at index i. A school entry saves its school id first,
     * then opens the campus screen or the parent home depending on the app's role. News and
     * knowledge entries open the detail screen with their own id.
     */
    private void showDetail(int i) {
        if (i < listAdapter.getItems().size()) {
            TouristHome.ItemsBean.DataBean itemsBean = listAdapter.getItems().get(i);
            switch (itemsBean.touristListType) {
                case school:
                    SharedPreferenceHandler.saveSchoolId(mContext,itemsBean.school_id);
                    if (KindergartenApplication.getInstance().isTeacher()) {
                        CampusActivity.StartAct(mContext, itemsBean.school_id);
                    } else {
                        ParentHomeActivity.startTargetActivity(mContext);
                    }
                    break;
                case news:
                    NewsDetailActivity.startTargetActivity(mContext, itemsBean.news_id,false);
                    break;
                case knowledge:
                    NewsDetailActivity.startTargetActivity(mContext,String.valueOf(itemsBean.article_id),"parentingStory");
                    break;
            }
        }
    }

    /**
     * Builds the header entry for a reply section, with the type string choosing the list type and
     * the title. An unknown type keeps type school and an empty title, so the adapter draws it as
     * a content row, not a header.
     */
    private TouristHome.ItemsBean.DataBean getClassName(TouristHome.ItemsBean item) {
        TouristListAdapter.TouristListType touristListType = TouristListAdapter.TouristListType.school;
        String title = "";
        switch (item.type) {
            case "school":
                title = getString(R.string.touris_class_title_schools);
                break;
            case "news":
                touristListType = TouristListAdapter.TouristListType.news;
                title = getString(R.string.touris_class_title_new);
                break;
            case "knowledge":
                touristListType = TouristListAdapter.TouristListType.knowledge;
                title = getString(R.string.touris_class_title_knowledge);
                break;
        }
        TouristHome.ItemsBean.DataBean type = new TouristHome.ItemsBean.DataBean();
        type.class_name = title;
        type.touristListType = touristListType;
        return type;
    }

    /**
     * Flattens the reply into each section's header entry followed by its data entries, tagging
     * those entries in place with the section's type. For example, a school section with 2 entries
     * and a news section with 3 give 7 rows: a header, 2 schools, a header and 3 news.
     */
    private void dataHolder(TouristHome entity) {
        ArrayList<TouristHome.ItemsBean.DataBean> list = new ArrayList<>();
        for (TouristHome.ItemsBean item : entity.items) {
             TouristHome.ItemsBean.DataBean className = getClassName(item);
            list.add(className);

            for (TouristHome.ItemsBean.DataBean data : item.data) {
                data.touristListType = className.touristListType;
                list.add(data);
            }
        }
        // The adapter keeps this list by reference, and the notify call is what makes the list
        // redraw.
        listAdapter.setItems(list);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApiResult(Object data, ApiType dataType, Object extra) {
        // Other reply types are ignored, but the indicator stops either way.
        if (data instanceof TouristHome) {
            dataHolder((TouristHome) data);
        }

        refreshLayout.stopFreshing();
    }

    @Override
    public void onApiError(ApiResult result, ApiType dataType, Object extra) {
        refreshLayout.stopFreshing();
        // A toast appears only when the error carries a message.
        if (result.message != null) {
            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
        }
    }
}
