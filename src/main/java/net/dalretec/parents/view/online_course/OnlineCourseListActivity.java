/*
 * Home screen for online courses: a pull-to-refresh list with a header that shows a banner
 * carousel and a row of categories, and list rows that are course columns. initListener wires the
 * header and adapter callbacks and then starts a refresh. loadData requests the curriculum index,
 * and onApiResult passes the result to updateView, which refills typeList, mAllTypeList and
 * columnList and refreshes the adapter. A banner tap sends a second request, and its result is
 * opened through ClientHelper. The header is created in setHeaderView and must exist before
 * initListener, onResume and onPause use it.
 */
package net.dalretec.parents.view.online_course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import net.draberex.SwipeRecyclerActivity;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.ClientHelper;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.OnlineCourseListAdapter;
import net.dalretec.parents.bean.online_course.CurriculumIndex;
import net.dalretec.parents.bean.online_course.GetBannerDetailsEntity;
import net.dalretec.parents.view.online_course.view.OnlineCouseListHeader;
import net.utils.Utils;

/**
 * Description：在线课程列表===服务===首页
 */
public class OnlineCourseListActivity extends SwipeRecyclerActivity implements SubscriberOnNextListener {
    private OnlineCouseListHeader mOnlineCouseListHeader;
    /**
     * Holds only the columns that have at least one course. The adapter holds this same list
     * object, so it is changed in place and never reassigned.
     */
    private List<CurriculumIndex.ResultBean.ColumnListBean> columnList = new ArrayList<>();
    private OnlineCourseListAdapter mOnlineCourseListAdapter;
    /**
     * The category row shown in the header: at most six entries, and when capped the sixth is a
     * built-in "all" entry with an empty id.
     */
    private ArrayList<CurriculumIndex.ResultBean.TypeListBean> typeList = new ArrayList<>();
    /**
     * The full, uncapped category list from the server, handed to OnlineCourseTabListActivity.
     */
    private ArrayList<CurriculumIndex.ResultBean.TypeListBean> mAllTypeList = new ArrayList<>();

