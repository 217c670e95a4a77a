/*
 * Shows a student's growth history as a paged list, ten entries per page, with pull-to-refresh,
 * load-more and delete. Refresh resets mPageNo to 1 and load-more increments it, and both then
 * call loadListData. onApiResult replaces or appends the page depending on isReMoreLoading, and
 * onApiError undoes the step of a failed load-more. A finished delete, or an
 * EventType_Refresh_Find event such as the one both publish screens post after saving, calls
 * startRefresh on the list.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.StudentGrowUpAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.growthManual.StudentGrowUpHistoryList;

public class StudentGrowUpActivity extends NavigationBarActivity implements SubscriberOnNextListener, StudentGrowUpAdapter.IDeleteCallback {

    SwipeView mSwipeView;
    ImageView mIvEdit; 
    View placeholder_view;

    /**
     * Page number sent with the next request; reset to 1 on each refresh.
     */
    private int mPageNo;
    /**
     * Tells the result handler whether a page came from load-more (append) or refresh (replace).
     */
    private boolean isReMoreLoading;
    private int mPageSize = 10;
    private StudentGrowUpAdapter mAdapter;
    private String mSchoolregid;

    public static void StartAct(Context context, String schoolregid, String name){
        Intent intent = new Intent(context, StudentGrowUpActivity.class);
        intent.putExtra("schoolregid", schoolregid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_grow_up);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        mSchoolregid = intent.getStringExtra("schoolregid");
        setNavbarTitle(String.format(mContext.getResources().getString(R.string.student_growth_title), name));
        setRightImageStaus(View.GONE);
        mAdapter = new StudentGrowUpAdapter(mContext, this);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                mPageNo = 1;
                isReMoreLoading = false;
                loadListData(mSchoolregid);
            }
        });

        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Steps the page before requesting it; onApiError steps it back if the request
                // fails.
                mPageNo += 1;
                isReMoreLoading = true;
                loadListData(mSchoolregid);
            }
        });

        mSwipeView.startRefresh();
    }

    /**
     * Each call replaces mSubscriber, so only the latest request's subscriber is kept.
     */
    private void loadListData(String mSchoolregid){
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.studentUpHistory, null);
        DataLoader.getInstance(mContext).studentUpHistory(mSubscriber, mSchoolregid, mPageNo, mPageSize);
    }

    public void myOnClick(View view) {
        switch (view.getId()){
            case R.id.iv_edit:
                String name = getIntent().getStringExtra("name");
                // The student's schoolregid becomes the id that PublishGrowUpActivity saves
                // against.
                PublishGrowUpActivity.StartAct(mContext,mSchoolregid, name);
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        switch ((BaseEventType)baseEvent.type){
            case EventType_Refresh_Find:
                mSwipeView.startRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void deleteItem(String id) {
        // Called through the adapter's delete callback. This subscriber is created with true,
        // unlike the list load's false.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.deleteClassAlbum, null);
        DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, id);
    }

    private void placeholder(){
        // Shows the empty-state view when the adapter has no list or an empty one.
        boolean wheFlag = (mAdapter.getmList() == null || mAdapter.getmList().size() == 0);
        placeholder_view.setVisibility(wheFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onApiResult(Object result, ApiType api, Object extra) {
        switch (api){
            case studentUpHistory:
                // Results of any other type are ignored, and the spinner is left as it is.
                if (result instanceof StudentGrowUpHistoryList){
                    StudentGrowUpHistoryList list = (StudentGrowUpHistoryList) result;
                    ArrayList<StudentGrowUpHistoryList.StudentGrowUpEntity> datas = (ArrayList<StudentGrowUpHistoryList.StudentGrowUpEntity>) list.getData();
                    // An empty page clears the whole list, unless it came from loading more.
                    if(datas != null && datas.size() > 0){
                        if(!isReMoreLoading){
                            mAdapter.setmList(datas);
                        }else {
                            mAdapter.addList(datas);
                        }
                        // Load-more stays on only after a full page. With mPageSize 10, a page of
                        // 10 allows another request, while a page of 7 turns it off and stops the
                        // loader.
                        mSwipeView.setReLoadAble((datas.size() >= mPageSize) ? true : false);
                        if(datas.size() < mPageSize){
                            mSwipeView.stopReLoad();
                        }
                        mSwipeView.stopFreshing();
                    }else {
                        if(!isReMoreLoading){
                            mAdapter.clear();
                        }
                        // An empty page turns load-more off, whether it came from refresh or
                        // load-more.
                        mSwipeView.stopReLoad();
                        mSwipeView.setReLoadAble(false);
                    }
                    // The refresh indicator and the empty-state view are updated on both paths.
                    mSwipeView.stopFreshing();
                    placeholder();
                }
                break;
            case deleteClassAlbum:
                if (result instanceof BaseBean){
                    // Shows the server's message from the delete response, then reloads the list.
                    showToast(((BaseBean)result).apiBean.message);
                    mSwipeView.startRefresh();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType api, Object extra) {
        super.onApiError(result, api, extra);
        if (api == ApiType.studentUpHistory) {
            // Stepping back lets the next load-more ask for the same page again; for example, a
            // failed page 3 leaves mPageNo at 2.
            if (isReMoreLoading) {
                mPageNo -= 1;
            }
            mSwipeView.stopReLoad();
        }
        // Stops the refresh indicator on any API error, including a failed delete.
        mSwipeView.stopFreshing();
    }
}
