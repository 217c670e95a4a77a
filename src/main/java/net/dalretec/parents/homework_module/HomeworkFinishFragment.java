/*
 * Lists the students who have handed in one homework, for homework that is submitted online; the
 * id comes from the "homeworkIdKey" argument. Each pull-to-refresh first fetches the homework
 * detail to learn the hand-in way, and only online submission leads to fetching the situation
 * list; otherwise a placeholder says no hand-in is needed. The fragment is its own listener for
 * both requests and tells the replies apart by ApiType. Tapping a row opens that student's hand-in
 * detail using the matching entry of mData.
 */
package net.dalretec.parents.homework_module;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirario.JsonUtil;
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
import net.dalretec.parents.homework_module.adapter.FinishHomeworkAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkDetailIItem;
import net.dalretec.parents.homework_module.bean.HomeworkSituationListItem;
import net.utils.ToastUtils;

public class HomeworkFinishFragment extends BaseFragment implements SubscriberOnNextListener {
    SwipeView mSwipeView;

    private FinishHomeworkAdapter mAdapter;
    Unbinder unbinder;
    LinearLayout llEmpty;
    /**
     * With page 1 and a size of 1000, one request fetches the whole list.
     */
    private int pageSize = 1000;
    private int pageNumber = 1;
    private int handIn = 1;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_finish_homework, null);
    }

    @Override
    public void initView() {
        // Read from the bundle the container sets; -1 when the key is absent, which makes every
        // refresh stop at once without a request.
        homework_id = getArguments().getInt("homeworkIdKey", -1);

        mAdapter = new FinishHomeworkAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        initListener();
        // initListener runs first so the refresh listener is in place before this call.
        mSwipeView.startRefresh();
    }

    private int homework_id = -1;

    private List<HomeworkSituationListItem.DataBean> mData = new ArrayList<>();

    /**
     * 获取作业提交方式
     */
    private void getHandWay() {
        // The reply reaches onApiResult as ApiType.hwDetail and decides whether loadData runs.
        ProgressSubscriber subscriber = new ProgressSubscriber(this, mContext, false, ApiType.hwDetail, null);
        DataLoader.getInstance(mContext).homeworkDetail(subscriber, homework_id, "2", HomeworkDetailIItem.class);
    }

    private void loadData() {

        // The reply reaches onApiResult as ApiType.homeworkSituationList; handIn is passed as 1 on
        // every request.
        ProgressSubscriber subscriber = new ProgressSubscriber(this, mContext, false, ApiType.homeworkSituationList, null);
        DataLoader.getInstance(mContext).homeworkSituationList(subscriber, pageNumber, pageSize, handIn, homework_id, HomeworkSituationListItem.class);
    }

    private void initListener() {
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //没有作业id时直接停止刷新
                if (homework_id == -1) {
                    mSwipeView.stopFreshing();
                } else {
                    // Resetting to page 1 means the reply replaces the whole list.
                    pageNumber = 1;
                    getHandWay();
                }
            }
        });
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {

                pageNumber++;
            }
        });

        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData, the list last given to the adapter, so rows and data
                // stay aligned.
                PrarentsHandleDetailActivity.startAct(getBaseActivity(), mData.get(position).getId(), mData.get(position).getName());
            }
        });
    }


    /**
     * Styles for the placeholder that showBg draws.
     */
    private final int STYLE_EMPTY = 0;
    private final int STYLE_NOT_NEED_HAND = 1;

    /**
     * Expects llEmpty's first child to be the icon view and its second a TextView; any other style
     * only makes llEmpty visible without changing its content.
     */
    private void showBg(int style) {
        llEmpty.setVisibility(View.VISIBLE);
        if (style == STYLE_EMPTY) {
            llEmpty.getChildAt(0).setBackgroundResource(R.mipmap.commom_icon_mingdan);
            ((TextView) llEmpty.getChildAt(1)).setText(R.string.homework_empty_list);
        } else if (style == STYLE_NOT_NEED_HAND) {
            llEmpty.getChildAt(0).setBackgroundResource(R.mipmap.commom_icon_tijiao);
            ((TextView) llEmpty.getChildAt(1)).setText(R.string.homework_no_need_hand);
        }
    }

    @Override
    public void onApiResult(Object resultData, ApiType type, Object data) {
        // Refreshing is stopped first so it ends for either reply type, including ones not handled
        // below.
        mSwipeView.stopFreshing();

        if (type == ApiType.homeworkSituationList) {

            if (resultData instanceof HomeworkSituationListItem) {
                // The list is cleared and refilled rather than appended, since each refresh
                // fetches page 1 of the whole list.
                mData.clear();
                mSwipeView.stopFreshing();
                List<HomeworkSituationListItem.DataBean> list = ((HomeworkSituationListItem) resultData).getData();
                if (list != null && list.size() > 0) {
                    mData.addAll(list);
                }
                mAdapter.setmList(mData);

                if (mData.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                } else {
                    showBg(STYLE_EMPTY);
                }
            }
        } else if (type == ApiType.hwDetail) {

            if (resultData instanceof HomeworkDetailIItem) {
                String hand_in_way_name = ((HomeworkDetailIItem) resultData).getHand_in_way_name();
                // The exact hand-in text decides the branch; any other label, or null, shows the
                // no-need-to-hand-in placeholder and no list is fetched.
                if (TextUtils.equals(hand_in_way_name, "线上提交")) {
                    loadData();//线上提交加载
                } else {
                    showBg(STYLE_NOT_NEED_HAND);
                }
            }
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object data) {
        // Ends refreshing when either request fails; the toast step catches and prints its own
        // exceptions.
        mSwipeView.stopFreshing();
        try {
            ToastUtils.show(JsonUtil.fromJson(result.error.getMessage(), ApiResult.class).message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
