/*
 * Shows the current class's homework as a paged list with pull-to-refresh and load-more. Refresh
 * resets pageNumber to 1 and load-more increments it; loadData then requests that page.
 * onApiResult either replaces the list (page 1) or appends to it, and a short page ends load-more.
 * Whether the account is a teacher decides the response class, the list field, the adapter setter
 * and the detail screen opened on click. Returning from the detail screen with RESULT_OK triggers
 * a fresh reload.
 */
package net.dalretec.parents.homework_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.adapter.HomeworkAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkListItem;
import net.dalretec.parents.homework_module.bean.HomeworkParentsListItem;

/**
 * 作业
 */
public class HomeworkActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Homework list with pull-to-refresh and load-more. Teacher and parent accounts use different
     * item types and lists.
     */
    @BindView(R.id.swipeView)
    SwipeView mSwipeView;
    @BindView(R.id.ll_publish_homework)
    LinearLayout mLlPublishHomework;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_publish_homework)
    TextView mTvPublishHomework;
    @BindView(R.id.placeholder_view_id)
    LinearLayout mLlPlaceholder;
    private HomeworkAdapter mAdapter;
    /**
     * pageSize is also the threshold in onApiResult. A reply with fewer items than this is treated
     * as the last page.
     */
    private int pageSize = 10;
    /**
     * Page numbers start at 1. onApiResult reads the current value to decide between replacing and
     * appending, so it reflects the page last requested.
     */
    private int pageNumber = 1;
    static String title_key = "titleKey";
    /**
     * Both lists stay null until the first successful response. After that, the same instance is
     * kept, cleared or extended, and shared with the adapter. Only the list matching the account
     * type is ever filled.
     */
    private List<HomeworkListItem.DataListBean> mHomeworkList;
    private List<HomeworkParentsListItem.DataBean> mParentsHomeworkList;

    public static void StartAct(Context context, String title) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        intent.putExtra(title_key, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The class name comes from shared preferences and is formatted into the
        // current_class_format string.
        mTvClass.setText(String.format(getString(R.string.current_class_format), SharedPreferenceHandler.getClassName(mContext)));
        // Only a teacher can publish, so parents never see the publish bar.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            mLlPublishHomework.setVisibility(View.GONE);
            setNavbarTitle(getString(R.string.homework));
        } else {
            setNavbarTitle(getString(R.string.homework_publish_title));

        }
        mAdapter = new HomeworkAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onApiResult clear the list instead of appending to
                // it.
                pageNumber = 1;
                loadData();
            }
        });

        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the request. If the request fails, onApiError steps
                // it back.
                pageNumber++;
                loadData();
            }
        });

        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast must match the account type, because only that account's list is filled. For
                // a teacher, getItems supplies the data; for a parent, getP_items
                // does.
                if (KindergartenApplication.getInstance().isTeacher()) {
                    HomeworkListItem.DataListBean dataListBean = (HomeworkListItem.DataListBean) mAdapter.getItems().get(position);
                    HomeworkDetailActivity.StartAct(mContext, dataListBean.getId());
                } else {
                    HomeworkParentsListItem.DataBean item = (HomeworkParentsListItem.DataBean) mAdapter.getP_items().get(position);
                    ParentsHWDetailActivity.StartAct(mContext, item.getId());
                }

            }
        });
        mSwipeView.startRefresh();
    }

    private void loadData() {
        ProgressSubscriber subscriber = new ProgressSubscriber(this, mContext, false, ApiType.hwList, null);
        // The response class follows the account type, and onApiResult checks it with instanceof.
        Class mClass = KindergartenApplication.getInstance().isTeacher() ? HomeworkListItem.class : HomeworkParentsListItem.class;
        DataLoader.getInstance(mContext).homeworkList(subscriber, pageNumber, pageSize, mClass);
    }

    /**
     * Wired by the generated binding as the click handler of tv_publish_homework. Any other id is
     * ignored.
     */
    public void viewClick(View v){
        switch (v.getId()){
            case R.id.tv_publish_homework:
                PublishHomeworkActivity.StartAct(mContext,-1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // 0x3e9 is the request code HomeworkDetailActivity.StartAct launches with. That
                // screen returns RESULT_OK after a publish, so the list is reloaded from the top.
                if (requestCode == 0x3e9) {
                    mSwipeView.startRefresh();

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object param) {
        // The spinner is stopped for every result, before the payload type is checked.
        mSwipeView.stopFreshing();
        // Payloads of any other type are ignored, leaving the list as it is.
        if (data instanceof HomeworkListItem || data instanceof HomeworkParentsListItem) {
            if (KindergartenApplication.getInstance().isTeacher()) {
                // On the very first response, the list is created and handed to the adapter. The
                // short-page check and the reload re-enable below run only on later responses.
                if (mHomeworkList == null) {
                    mHomeworkList = new ArrayList<>();
                    mHomeworkList.addAll(((HomeworkListItem) data).getData_list());
                    mAdapter.setItems(mHomeworkList);
                } else {
                    if (pageNumber == 1) {
                        mHomeworkList.clear();
                        mHomeworkList.addAll(((HomeworkListItem) data).getData_list());
                        // Load-more is switched back on, because an earlier short page may have
                        // ended it.
                        mSwipeView.setReLoadAble(true);
                    } else {
                        mHomeworkList.addAll(((HomeworkListItem) data).getData_list());
                    }
                    // With pageSize 10, a page 3 reply of 7 items calls ReLoadComplete and stops
                    // further loading. A reply of exactly 10 leaves load-more on, so one more
                    // request is needed to find the end.
                    if (((HomeworkListItem) data).getData_list().size() < pageSize) {
                        mSwipeView.ReLoadComplete();
                    }
                    // The adapter holds this same list instance, so a change notification is
                    // enough to redraw it.
                    mAdapter.notifyDataSetChanged();
                }
                // Type 1 checks the teacher list and type 2 the parent list, so the empty view
                // reflects whichever list the account uses.
                placeholder(1);
            } else {
                if (mParentsHomeworkList == null) {
                    mParentsHomeworkList = new ArrayList<>();
                    mParentsHomeworkList.addAll(((HomeworkParentsListItem) data).getData());
                    mAdapter.setP_items(mParentsHomeworkList);
                } else {
                    if (pageNumber == 1) {
                        mParentsHomeworkList.clear();
                        mParentsHomeworkList.addAll(((HomeworkParentsListItem) data).getData());
                        mSwipeView.setReLoadAble(true);
                    } else {
                        mParentsHomeworkList.addAll(((HomeworkParentsListItem) data).getData());
                    }
                    if (((HomeworkParentsListItem) data).getData().size() < pageSize) {
                        mSwipeView.ReLoadComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Type 2 checks the parent list. Type 1, used above, checks the teacher list.
                placeholder(2);
            }
        }
    }

    private void placeholder(int type) {
        if (type == 1) {
            // The placeholder shows only when the list has no items. For example, page 1 returning
            // 0 items shows it, and any item hides it.
            Boolean aBoolean = mHomeworkList.size() == 0 ? true : false;
            mLlPlaceholder.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        } else {
            Boolean aBoolean = mParentsHomeworkList.size() == 0 ? true : false;
            mLlPlaceholder.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object param) {
        // On error the spinner stops and the list keeps what it already shows; a failed later
        // page is stepped back so that it is requested again.
        mSwipeView.stopFreshing();
        // If page 3 fails, pageNumber drops back to 2, so the next load-more asks for page 3
        // again. A failure on page 1 leaves the number at 1.
        if (apiType == ApiType.hwList && pageNumber > 1) {
            pageNumber--;
            // Ends the load-more indicator, which the plain stopFreshing call above does not
            // cover.
            mSwipeView.stopReLoad();
        }
    }
}
