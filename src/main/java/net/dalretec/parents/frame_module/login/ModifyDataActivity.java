/*
 * Profile screen: it loads the user's data from the server, lets the user replace the portrait and
 * pick a birthday, and sends each change back. Requests go through DataLoader with a
 * ProgressSubscriber. All their results come back to onApiResult, which branches on the ApiType to
 * fill the views, update the cached login info or show the server message. The portrait path runs
 * from the click in viewsOnClick to the picture selector, then to onActivityResult, which asks for
 * confirmation, queues the chosen image in waitPhotos and starts the upload. The top block stays
 * hidden until the profile has arrived.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.account.EditUserData;
import net.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyDataActivity extends UpLoadingImgActivity implements SubscriberOnNextListener {


    /**
     * These view fields are never assigned here. ButterKnife.bind in onCreate must fill them
     * before any of them is used.
     */
    ImageView mIvImg;
    TextView mTvName;
    TextView mTvSex;
    FrameLayout mBornLayout;
    TextView mTvGarten;
    TextView mTvGrade;
    TextView mTvAddress;
    TextView mTvBorn;
    LinearLayout mToplayout;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyDataActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_data);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.modify_data));
        // Stays hidden until the profile response reaches onApiResult, which shows it again.
        mToplayout.setVisibility(View.GONE);
        editUserData();
        // Uploads from this screen are tagged "portrait" and limited to one image.
        mUploadImgType = "portrait";
        setImgMaxSize(1);
        // The birthday row starts hidden, and nothing in this class shows it again.
        mBornLayout.setVisibility(View.GONE);
    }

    public void editUserData() {
        // Passing this as the listener sends the response to onApiResult with
        // ApiType.editUserData. mSubscriber keeps the reference and is overwritten by each new
        // request.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.editUserData, null);
        DataLoader.getInstance(mContext).editUserData(mSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picture selection is handled; cancelled or other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // In this dialog cancel is the left button and confirm the right. Cancelling
                    // drops any queued image and resets the limit to one.
                    showTipsDialog(getString(R.string.uploading_portrait_confirm),
                            getString(R.string.cancel), getString(R.string.confirm),
                            new MsgDialog.LeftBtnClickListener() {
                                @Override
                                public void onClick() {
                                    clearUploadData();
                                }
                            },
                            new MsgDialog.RightBtnClickListener() {
                                @Override
                                public void onClick() {
                                    try {
                                        // The selection replaces whatever was queued before the
                                        // upload starts. If reading it fails, the error is printed
                                        // and startUpload is never reached.
                                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                                        waitPhotos.clear();
                                        waitPhotos.addAll(selectList);
                                        startUpload();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;

            }

        }
    }

    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.group_born:
                showBornDatePicker();
                break;
            case R.id.group_head_img:
                // Without cached login info the user is sent to log in instead of picking a
                // picture.
                if (DataLoader.getInstance(this).getLoginInfo() == null) {
                    LoginActivity.startTargetActivity(this);
                    overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
                } else {
                    // The selection is then handled in onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(this).openDialogInActivity(PictureConfig.TYPE_IMAGE, null, true, true);
                }
                break;
        }

    }

    private void showBornDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so the picker spans 1 January 2010 to 31 December 2050.
        startDate.set(2010, 0, 1);
        endDate.set(2050, 11, 31);

        // Only the year, month and day wheels are shown, as set by the six flags passed to
        // setType.
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text changes at once, and the same formatted date is sent to the server. The
                // reply only produces a toast.
                mTvBorn.setText(Utils.getTime(date));
                mSubscriber = new ProgressSubscriber<>(ModifyDataActivity.this, mContext, true, ApiType.updateBirthday, null);
                DataLoader.getInstance(mContext).updateBirthday(mSubscriber, Utils.getTime(date));
            }
        })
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
                .setTitleBgColor(Color.parseColor("#333333"))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvCustomTime.show();
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object param) {
        switch (apiType) {
            case UploadFile:
                // After the upload, the cached login info gets the new picture address, the avatar
                // is reloaded and an event announces the change to other subscribers. Then the
                // queue is cleared.
                if (result instanceof UploadFile) {
                    UploadFile mUploadFile = (UploadFile) result;
                    AppUserInfo appUserInfo = DataLoader.getInstance(ModifyDataActivity.this).getLoginInfo();
                    appUserInfo.picurl = mUploadFile.src;
                    DataLoader.getInstance(ModifyDataActivity.this).setLoginInfo(appUserInfo);
                    GlideLoader.loadRoundImage(this, mIvImg, R.mipmap.ico_touxiang, mUploadFile.src);
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.UserInfo_Portrait_Change, mUploadFile.src));

                    removeDialogCustom();
                    clearUploadData();
                }
                break;
            case editUserData:
                // Fills every field from the profile and only then reveals the top block hidden in
                // onCreate.
                if (result instanceof EditUserData) {
                    EditUserData mEditUserData = (EditUserData) result;
                    GlideLoader.loadRoundImage(this, mIvImg, R.mipmap.ico_touxiang, mEditUserData.picurl);
                    mTvName.setText(mEditUserData.name);
                    mTvSex.setText(mEditUserData.gender);
                    mTvGarten.setText(mEditUserData.school);
                    mTvGrade.setText(mEditUserData.school_class);
                    mTvAddress.setText(mEditUserData.address);
                    mTvBorn.setText(mEditUserData.birthday);
                    mToplayout.setVisibility(View.VISIBLE);
                }
                break;
            case updateBirthday:
                // The birthday reply is read as a BaseBean so that the server's message can be
                // shown.
                ToastUtils.show(((BaseBean) result).apiBean.message);
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object param) {
        super.onApiError(apiResult, apiType, param);
    }

    @Override
    public void startSend() {

    }
    /**
     * Empties the queue and restores the one-image limit, both after a finished upload and after
     * the user cancels.
     */
    private void clearUploadData() {
        waitPhotos.clear();
        setImgMaxSize(1);
    }
}
