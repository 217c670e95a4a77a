/*
 * Creates or edits a weekly teaching plan or recipe entry that carries one picture and a start
 * day. A caller opens the screen through StartActForResult with an existing entry or none, an
 * image type and a type flag, and init fills the time text and the single photo slot from that
 * entry. Tapping the time row opens a day picker. Tapping save either uploads a newly chosen photo
 * or sends the entry at once. A successful save reply sets RESULT_OK and closes the screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;
import com.prirario.module.photoalbum.Bimp;

import java.util.Calendar;
import java.util.Date;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.teacher.TeacherPlantList;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.utils.ToastUtils;

/**
 * @描述：教学计划、配餐 编辑界面
 */

public class EducationPlantEditActivity extends UpLoadingImgActivity {
    /**
     * These three views are package-private, not private, so the binding class in the same package
     * can assign them and attach the click handlers.
     */
    LinearLayout mLlTime;
    TextView mTvTime;
    Button mBtnSave;
    /**
     * Start of the chosen week as text from Utils.getTime. Save is refused while it is null or
     * empty. It is filled from the passed entry or from the picker.
     */
    private String mStartTime;
    /**
     * Entry being edited. It is null when the screen opens for a new entry, which makes startSend
     * pass an empty id.
     */
    private TeacherPlantList.SubTeacherPlant mTeacherPlant;
    /**
     * 1 selects a teaching plan. Any other value selects a recipe, including -1 when the extra is
     * absent.
     */
    private int mType;
    /**
     * The caller should match this code in onActivityResult. This screen sets RESULT_OK only after
     * a successful save.
     */
    public static final int EDUCATION_PLANT_EDIT_REQUEST_CODE=101;

    /**
     * The entry travels as a Serializable extra. imgType is read back into mUploadImgType, which
     * uploads use.
     */
    public static void StartActForResult(Activity context,TeacherPlantList.SubTeacherPlant subTeacherPlant,String imgType,int type) {
        Intent intent = new Intent(context, EducationPlantEditActivity.class);
        intent.putExtra("teacherPlant",subTeacherPlant);
        intent.putExtra("imgType",imgType);
        intent.putExtra("type",type);
        context.startActivityForResult(intent,EDUCATION_PLANT_EDIT_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before init, because init writes to mTvTime, which stays null until the
        // binding assigns it.
        setContentView(R.layout.activity_education_plant_edit);
        ButterKnife.bind(this);
        init();
        initStaticGridView();
    }

    private void init() {
        setRightImage(null, View.GONE);
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new GridAdapter(this);
        mAdapter.setColums(4);
        // The picker allows one image, and save looks only at the first photo.
        setImgMaxSize(1);
        mType = getIntent().getIntExtra("type",-1);
        if(mType==1){
            setNavbarTitle(mContext.getString(R.string.edit_education_plant));
        }else{
            setNavbarTitle(mContext.getString(R.string.edit_recipe));
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (getIntent().hasExtra("teacherPlant")) {
                mTeacherPlant =(TeacherPlantList.SubTeacherPlant) getIntent().getSerializableExtra("teacherPlant");
                if(mTeacherPlant!=null){
                    mStartTime =mTeacherPlant.startTime;
                    mTvTime.setText(String.format(mContext.getResources().getString(R.string.time_slot),mTeacherPlant.startTime,mTeacherPlant.endTime));
                    mTvTime.setTextColor(mContext.getResources().getColor(R.color.color33));
                    // The existing picture becomes the only photo. Its id is -2, not -1, so
                    // pressing save with this photo skips startUpload and goes straight to
                    // startSend.
                    waitPhotos.clear();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mTeacherPlant.picture);
                    localMedia.setImgId(-2);
                    waitPhotos.add(localMedia);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Read even when no entry was passed.
            mUploadImgType = intent.getStringExtra("imgType");
        }
    }

    @Override
    public void startSend() {
        // getImgIds gathers the ids of the photos, which are sent as the file id list.
        String fileIds=getImgIds();
        // Shows a progress indicator. The reply arrives in onApiResult or onApiError.
        mSubscriber = new ProgressSubscriber<Object>( this,mContext, true, ApiType.saveTeachingPlan, null);
        // Example: type 1 with an existing entry of id 7 sends saveTeachingPlan with id "7". Type
        // 2 with no entry sends saveRecipe with id "".
        if(mType==1){
            if(mTeacherPlant==null){
                DataLoader.getInstance(mContext).saveTeachingPlan(mSubscriber,"",fileIds, mStartTime);
            }else {
                DataLoader.getInstance(mContext).saveTeachingPlan(mSubscriber, String.valueOf(mTeacherPlant.id), fileIds, mStartTime);
            }
        }else {
            if(mTeacherPlant==null){
                DataLoader.getInstance(mContext).saveRecipe(mSubscriber,"",fileIds, mStartTime);
            }else {
                DataLoader.getInstance(mContext).saveRecipe(mSubscriber, String.valueOf(mTeacherPlant.id), fileIds, mStartTime);
            }
        }
    }

    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Checked first, so no upload starts until a week is chosen.
                if(TextUtils.isEmpty(mStartTime)){
                    ToastUtils.showShort(mContext,getString(R.string.select_start_time));
                    return;
                }
                if(waitPhotos.size()>0){
                    // An id of -1 marks a photo that is not uploaded yet, so it goes through
                    // startUpload. Any other id is sent as is.
                    if(waitPhotos.get(0).getImgId() == -1) {
                        startUpload();
                    }else{
                        startSend();
                    }
                }else{
                    // With no photo, a new entry is refused, but an existing entry is still sent.
                    if(mTeacherPlant==null){
                        ToastUtils.showShort(mContext,getString(R.string.select_pic));
                        return;
                    }
                    startSend();
                }
                break;
            case R.id.iv_img:
                // Choosing a picture needs a login. Without one, the login screen slides in from
                // the bottom and nothing else happens.
                if (DataLoader.getInstance(this).getLoginInfo() == null) {
                    LoginActivity.startTargetActivity(this);
                    overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                    return;
                }
                // A static flag read by the album code, so it must be set before the dialog opens.
                Bimp.isSingleImg=true;
                showImgDialog();
                break;
            case R.id.ll_time:
                showBornDatePicker();
                break;
            default:
                break;
        }
    }

