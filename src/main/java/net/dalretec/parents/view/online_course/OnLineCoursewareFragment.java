/*
 * Lists a course's materials in up to three sections (homework, courseware and extra materials),
 * each with a header row, followed by a footer row, and opens a preview of a tapped material. The
 * list is requested once in initView, and the response in onApiResult makes updateView rebuild the
 * mDataList shared with the adapter. A tap by a visitor who has bought the course opens the bought
 * details screen. Otherwise, an owner tap or a free-view tap gets a token and then a private file
 * URL, which is handed to ClientHelper.directPreviewFile. mMaterialTypeBean carries the tapped
 * material from the tap to that response.
 */
package net.dalretec.parents.view.online_course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.prirario.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerFragment;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.ClientHelper;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.OnlineCoursewareMulAdapter;
import net.dalretec.parents.bean.online_course.GetPrivateFileResourceUrlEntity;
import net.dalretec.parents.bean.online_course.ListCurriculumMaterialEntity;
import net.dalretec.parents.bean.online_course.OnlineCoursewareEmtity;
import net.utils.ToastUtils;
import net.zalrefen.refreshlayout.ListEmptyView;

/**
 * 课程介绍 课件 和作业
 */

public class OnLineCoursewareFragment extends SwipeRecyclerFragment implements SubscriberOnNextListener {

    /**
     * Compared against "OWNER" and "VISITOR" to decide access in itemClick and the purchased flag
     * in updateView.
     */
    private String mFrom;
    private String mOnlineCourseId;
    private ProgressSubscriber mSubscriber;
    /**
     * The last tapped material; its title and format are read when the URL response arrives, so a
     * second tap before then changes which file is previewed.
     */
    private ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean mMaterialTypeBean;
    /**
     * Rows of three kinds built in updateView: type 0 section headers, type 1 materials, type 2
     * the footer.
     */
    private List<OnlineCoursewareEmtity> mDataList = new ArrayList<>();
    private String mUserPhone;
    private boolean mIsPurchased;

    public static OnLineCoursewareFragment newInstance(String onlineCourseId, String from) {
        OnLineCoursewareFragment fragment = new OnLineCoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ONLINE_COURSE_ID", onlineCourseId);
        bundle.putString("FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Hands the adapter the same list instance, so updateView's clear and refill show after
        // notifyDataSetChanged.
        return new OnlineCoursewareMulAdapter(getContext(), mDataList);
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundWhite();
        // Pull-to-refresh is disabled; the list is loaded only from here.
        swipeRecyclerView.getSwipeRefreshLayout().setEnabled(false);
        mOnlineCourseId = getArguments().getString("ONLINE_COURSE_ID");
        mFrom = getArguments().getString("FROM");
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.CurriculumListCurriculumMaterial, null);

        DataLoader.getInstance(mContext).listCurriculumMaterial(mSubscriber, mOnlineCourseId);

    }

    @Override
    protected View setEmptyView() {

        ListEmptyView listEmptyView = new ListEmptyView(getContext());
        listEmptyView.setPhotoWithHeightAndWidth(R.mipmap.service_icon_empty_courseware, 124, 124);
        listEmptyView.setMsg(getString(R.string.service_empty_courseware_tip));
        return listEmptyView;
    }

    @Override
    protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mDataList directly; only type 1 rows react, so header and footer
        // taps do nothing.
        OnlineCoursewareEmtity onlineCoursewareEmtity = mDataList.get(position);
        if(onlineCoursewareEmtity.getType()==1){

            //游客已经购买
            if(TextUtils.equals(mFrom,"VISITOR") && mIsPurchased){
                Bundle bundle = new Bundle();
                bundle.putString("ONLINE_COURSE_ID", mOnlineCourseId);
                // Index 2 here, while the catalog fragment passes 1; no video or catalog extras
                // are sent.
                bundle.putInt("ONLINE_COURSE_DETAILS_INDEX", 2);
                Intent intent = new Intent(mContext, OnlineCourseBoughtDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {

                //视频和课件
                mMaterialTypeBean = onlineCoursewareEmtity.getMaterialTypeBean();
                // An owner may open any material, anyone else only one whose freeViewing is 1; the
                // rest get the buy-first toast.
                if(TextUtils.equals(mFrom,"OWNER") || mMaterialTypeBean.getFreeViewing()==1){
                    //先获取token
                    ClientHelper.getClassToken(mContext, () -> {
                        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.CurriculumGetPrivateFileKeyUrl, null);
                        // Sends the file key with an empty arrange id and the material id, the
                        // reverse of the lesson request in the catalog fragment.
                        DataLoader.getInstance(mContext).getPrivateFileKeyUrl(mSubscriber, mMaterialTypeBean.getFileKey(), mOnlineCourseId,"",mMaterialTypeBean.getId());
                    });
                }else {
                    ToastUtils.show(R.string.service_preview_after_buy);
                }
            }
        }
    }


