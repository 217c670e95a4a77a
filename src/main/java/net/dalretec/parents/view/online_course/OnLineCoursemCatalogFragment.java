/*
 * Shows an online course's catalog as expandable groups of lessons and starts playback of a tapped
 * lesson in the host activity. The host can hand in a loaded catalog and its expanded group
 * positions through setCalalogList, plus setSelectArrangeId and setPurchased. It must do so before
 * initView, because initView marks the watched lesson in that list, builds the adapter and
 * restores expansion; initData fetches the catalog only when none was handed in. A lesson tap gets
 * a token and then a private file URL, and onApiResult routes each response by ApiType into
 * updateView or updateItemAndPlay. The "FROM" argument decides access: "OWNER" plays any lesson,
 * while "VISITOR" plays only free lessons or, after purchase, opens the bought details screen.
 */
package net.dalretec.parents.view.online_course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirario.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.ClientHelper;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.OnlineCourseCatalogAdapter;
import net.dalretec.parents.adapter.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import net.dalretec.parents.bean.online_course.CurriculumListCurriculumCatalogEntity;
import net.dalretec.parents.bean.online_course.GetPrivateFileResourceUrlEntity;
import net.dalretec.parents.bean.online_course.OnlineCourseCatalogChildBean;
import net.dalretec.parents.bean.online_course.OnlineCourseCatalogGroupBean;
import net.utils.ToastUtils;
import net.zalrefen.refreshlayout.ListEmptyView;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

/**
 * 在线课程 ：目录Fragment
 */
public class OnLineCoursemCatalogFragment extends BaseFragment implements SubscriberOnNextListener {

    /**
     * Read from the arguments in initView and sent with the catalog and file URL requests, and
     * passed on to the bought details screen.
     */
    private String mOnlineCourseId;
    /**
     * Compared against "OWNER" and "VISITOR"; for any other value, child taps do nothing and no
     * lesson is marked purchased.
     */
    private String mFrom;
    /**
     * Replaced by every request, so only the subscriber of the latest call is held.
     */
    private ProgressSubscriber mSubscriber;
    private OnlineCourseCatalogAdapter mAdapter;
    /**
     * The lesson tapped while its URL request is pending; it becomes selectChildItem only when the
     * URL arrives.
     */
    private OnlineCourseCatalogChildBean tempSelectChildItem;
    /**
     * The lesson that was playing before the last switch; updateItemAndPlay marks it studied and
     * no longer watching.
     */
    private OnlineCourseCatalogChildBean preSelectChildItem;
    /**
     * The lesson currently playing; a tap on the same arrange id is ignored.
     */
    private OnlineCourseCatalogChildBean selectChildItem;
    /**
     * Arrange id of a lesson already playing when the fragment starts; used to mark it watching
     * and to record its study hour in initData.
     */
    private String mSelectArrangeId;

    /**
     * Filled by the view binding in onCreateView and cleared by unbind in onDestroyView.
     */
    SwipeRecyclerView mRvOnlineCourseCatalog;
    Unbinder unbinder;
    private String mUserPhone;
    /**
     * Only read for "VISITOR" taps, where it chooses between opening the bought details screen and
     * free preview.
     */
    private boolean mIsPurchased;

