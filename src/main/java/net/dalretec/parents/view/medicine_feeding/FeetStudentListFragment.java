/*
 * Lists the students of the logged-in user's class in a swipe-refresh list, either those still to
 * be fed or all of them. Which list is chosen by the TYPE argument given to newInstance. loadData
 * sends the request for that type, and onApiResult refills studentList and refreshes the adapter.
 * A tap opens the feeding screen for that student's school registration id.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerFragment;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.adapter.medine_feeding.FeetStudentListAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.medineFeeding.FeetStudentEntity;
import net.utils.ToastUtils;
import net.utils.Utils;
import net.zalrefen.refreshlayout.ListEmptyView;

public class FeetStudentListFragment extends SwipeRecyclerFragment implements SubscriberOnNextListener {

    /**
     * The type must be one of the two strings loadData checks; any other value means no request is
     * ever sent.
     */
    public static FeetStudentListFragment newInstance(String type) {
        FeetStudentListFragment fragment = new FeetStudentListFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    private String mType;
    private List<FeetStudentEntity.DataBean> studentList = new ArrayList<>();
    private AppUserInfo mStudentInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackgroundWhite();
        mType = getArguments().getString("TYPE");
        // Both list requests use the class number from this saved login info.
        mStudentInfo = SharedPreferenceHandler.getLoginInfo(mContext);
        // Runs in onCreate, so the first load is requested before the fragment's view is created.
        startRefresh();
    }


    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The adapter is built on studentList itself, which onApiResult refills in place.
        return new FeetStudentListAdapter(mContext, studentList);
    }

    @Override
    protected View setEmptyView() {
        return new ListEmptyView(mContext);
    }

    @Override
    protected void loadData(HashMap<String, Object> params) {
        if (TextUtils.equals(mType, "TYPE_NOT_FEET")) {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsListStudent, null);
            DataLoader.getInstance(mContext).listStudent(subscriber, mStudentInfo.classNum);
        } else if (TextUtils.equals(mType, "TYPE_ALL_STUDENT")) {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsAllStudent, null);
            DataLoader.getInstance(mContext).allStudent(subscriber, mStudentInfo.classNum);
        }
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes studentList directly, so it matches the entry only while the list
        // is unchanged since it was last shown.
        MedicineFeedingActivity.StartAct(mContext, studentList.get(position).getSchoolregid());
    }

    @Override
    public void onApiResult(Object response, ApiType type, Object extra) {
        switch (type) {
            case DrugsListStudent:
            case DrugsAllStudent:
                // Stops the refresh indicator before checking the answer's type, so it stops even
                // when the answer is not a FeetStudentEntity.
                stopLoad();
                if (response instanceof FeetStudentEntity) {
                    List<FeetStudentEntity.DataBean> datas = ((FeetStudentEntity) response).getData();
                    // Each answer replaces the list rather than appending to it; a null or empty
                    // data list leaves it empty.
                    studentList.clear();
                    if (Utils.isNotEmpty(datas)) {
                        for (FeetStudentEntity.DataBean bean : datas) {
                            // Each entry is tagged with this tab's type before the adapter shows
                            // it.
                            bean.setType(mType);
                            studentList.add(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // Errors from other request types are ignored. For the two list requests the refresh
        // indicator stops and the server's message is shown.
        switch (type) {
            case DrugsListStudent:
            case DrugsAllStudent:
                stopLoad();
                ToastUtils.show(result.message);
                break;
        }
    }


}
