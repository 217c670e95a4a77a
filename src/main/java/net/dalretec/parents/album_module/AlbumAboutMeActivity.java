/*
 * Shows a swipe-refreshable list of student-related album entries, topped by a header view that
 * opens MinePhotoActivity when tapped. The inherited list screen drives it: initListener starts a
 * refresh, and loadData asks DataLoader for the studentRelevant data of the logged-in user's
 * schoolregid. The response arrives in onApiResult on this same activity, which refills mDataList
 * (the list handed to the adapter in getAdapter) and notifies the adapter.
 */
package net.dalretec.parents.album_module;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerActivity;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.Bean.StudentRelevantEntity;
import net.dalretec.parents.album_module.adapter.AboutMeAlbumAdapter;
import net.utils.Utils;

public class AlbumAboutMeActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {

    /**
     * onApiResult clears and appends to this same instance before calling notifyDataSetChanged.
     */
    private List<StudentRelevantEntity.DataBean> mDataList = new ArrayList<>();

    /**
     * Launches this activity with a plain Intent that carries no extras.
     */
    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, AlbumAboutMeActivity.class));
    }

    private AboutMeAlbumAdapter mAdapter;

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle("与我相关");
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Triggers the first refresh once listeners are attached, so the list fills without a user
        // pull.
        startRefresh();
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected View setHeaderView() {
        // Inflated with no parent; the whole header is a single click target.
        View view = View.inflate(mContext, R.layout.view_header_about_me, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MinePhotoActivity.StartAct(mContext);
            }
        });
        return view;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Kept in mAdapter so onApiResult can notify it after changing mDataList.
        mAdapter = new AboutMeAlbumAdapter(mContext, mDataList);
        return mAdapter;
    }


    @Override
    protected void loadData(HashMap<String, Object> hashMap) {
        // The request is not paged, so page 1 already holds every entry.
        if (mPageNo > 1) {
            // Ends the pending load and marks the list as exhausted without making a network call.
            stopLoad();
            noMoreData();
            return;
        }
        // The ApiType tag selects the matching case in onApiResult or onApiError; the extra object
        // is null because nothing has to travel with this request.
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.studentRelevant,null);
        DataLoader.getInstance(mContext).studentRelevant(mSubscriber, SharedPreferenceHandler.getLoginInfo(mContext).schoolregid);
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object o1) {
        switch (apiType) {
            case studentRelevant:
                // Stops the loading indicator before the type check, so it also stops when the
                // data is not a StudentRelevantEntity.
                stopLoad();
                if (data instanceof StudentRelevantEntity) {
                    StudentRelevantEntity studentRelevantEntity = (StudentRelevantEntity) data;
                    // A first-page response replaces the old entries instead of appending to them.
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }
                    List<StudentRelevantEntity.DataBean> data2 = studentRelevantEntity.getData();
                    // Passes 10 as the size argument to Utils.isNotMoreData; when it reports no
                    // more data, further loading is switched off.
                    if (Utils.isNotMoreData(data2, 10)) {
                        noMoreData();
                    }
                    if (Utils.isNotEmpty(data2)) {
                        mDataList.addAll(data2);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object o) {
        // Only stops the loading indicator; the list keeps its previous contents.
        swipeRecyclerView.stopLoad();
    }
}