    /**
     * The keys stored here are the ones initView reads back.
     */
    public static OnLineCoursemCatalogFragment newInstance(String onlineCourseId, String from) {
        OnLineCoursemCatalogFragment fragment = new OnLineCoursemCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ONLINE_COURSE_ID", onlineCourseId);
        bundle.putString("FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_online_course_catalog, null);
    }

    @Override
    public void initView() {
        mOnlineCourseId = getArguments().getString("ONLINE_COURSE_ID");
        mFrom = getArguments().getString("FROM");
        // Runs before the adapter is built so the handed-in beans already carry their watching and
        // purchased flags; with no handed-in list it does nothing.
        initCatalogGroupList();

        // Pull-to-refresh is turned off because the catalog is loaded at most once.
        mRvOnlineCourseCatalog.getSwipeRefreshLayout().setEnabled(false);
        // The adapter gets the same list instance, so updateView can clear and refill it and then
        // call notifyDataSetChanged without making a new adapter.
        mAdapter = new OnlineCourseCatalogAdapter(catalogGroupList);
        mRvOnlineCourseCatalog.setAdapter(mAdapter);
        ListEmptyView listEmptyView = new ListEmptyView(getContext());
        listEmptyView.setPhotoWithHeightAndWidth(R.mipmap.service_icon_empty_catalog, 124, 124);
        listEmptyView.setMsg(getString(R.string.service_empty_catalog_tip));
        mRvOnlineCourseCatalog.setEmptyView(listEmptyView);
        // Needs mAdapter, so it must come after the adapter is created.
        setExpandItem();
        initListener();
        initData();
    }

    /**
     * Each saved entry is used as an index into catalogGroupList; for example, saved [0, 2]
     * expands the first and third groups. An entry not below the list size throws.
     */
    private void setExpandItem() {
        for (int i = 0; i < mCalalogExpandList.size(); i++) {
            mAdapter.expandGroup(catalogGroupList.get(mCalalogExpandList.get(i)));
        }
    }

    /**
     * Walks every child of the handed-in catalog, marking the one whose arrange id equals
     * mSelectArrangeId as watching and selected (if several match, the last wins). It also resets
     * every purchased flag to whether mFrom is "OWNER".
     */
    private void initCatalogGroupList() {
        for (int i = 0; i < catalogGroupList.size(); i++) {
            List<OnlineCourseCatalogChildBean> list = catalogGroupList.get(i).getList();
            for (OnlineCourseCatalogChildBean bean : list) {
                if (TextUtils.equals(bean.getArrangeId(), mSelectArrangeId)) {
                    bean.setWatching(true);
                    selectChildItem = bean;
                }
                bean.setPurchased(TextUtils.equals(mFrom, "OWNER"));
            }
        }
    }

    /**
     * Only child taps act; the group callbacks are empty or return false.
     */
    protected void initListener() {
        mAdapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<OnlineCourseCatalogGroupBean, OnlineCourseCatalogChildBean>() {
            @Override
            public void onGroupClicked(OnlineCourseCatalogGroupBean group) {

            }

            @Override
            public boolean onInterceptGroupExpandEvent(OnlineCourseCatalogGroupBean group, boolean expand) {
                return false;
            }

            @Override
            public void onChildClicked(OnlineCourseCatalogGroupBean group, OnlineCourseCatalogChildBean childBean) {
                //当前已经是播放的就直接return
                if (selectChildItem != null && TextUtils.equals(selectChildItem.getArrangeId(),childBean.getArrangeId())){
                    return;
                }
                // An owner gets the URL and records the study hour at once, without waiting for
                // the URL response.
                if(TextUtils.equals(mFrom, "OWNER")){
                    getPrivateFileUrl(childBean);
                    saveStudyClassHour(childBean.getArrangeId());
                }else if(TextUtils.equals(mFrom, "VISITOR")){
                    if(mIsPurchased){
                        // A visitor who has bought the course is sent to the bought details screen
                        // with this lesson, rather than playing it here.
                        intoBoughtDetails(childBean);
                    }else {
                        // statue holds the freeViewing value copied in updateView; 1 permits a
                        // preview before purchase.
                        if(childBean.getStatue()==1){
                            getPrivateFileUrl(childBean);
                        }else {
                            ToastUtils.show(R.string.service_preview_after_buy);
                        }
                    }
                }
            }

            @Override
            public boolean onGroupLongClicked(OnlineCourseCatalogGroupBean group) {
                return false;
            }
        });
    }

    /**
     * Takes effect only if called before initView, which does the marking and the study-hour call.
     */
    public void setSelectArrangeId(String selectArrangeId){
        mSelectArrangeId = selectArrangeId;
    }

