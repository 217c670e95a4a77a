/*
 * Lists the students whose homework is unfinished, for the id passed in the fragment arguments. A
 * refresh first asks for the homework detail. The fragment listens to both requests and dispatches
 * on apitype in onApiResult. A detail whose hand-in way is the online-submission text triggers
 * loadData for the situation list; any other way shows the not-needed placeholder. A list reply
 * replaces the whole displayed list and turns the empty placeholder on or off.
 */
package net.dalretec.parents.homework_module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import net.dalretec.parents.homework_module.adapter.UnFinishHomeworkAdapter;
import net.dalretec.parents.homework_module.bean.HomeworkDetailIItem;
import net.dalretec.parents.homework_module.bean.HomeworkSituationListItem;
import net.utils.ToastUtils;

public class HomeworkUnfinishedFragment extends BaseFragment implements SubscriberOnNextListener{


    /**
     * A page holds 1000 rows. Each reply replaces mList rather than appending to it, so only the
     * rows of the last page requested are shown.
     */
    private int pageSize = 1000;
    private int pageNumber = 1;
    private List<HomeworkSituationListItem.DataBean> mList = new ArrayList<>();
    private UnFinishHomeworkAdapter mAdapter;
//    上传表示，默认未读
    private int handIn = 0;
    /**
     * -1 means no id was supplied, and the refresh listener then stops the indicator and sends
     * nothing.
     */
    private int homework_id = -1;

    /**
     * These values select which icon and message showBg puts in the empty area.
     */
    private final int STYLE_EMPTY = 0 ;
    private final int STYLE_NOT_NEED_HAND = 1;

    @BindView(R.id.swipeView)
    SwipeView mSwipeView;
    Unbinder unbinder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_finish_homework, null);
    }

    private void getHandWay (){

        // 从接口获取作业的提交方式
        ProgressSubscriber<HomeworkDetailIItem> psuber = new ProgressSubscriber<HomeworkDetailIItem>(this, mContext, false, ApiType.hwDetail, null);
        DataLoader.getInstance(mContext).homeworkDetail(psuber,homework_id,"2", HomeworkDetailIItem.class);
    }

    private void loadData() {
        ProgressSubscriber<HomeworkSituationListItem> psuber = new ProgressSubscriber<HomeworkSituationListItem>(this, mContext, false, ApiType.homeworkSituationList, null);
        DataLoader.getInstance(mContext).homeworkSituationList(psuber, pageNumber, pageSize, handIn,homework_id, HomeworkSituationListItem.class);
    }

    @Override
    public void initView() {
        // Reads the key written by HomeworkScheduleActivity.init. Arguments must be set before
        // this runs, or getArguments() returns null and this line throws.
        homework_id = getArguments().getInt( "homeworkIdKey" ,-1);
        mAdapter = new UnFinishHomeworkAdapter(mContext);
        mSwipeView.setAdapter(mAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    if( homework_id == -1 ){
                        mSwipeView.stopFreshing();
                        return;
                    }
                // Each refresh restarts at the first page and goes through the hand-in check
                // before the list is loaded.
                pageNumber = 1;
                getHandWay();
            }
        });
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                pageNumber++;
            }
        });

        mSwipeView.startRefresh();
    }

    private void showBg(int statu ){
        // Assumes the first child of ll_empty holds the icon and the second child is a TextView;
        // any other layout makes the cast fail.
        llEmpty.setVisibility(View.VISIBLE);
        if( statu == STYLE_EMPTY ){
           llEmpty.getChildAt(0).setBackgroundResource(R.mipmap.commom_icon_mingdan);
           ((TextView)llEmpty.getChildAt(1)).setText(R.string.homework_empty_list);
        }else if( statu == STYLE_NOT_NEED_HAND ){
           llEmpty.getChildAt(0).setBackgroundResource(R.mipmap.commom_icon_tijiao);
            ((TextView)llEmpty.getChildAt(1)).setText(R.string.homework_no_need_hand);

        }
    }

    @Override
    public void onApiResult(Object object, ApiType apitype, Object tag) {
        mSwipeView.stopFreshing();
        if (apitype==ApiType.homeworkSituationList){
              if(object instanceof HomeworkSituationListItem){
                  // The list is cleared before new data is added, so a null or empty data array
                  // shows the empty placeholder instead of stale rows.
                  mList.clear();
                  mSwipeView.stopFreshing();
                  List<HomeworkSituationListItem.DataBean>  data = ((HomeworkSituationListItem)object).getData();
                  if( data != null && data.size() > 0 ) mList.addAll( data );
                  mAdapter.setmList(mList);
                  if( mList.size() > 0  )   llEmpty.setVisibility(View.GONE);
                  else  showBg(STYLE_EMPTY);
              }
        }else if( apitype == ApiType.hwDetail && object instanceof HomeworkDetailIItem ){
            // The hand-in way is compared with a fixed literal, not a string resource, so the
            // server's name must match it exactly. Any other value, including null, shows the
            // not-needed placeholder.
            if( TextUtils.equals( ((HomeworkDetailIItem) object).getHand_in_way_name() , "线上提交" )  ){
                // 如果是线上提交显示作业详情
                loadData();
            }else{
               showBg( STYLE_NOT_NEED_HAND );
            }
        }

    }

    @Override
    public void onApiError(ApiResult error, ApiType apitype, Object tag) {
        mSwipeView.stopFreshing();
        try {
            // The error message is read as a JSON ApiResult and only its message is shown as a
            // toast; parse failures are printed and otherwise ignored.
            ApiResult obj = (ApiResult) JsonUtil.fromJson(error.error.getMessage(), ApiResult.class);
            ToastUtils.show(obj.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root returned by BaseFragment, so it runs after super.onCreateView and
        // before the view is returned; unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentRoot);
        return fragmentRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; calling unbind a second time throws.
        unbinder.unbind();
    }
}