    /**
     * Adds the sections in the order homework (getMaterialTypeTow), courseware
     * (getMaterialTypeOne) and extra materials (getMaterialTypeThree), skipping empty ones with
     * their headers. For example, 2 homework, 0 courseware and 1 extra give header, item, item,
     * header, item, footer: six rows. The footer is added only if some section was added.
     */
    private void updateView(ListCurriculumMaterialEntity listCurriculumMaterialEntity) {
        ListCurriculumMaterialEntity.ResultBean result = listCurriculumMaterialEntity.getResult();
        mDataList.clear();
        List<ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean> listHomeWork = result.getMaterialTypeTow();
        if(Utils.isNotEmpty(listHomeWork)){
            mDataList.add(new OnlineCoursewareEmtity(0,getString(R.string.service_homework)));
            for (int i = 0; i < listHomeWork.size(); i++) {
                OnlineCoursewareEmtity onlineCoursewareEmtity = new OnlineCoursewareEmtity(1);
                onlineCoursewareEmtity.setMaterialTypeBean(listHomeWork.get(i));
                onlineCoursewareEmtity.setPurchased(TextUtils.equals(mFrom, "OWNER"));
                mDataList.add(onlineCoursewareEmtity);
            }
        }
        List<ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean> listCourseware = result.getMaterialTypeOne();
        if(Utils.isNotEmpty(listCourseware)){
            mDataList.add(new OnlineCoursewareEmtity(0,getString(R.string.service_courseware)));
            for (int i = 0; i < listCourseware.size(); i++) {
                OnlineCoursewareEmtity onlineCoursewareEmtity = new OnlineCoursewareEmtity(1);
                onlineCoursewareEmtity.setMaterialTypeBean(listCourseware.get(i));
                onlineCoursewareEmtity.setPurchased(TextUtils.equals(mFrom,"OWNER"));
                mDataList.add(onlineCoursewareEmtity);
            }
        }
        List<ListCurriculumMaterialEntity.ResultBean.MaterialTypeBean> listExtraMaterials = result.getMaterialTypeThree();
        if(Utils.isNotEmpty(listExtraMaterials)){
            mDataList.add(new OnlineCoursewareEmtity(0,getString(R.string.service_extra_materials)));
            for (int i = 0; i < listExtraMaterials.size(); i++) {
                OnlineCoursewareEmtity onlineCoursewareEmtity = new OnlineCoursewareEmtity(1);
                onlineCoursewareEmtity.setMaterialTypeBean(listExtraMaterials.get(i));
                onlineCoursewareEmtity.setPurchased(TextUtils.equals(mFrom,"OWNER"));
                mDataList.add(onlineCoursewareEmtity);
            }
        }

        if(Utils.isNotEmpty(mDataList)){
            mDataList.add(new OnlineCoursewareEmtity(2));
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Left empty because loading happens in initView and refresh is off.
     */
    @Override
    protected void loadData(HashMap<String, Object> params) {

    }

    @Override
    public void onApiResult(Object data, ApiType apiType, Object o1) {

        switch (apiType) {
            case CurriculumListCurriculumMaterial:
                if(data instanceof ListCurriculumMaterialEntity){
                    ListCurriculumMaterialEntity listCurriculumMaterialEntity = (ListCurriculumMaterialEntity) data;
                    // A null result leaves the current list as it is.
                    if (listCurriculumMaterialEntity.getResult() == null) {
                        return;
                    }
                    updateView(listCurriculumMaterialEntity);
                }
                break;
            case CurriculumGetPrivateFileKeyUrl:
                if(data instanceof GetPrivateFileResourceUrlEntity) {
                    GetPrivateFileResourceUrlEntity getPrivateFileResourceUrlEntity = (GetPrivateFileResourceUrlEntity) data;
                    if (getPrivateFileResourceUrlEntity != null && !TextUtils.isEmpty(getPrivateFileResourceUrlEntity.getResult())) {
                        //获取预览url 然后打开
                        String resultURl = getPrivateFileResourceUrlEntity.getResult();
                        // Uses the material saved at tap time for the title and, through
                        // Utils.getFileType on its format, the file type.
                        ClientHelper.directPreviewFile(getActivity(), mMaterialTypeBean.getTitle(), Utils.getFileType(mMaterialTypeBean.getFileFormat()),resultURl);
                    } else {
                        ToastUtils.show("文件无法预览");
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object o1) {

    }

    /**
     * Only affects taps when mFrom is "VISITOR".
     */
    public void setPurchased(boolean singlePruchased) {
        mIsPurchased = singlePruchased;
    }
}