    /**
     * The response arrives in onApiResult as CurriculumSaveStudyClassHour, which has no case
     * there, so it is ignored.
     */
    private void saveStudyClassHour(String arrangeId) {
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.CurriculumSaveStudyClassHour, null);
        DataLoader.getInstance(mContext).saveStudyClassHour(mSubscriber, arrangeId);
    }

    /**
     * Passes the course id, details index 1, the video flag, and the lesson's URL key, title and
     * arrange id. When a catalog exists, it also passes the list itself and the positions of the
     * expanded groups, in the same form setCalalogList takes.
     */
    private void intoBoughtDetails(OnlineCourseCatalogChildBean childBean) {
        Bundle bundle = new Bundle();
        bundle.putString("ONLINE_COURSE_ID", mOnlineCourseId);
        bundle.putInt("ONLINE_COURSE_DETAILS_INDEX", 1);
        bundle.putBoolean("ONLINE_COURSE_DETAILS_VIDEO", true);
        bundle.putString("ONLINE_COURSE_DETAILS_VIDEO_URL", childBean.getUrl());
        bundle.putString("ONLINE_COURSE_DETAILS_VIDEO_TITLE", childBean.getTitle());
        bundle.putString("ONLINE_COURSE_DETAILS_ARRANGEID", childBean.getArrangeId());

        if(Utils.isNotEmpty(catalogGroupList)){
            // The cast works because the field is an ArrayList; the group and child beans must
            // also be serializable for the extras to be written.
            bundle.putSerializable("ONLINE_COURSE_CATALOG_LIST", (Serializable) catalogGroupList);
            ArrayList<Integer> calalogExpandList= new ArrayList<>();
            for (int i = 0; i < catalogGroupList.size(); i++) {
                if(mAdapter.isGroupExpanding(catalogGroupList.get(i))){
                    // Stores the group's position field, which updateView sets to the group's
                    // index, the value setExpandItem later uses as a list index.
                    calalogExpandList.add(catalogGroupList.get(i).getPosition());
                }
            }
            bundle.putIntegerArrayList("ONLINE_COURSE_CATALOG_EXPAND_LIST", calalogExpandList);
        }

        Intent intent = new Intent(mContext, OnlineCourseBoughtDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * An empty URL key only shows a toast. Otherwise the lesson is remembered, a token is
     * obtained, and then the private URL is requested with the lesson's arrange id and an empty
     * fifth argument. The answer arrives in onApiResult as CurriculumGetPrivateFileKeyUrl.
     */
    private void getPrivateFileUrl(OnlineCourseCatalogChildBean childBean) {
        if (TextUtils.isEmpty(childBean.getUrl())) {
            ToastUtils.show(R.string.common_file_cannot_preview);
        } else {
            // Set before the asynchronous calls so updateItemAndPlay knows which lesson the URL
            // belongs to; a second tap before the answer replaces it.
            tempSelectChildItem = childBean;
            ClientHelper.getClassToken(mContext, () -> {
                mSubscriber = new ProgressSubscriber(OnLineCoursemCatalogFragment.this, mContext, true, ApiType.CurriculumGetPrivateFileKeyUrl, null);
                DataLoader.getInstance(mContext).getPrivateFileKeyUrl(mSubscriber, childBean.getUrl(), mOnlineCourseId, childBean.getArrangeId(),"");

            });
        }
    }

    protected void initData() {
        // A handed-in catalog skips the request; an empty list triggers it.
        if (!Utils.isNotEmpty(catalogGroupList)){
            getCatalogList();
        }
        // A lesson that was already playing gets its study hour recorded as soon as the view is
        // set up.
        if (!TextUtils.isEmpty(mSelectArrangeId)){
            saveStudyClassHour(mSelectArrangeId);
        }
    }

    private void getCatalogList() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.CurriculumListCurriculumCatalog, null);

        DataLoader.getInstance(mContext).listCurriculumCatalog(mSubscriber, mOnlineCourseId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRvOnlineCourseCatalog from the created view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object o1) {
        // ApiTypes without a case, such as CurriculumSaveStudyClassHour, fall through and are
        // ignored.
        switch (apiType) {
            case CurriculumListCurriculumCatalog:
                if (data instanceof CurriculumListCurriculumCatalogEntity) {


                    CurriculumListCurriculumCatalogEntity curriculumListCurriculumCatalogEntity = (CurriculumListCurriculumCatalogEntity) data;
                    if(curriculumListCurriculumCatalogEntity!=null && curriculumListCurriculumCatalogEntity.getResult()!=null){
                        updateView(curriculumListCurriculumCatalogEntity);
                    }
                }
                break;
            case CurriculumGetPrivateFileKeyUrl:
                if (data instanceof GetPrivateFileResourceUrlEntity) {
                    GetPrivateFileResourceUrlEntity getPrivateFileResourceUrlEntity = (GetPrivateFileResourceUrlEntity) data;
                    // An empty URL in the response shows a toast and leaves the selection
                    // unchanged.
                    if (TextUtils.isEmpty(getPrivateFileResourceUrlEntity.getResult())) {
                        ToastUtils.show("文件无法预览");
                    } else {
                        updateItemAndPlay(getPrivateFileResourceUrlEntity);
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object o1) {

    }

    /**
     * Shifts the selection one step: the old lesson becomes pre, the pending lesson becomes
     * current, and the pending slot is cleared. The old lesson is marked studied and not watching,
     * and the new one is marked watching. The whole list is then refreshed and the URL and title
     * go to whichever of the two details activities hosts the fragment; any other host gets no
     * playback.
     */
    private void updateItemAndPlay(GetPrivateFileResourceUrlEntity getPrivateFileResourceUrlEntity) {
        preSelectChildItem = selectChildItem;
        selectChildItem = tempSelectChildItem;
        tempSelectChildItem = null;
        // Stays empty when no pending lesson exists, so playback starts with an empty title.
        String playTitle="";
        if (preSelectChildItem != null) {
            preSelectChildItem.setWatching(false);
            preSelectChildItem.setStudy(true);

        }
        if (selectChildItem != null) {
            playTitle = selectChildItem.getTitle();
            selectChildItem.setWatching(true);
        }
        mAdapter.notifyDataSetChanged();
        if(getActivity() instanceof OnlineCourseDetailsActivity){
            OnlineCourseDetailsActivity mDetailsActivity = (OnlineCourseDetailsActivity) getActivity();
            mDetailsActivity.playChangeUrl(getPrivateFileResourceUrlEntity.getResult(),playTitle);
        }else if(getActivity() instanceof OnlineCourseBoughtDetailsActivity){
            OnlineCourseBoughtDetailsActivity mDetailsActivity = (OnlineCourseBoughtDetailsActivity) getActivity();
            mDetailsActivity.playChangeUrl(getPrivateFileResourceUrlEntity.getResult(),playTitle);
        }


    }

    /**
     * Rebuilds catalogGroupList from the server result. Each non-null entry becomes a group whose
     * position is its loop index i. Each child copies the name, video key as URL, freeViewing as
     * statue, id as arrange id and study flag, and is marked watching if its id matches
     * mSelectArrangeId. Null entries are skipped while i still advances, so results [A, null, B]
     * give B position 2 while it sits at list index 1.
     */
    private void updateView(CurriculumListCurriculumCatalogEntity curriculumListCurriculumCatalogEntity) {
        List<CurriculumListCurriculumCatalogEntity.ResultBean> result = curriculumListCurriculumCatalogEntity.getResult();
        // Cleared first, so an empty result leaves no groups and the ListEmptyView set in initView
        // applies.
        catalogGroupList.clear();
        if (Utils.isNotEmpty(result)){

            //初始化分组
            for (int i = 0; i < result.size(); i++) {
                //初始化孩子列表
                List<OnlineCourseCatalogChildBean> list = new ArrayList<>();
                CurriculumListCurriculumCatalogEntity.ResultBean resultBean = result.get(i);
                if (resultBean != null) {
                    List<CurriculumListCurriculumCatalogEntity.ResultBean.ArrangeListBean> arrangeList = resultBean.getArrangeList();
                    if (Utils.isNotEmpty(arrangeList)){
                        for (int j = 0; j < arrangeList.size(); j++) {
                            CurriculumListCurriculumCatalogEntity.ResultBean.ArrangeListBean arrangeListBean = arrangeList.get(j);
                            OnlineCourseCatalogChildBean onlineCourseCatalogChildBean = new OnlineCourseCatalogChildBean(arrangeListBean.getName());
                            onlineCourseCatalogChildBean.setUrl(arrangeListBean.getVideoKey());
                            onlineCourseCatalogChildBean.setStatue(arrangeListBean.getFreeViewing());
                            onlineCourseCatalogChildBean.setPurchased(TextUtils.equals(mFrom, "OWNER"));
                            onlineCourseCatalogChildBean.setArrangeId(arrangeListBean.getId());
                            onlineCourseCatalogChildBean.setStudy(arrangeListBean.isStudy());
                            if(!TextUtils.isEmpty(mSelectArrangeId)){
                                if (TextUtils.equals(arrangeListBean.getId(),mSelectArrangeId)){
                                    onlineCourseCatalogChildBean.setWatching(true);
                                }
                            }
                            list.add(onlineCourseCatalogChildBean);
                        }
                    }

                    OnlineCourseCatalogGroupBean onlineCourseCatalogPartBean = new OnlineCourseCatalogGroupBean(list, resultBean.getName(),i);
                    catalogGroupList.add(onlineCourseCatalogPartBean);
                }
            }
            // A footer group built with true is appended only when the result had entries.
            OnlineCourseCatalogGroupBean footerBean = new OnlineCourseCatalogGroupBean(true);
            catalogGroupList.add(footerBean);

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Initialized with the fragment, so setCalalogList can fill it before initView builds the
     * adapter around it.
     */
    private List<OnlineCourseCatalogGroupBean> catalogGroupList = new ArrayList<>();
    /**
     * Group positions to expand in setExpandItem, filled only by setCalalogList.
     */
    private ArrayList<Integer> mCalalogExpandList = new ArrayList<>();

    public void setPurchased(boolean singlePruchased) {
        mIsPurchased = singlePruchased;
    }

    /**
     * Appends rather than replaces, so a second call adds the groups again; null or empty
     * arguments are skipped.
     */
    public void setCalalogList(List<OnlineCourseCatalogGroupBean> catalogList, ArrayList<Integer> catalogExpandList) {
        if (Utils.isNotEmpty(catalogList)){
            catalogGroupList.addAll(catalogList);
        }
        if (Utils.isNotEmpty(catalogExpandList)){
            mCalalogExpandList.addAll(catalogExpandList);
        }
    }
}