    private void showBornDatePicker() {
        // Calendar months are zero-based, so month 0 is January and 11 is December. The range runs
        // from the first day of the start year to the last day of the end year.
        Calendar startDate = Calendar.getInstance();
        //起始时间
        Calendar endDate = Calendar.getInstance();
        //终止时间
        startDate.set(2018, 0, 1);
        endDate.set(2030, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the start day is kept in mStartTime. The text shows that day and the day
                // one week later.
                mStartTime =Utils.getTime(date);
                mTvTime.setText(mStartTime+"-"+Utils.GetAfterOneWeekTime(date));
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.color33));
            }
        })
        //年月日时分秒 的显示与否，不设置则默认全部显示
        .setType(new boolean[]{true, true, true, false, false, false})
        .setCancelText(getString(R.string.cancel))//取消按钮文字
        .setSubmitText(getString(R.string.sure))//确认按钮文字
        .setContentSize(18)//滚轮文字大小
        .setTitleSize(20)//标题文字大小
        .setTitleText("")//标题文字
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
        .setCancelColor(Color.WHITE)//取消按钮文字颜色
        .setTitleBgColor((Color.parseColor("#333333")))//标题背景颜色
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setLabel("年", "月", "日(周一)", "", "", "")
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .setOnlyMondayDate(true)
        .build();
        // A new picker is built on every tap and is not kept in a field.
        pvTime.show();
    }

    /**
     * Both save types end the same way: a toast, RESULT_OK for the caller waiting on
     * EDUCATION_PLANT_EDIT_REQUEST_CODE, then finish. Other api types get only the parent's
     * handling.
     */
    @Override
    public void onApiResult(Object obj, ApiType apiType, Object param) {
        super.onApiResult(obj, apiType, param);
        switch (apiType) {
            case saveTeachingPlan:
            case saveRecipe:
                ToastUtils.showShort(mContext, getString(R.string.save_success));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object param) {
        // Errors get only the parent's handling. Nothing here finishes the screen.
        super.onApiError(apiResult, apiType, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