    public static void StartAct(Context context) {
        Intent intent = new Intent(context, OnlineCourseListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected MultiItemTypeAdapter getAdapter() {
        mOnlineCourseListAdapter = new OnlineCourseListAdapter(this, columnList);
        return mOnlineCourseListAdapter;
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected View setHeaderView() {
        mOnlineCouseListHeader = new OnlineCouseListHeader(this);
        return mOnlineCouseListHeader;
    }

    @Override
    protected void initView() {
        super.initView();
        setNavbarTitle(getString(R.string.service_online_course_title));
        setBgWhite();
        Drawable drawable_right = getResources().getDrawable(R.mipmap.ic_class);
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // minimum width and height and placed left of the right title text.
        tvTitleRight.setCompoundDrawables(drawable_right, null, null, null);
        tvTitleRight.setTextColor(getResources().getColor(R.color.green_72B85F));
        tvTitleRight.setTextSize(14f);
        setRightText(getString(R.string.my_online_course));
    }

    @Override
    public void onRightImgClick(View view) {
        //"我的课程"
        MyOnlineCourseListActivity.StartAct(mContext);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mOnlineCouseListHeader.setOnlineCouseListHeaderListener(new OnlineCouseListHeader.OnlineCouseListHeaderListener() {
            @Override
            public void bannerItemClick(int position, CurriculumIndex.ResultBean.BannerListBean item) {
                // This request uses true as its third argument, while the list load uses false.
                // Its result comes back to onApiResult as CurriculumGetBannerDetails.
                mSubscriber = new ProgressSubscriber<>(OnlineCourseListActivity.this, mContext, true, ApiType.CurriculumGetBannerDetails, null);
                DataLoader.getInstance(mContext).getBannerDetails(mSubscriber, item.getId());
            }

            @Override
            public void typeItemClick(int position, CurriculumIndex.ResultBean.TypeListBean item) {
                // The built-in "all" entry has an empty id. It is sent as position -1, which the
                // tab screen opens on its own "全部" tab.
                if (TextUtils.isEmpty(item.getId()))  position = -1;
                OnlineCourseTabListActivity.StartAct(OnlineCourseListActivity.this,mAllTypeList,position);
            }
        });
        mOnlineCourseListAdapter.setOnClickListener(new OnlineCourseListAdapter.OnClickListener() {
            @Override
            public void showMore(int position) {//点击更多
                // The reported position is one ahead of columnList, so for example position 1
                // opens columnList.get(0).
                OnlineCourseClassifyActivity.StartAct(OnlineCourseListActivity.this,columnList.get(position - 1).getName(),columnList.get(position - 1).getId());
            }

            @Override
            public void showCourseItem(CurriculumIndex.ResultBean.ColumnListBean.CurriculumListBean item) {//点击课列表Item
                OnlineCourseDetailsActivity.StartAct(mContext, item.getId());
            }
        });
        startRefresh();
    }

    @Override
    protected void loadData(HashMap<String, Object> extraHashMap) {
        // The result arrives in onApiResult as CurriculumIndex, which ends the refresh and fills
        // the lists.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.CurriculumIndex, null);
        DataLoader.getInstance(mContext).curriculumIndex(mSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel turns only while the screen is resumed; onPause stops it.
        mOnlineCouseListHeader.startTurning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOnlineCouseListHeader.stopTurning();
    }

    private void updateView(CurriculumIndex.ResultBean resultBean) {
        //轮播图
        List<CurriculumIndex.ResultBean.BannerListBean> bannerList = resultBean.getBannerList();

        //分类列表
        typeList.clear();
        // Both lists are cleared before refilling, so repeated refreshes don't pile up entries. An
        // empty type list from the server leaves both empty.
        mAllTypeList.clear();
        List<CurriculumIndex.ResultBean.TypeListBean> tempTypeList = resultBean.getTypeList();
        if (Utils.isNotEmpty(tempTypeList)) {
            mAllTypeList.addAll(tempTypeList);
            // Examples: 4 types shows all 4; exactly 6 or 8 types shows the first 5 plus the "all"
            // entry, which is 6 in total.
            if (tempTypeList.size() < 6) {
                typeList.addAll(tempTypeList);
            } else {
                for (int i = 0; i < 5; i++) {
                    typeList.add(tempTypeList.get(i));
                }

                CurriculumIndex.ResultBean.TypeListBean type = new CurriculumIndex.ResultBean.TypeListBean();
                type.setId("");
                type.setName(getString(R.string.service_all));
                typeList.add(type);
            }
        }
        //栏目列表
        List<CurriculumIndex.ResultBean.ColumnListBean> allColumnList = resultBean.getColumnList();
        // The header gets the capped typeList, not mAllTypeList.
        mOnlineCouseListHeader.setData(bannerList,typeList);//设置头布局数据

        columnList.clear();
        if (Utils.isNotEmpty(allColumnList)) {
            for (int i = 0; i < allColumnList.size(); i++) {
                CurriculumIndex.ResultBean.ColumnListBean columnListBean = allColumnList.get(i);
                // Columns without courses are dropped, so columnList can be shorter than the
                // server's column list.
                if (Utils.isNotEmpty(columnListBean.getCurriculumList())){//过滤没有课程的栏目
                    columnList.add(columnListBean);
                }
            }
        }
        mOnlineCourseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApiResult(Object resultData, ApiType type, Object tag) {
        switch (type) {
            case CurriculumIndex:
                // The refresh is stopped even when the result is unusable. A null result returns
                // early and leaves the previous data on screen.
                stopLoad();
                if (resultData instanceof CurriculumIndex) {
                    CurriculumIndex curriculumIndex = (CurriculumIndex) resultData;
                    if (curriculumIndex.getResult() == null){
                        return;
                    }
                    updateView(curriculumIndex.getResult());
                }
                break;
            case CurriculumGetBannerDetails:
                if (resultData instanceof GetBannerDetailsEntity){
                    GetBannerDetailsEntity getBannerDetailsEntity = (GetBannerDetailsEntity) resultData;
                    if (getBannerDetailsEntity.getResult() == null){
                        return;
                    }
                    GetBannerDetailsEntity.ResultBean result = getBannerDetailsEntity.getResult();
                    ClientHelper.openOnlineCourseBanner(this,result.getType(),result.getContent());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult resultData, ApiType type, Object tag) {
        // Every API error ends the refresh, including a failed banner-detail request.
        stopLoad();
    }
}
