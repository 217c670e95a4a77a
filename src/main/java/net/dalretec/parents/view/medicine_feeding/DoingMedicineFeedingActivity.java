/*
 * Shows one medication record and lets the user attach photos, upload them, then submit them
 * against that record. onCreate reads the drug id and school registration id from the intent, and
 * initData sends two requests, one for drug details and one for student info. Both answers come
 * back through onApiResult and are told apart by ApiType. Tapping the next button runs
 * startUpload, which uploads one pending photo at a time. Each UploadFile answer stamps that photo
 * with its server id and URL and calls startUpload again, until no photo is pending and startSend
 * posts the list built by getData.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.AddPhotoAdapter;
import net.dalretec.parents.adapter.GridPhotoAdapter;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.medineFeeding.DrugsDetailsEntity;
import net.dalretec.parents.bean.medineFeeding.StudentInfo;
import net.utils.Base64;
import net.utils.ToastUtils;
import net.zalrefen.CircleImageView;
import net.zalrefen.CommonItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 喂药照片上传
 */
public class DoingMedicineFeedingActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    CircleImageView mIvMedicineFeedingHeader;
    TextView       mTvStudentName;
    TextView mTvParentsName;
    TextView               mTvMedicineFeedingDetails1;
    CommonItemView mTvMedicineFeedingDetailsName;
    CommonItemView mTvMedicineFeedingDetailsMethod;
    CommonItemView mTvMedicineFeedingDetailsTime;
    TextView       mTvMedicineFeedingDetails2;
    RecyclerView   mRvPictures;
    TextView       mTvMedicineFeedingDetails3;
    TextView mTvMedicineFeedingDetailsRemark;
    View           mViewMedicineFeedingDetails;
    TextView       mTvMedicineFeedingDetails4;
    RecyclerView   mRvMedicineFeedingPictures;
    LinearLayout mLlMedicineFeedingDetailsPicture;
    TextView mTvMedicineFeedingNext;

    /**
     * Starts this screen, passing the drug id and school registration id under the same keys that
     * onCreate reads back.
     */
    public static void StartAct(Context context, String drugsId, String schoolRegId) {
        Intent intent = new Intent(context, DoingMedicineFeedingActivity.class);
        intent.putExtra("DRUGS_ID", drugsId);
        intent.putExtra("School_Reg_Id", schoolRegId);
        context.startActivity(intent);
    }

    private String mDrugsId;
    private String mSchoolRegId;
    private String                    mType;
    /**
     * Photos chosen for this feeding. An entry with image id -1 has not been uploaded yet; after
     * upload it carries the server id and the URL that getData sends. The list object is only
     * cleared and refilled, never replaced, because initView hands it to the adapter.
     */
    private List<LocalMedia>          waitPhotos = new ArrayList<>();
    private AddPhotoAdapter mAddPhotoAdapter;

    private AppUserInfo mAppUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavbarTitle("喂服");
        setContentView(R.layout.activity_medicine_feeding_doing);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("TYPE");
        mDrugsId = getIntent().getStringExtra("DRUGS_ID");
        mSchoolRegId = getIntent().getStringExtra("School_Reg_Id");
        mRvMedicineFeedingPictures.setNestedScrollingEnabled(false);
        initView();
        initData();
    }

    private void initView() {
        mRvMedicineFeedingPictures.setLayoutManager(new GridLayoutManager(this, 3));
        mAddPhotoAdapter = new AddPhotoAdapter(mRvMedicineFeedingPictures, this, waitPhotos, "SHAPE");
    }

    private void initData() {
        mAppUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
        // Both requests reuse the mSubscriber field, so afterwards it refers only to the student
        // info subscriber. Answers are routed by the ApiType each subscriber was built with.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsDetails, null);
        DataLoader.getInstance(mContext).drugsDetails(mSubscriber, mDrugsId);
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsStudentInfo, null);
        DataLoader.getInstance(mContext).studentInfo(mSubscriber, mSchoolRegId);

    }

    /**
     * 逐张上传未上传的图片，全部上传后提交
     */
    protected void startUpload() {
        // Finds the first photo still at -1, uploads it and returns; the next call comes from
        // onApiResult once the server answers. With three new photos this runs four times: three
        // uploads, then a pass that finds nothing pending and falls through to startSend.
        for (LocalMedia media : waitPhotos) {
            if (media.getImgId() == -1) {
                String path = media.getPath();
                // The name is the text after the last slash, so /dir/sub/a.jpg gives a.jpg. A path
                // with no slash gives the whole path, because lastIndexOf returns -1.
                int end = path.lastIndexOf("/");
                //上传的图片名
                String name = path.substring(end + 1, path.length());
                try {
                    // The compressed file is the one encoded and sent, while the name comes from
                    // the original path.
                    String imgBase64Str = Base64.encodeBase64Photo(media.getCompressPath());
                    mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.UploadFile, null);
                    DataLoader.getInstance(mContext).uploadfile(mSubscriber, imgBase64Str, name,"drugs");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("图片上传失败");
                }
                return;
            }
        }
        startSend();
    }

    private void startSend() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.DrugsSaveTeacherDrugsImage, null);
        // Posts the JSON array from getData together with the teacher account of the login info
        // loaded in initData.
        DataLoader.getInstance(mContext).saveTeacherDrugsImage(mSubscriber, getData(), mAppUserInfo.teacher_account);

    }

    /**
     * Builds one JSON object per photo, in list order, holding its uploaded URL, the fixed type
     * "2" and the drug id. Two photos give an array of two such objects. A JSONException is only
     * printed, so the array may come back shorter.
     */
    private String getData() {
        JSONObject objectPostCont;
        JSONArray postContArray = new JSONArray();
        try {
            for (LocalMedia media : waitPhotos) {
                objectPostCont = new JSONObject();
                objectPostCont.put("image", media.getUrl());
                objectPostCont.put("type", "2");
                objectPostCont.put("drugsId", mDrugsId);
                postContArray.put(objectPostCont);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("123", "getData: "+postContArray.toString() );
        return postContArray.toString();
    }

    @Override
    public void onApiResult(Object response, ApiType type, Object extra) {
        switch (type) {
            case DrugsDetails:
                if (response instanceof DrugsDetailsEntity) {
                    updateView((DrugsDetailsEntity) response);
                }
                break;
            case UploadFile:
                if (response instanceof UploadFile) {
                    UploadFile file = (UploadFile) response;
                    // Gives the answer to the first photo still at -1, which is the one
                    // startUpload picked, since both loops walk waitPhotos in the same order.
                    // parseInt throws if the returned id is not a whole number.
                    for (LocalMedia media : waitPhotos) {
                        if (media.getImgId() == -1) {
                            media.setImgId(Integer.parseInt(file.id));
                            media.setUrl(file.src);
                            break;
                        }
                    }
                    startUpload();
                }
                break;
            case DrugsSaveTeacherDrugsImage:
                ToastUtils.show("喂药完毕");
                finish();
                break;
            case DrugsStudentInfo:
                StudentInfo info = (StudentInfo) response;
                // Loads the portrait into the header through GlideLoader with a mipmap resource.
                // It then fills the name line and the age-and-parents line from string format
                // resources.
                GlideLoader.load(this, mIvMedicineFeedingHeader, R.mipmap.ico_touxiang, info.getPortrait());
                mTvStudentName.setText(String.format(getString(R.string.name_), info.getStudentName()));
                mTvParentsName.setText(String.format(getString(R.string.age_and_parents), info.getAge(), info.getParentNames()));
                break;

        }
    }



    private void updateView(DrugsDetailsEntity entity) {
        if (entity == null) return;
        mTvMedicineFeedingDetailsName.setDes(entity.getDose());
        mTvMedicineFeedingDetailsMethod.setDes(entity.getMode());
        // Shows the full start value, a tilde, then only the part of the end value after its first
        // space; an end value "A B" keeps just "B". split(" ")[1] needs at least one space in the
        // end value.
        mTvMedicineFeedingDetailsTime.setDes(Utils.stampToDate(entity.getStartTime()) + "~" + Utils.stampToDate(entity.getEndTime()).split(" ")[1]);
        mTvMedicineFeedingDetailsRemark.setText(entity.getRemarks());
        // The record's existing images become LocalMedia entries holding only a path, shown in a
        // four-column grid. That adapter gets the RecyclerView in its constructor and is not kept
        // in a field.
        List<LocalMedia> list = new ArrayList<>();
        List<DrugsDetailsEntity.DrugsImageListBean> drugsImageList = entity.getDrugsImageList();
        for (int i = 0; i < drugsImageList.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(drugsImageList.get(i).getImage());
            list.add(media);
        }

        mRvPictures.setLayoutManager(new GridLayoutManager(DoingMedicineFeedingActivity.this, 4));
        new GridPhotoAdapter(mRvPictures, DoingMedicineFeedingActivity.this, list);

    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
    }

    /**
     * Only the next button is handled. With no photos chosen it shows a hint instead of starting
     * the upload chain.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_medicine_feeding_next:
                if (Utils.isNotEmpty(waitPhotos)) {
                    startUpload();
                } else {
                    ToastUtils.show(R.string.upload_photo_first);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no intent, leaves the current photos untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 图片选择
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker result replaces the whole selection rather than appending to it;
                    // an empty result leaves the list empty.
                    waitPhotos.clear();
                    if (selectList.size() > 0) {
                        waitPhotos.addAll(selectList);
                    }
                    mAddPhotoAdapter.notifyDataSetChanged();
                    break;
                // 图片预览
                case 3:
                    List<LocalMedia> selectListPre = PictureSelector.obtainExternalPreResult(data);
                    waitPhotos.clear();
                    if (selectListPre.size() > 0) {
                        waitPhotos.addAll(selectListPre);
                    }
                    mAddPhotoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
