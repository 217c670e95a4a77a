/*
 * Screen for creating or editing one daily food post made of a supply date, a text and photos,
 * built on the inherited image-upload screen. Started with a "todayFood" extra, init fills the
 * date label, text box and image grid from that record, so saving updates it rather than creating
 * a new one. The publish click needs text or at least one photo, and a chosen date, before it
 * calls the inherited startUpload. startSend then sends the record id, image ids, text and the
 * date label's text. On a saveTodayFood result the screen posts a refresh event and closes itself.
 */
package net.dalretec.parents.view.recipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.TodayFoodUploadList;

import org.greenrobot.eventbus.EventBus;

/**
 * waitPhotos, mGridView, mAdapter, mSubscriber, mContext and the upload helpers are not declared
 * here, so they come from UpLoadingImgActivity.
 */
public class UploadFoodImgActivity extends UpLoadingImgActivity {

    /**
     * Package-private so UploadFoodImgActivity_ViewBinding can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView mTvSupplyTime;
    ImageView mIvSupplyTime;
    LinearLayout mLlSupplyTime;
    EditText mEtContent;
    Button mBtnPublish;
    /**
     * Holds the last date confirmed in the picker as Utils.getTime text; startSend reads the date
     * back from mTvSupplyTime instead.
     */
    private String mStartTime;
    /**
     * Null when creating a new post; set from the intent extra when editing, and its id is what
     * startSend sends.
     */
    private TodayFoodUploadList.DataBean mTodayFood;//food 食物对象封装类

    /**
     * Opens a blank form, so startSend later sends an empty record id.
     */
    public static void StartAct(Context context) {
        context.startActivity(new Intent(context, UploadFoodImgActivity.class));
    }

    /**
     * The record travels under the key "todayFood", which init checks with hasExtra and reads with
     * getSerializableExtra.
     */
    public static void StartAct(Context context, TodayFoodUploadList.DataBean todayFood) {
        Intent intent = new Intent(context, UploadFoodImgActivity.class);
        intent.putExtra("todayFood", todayFood);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_food_img);
        // Binding must follow setContentView and come before init, because init writes to
        // mTvSupplyTime and mEtContent.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setNavbarTitle(mContext.getString(R.string.upload_food_pic));
        setRightImageStaus(View.GONE);
        setRightTextGone();
        mUploadImgType = "todayFood";
        isOtherAlbum = true;
        mGridView = (GridView) findViewById(R.id.gv_upload_img);
        mAdapter = new GridAdapter(mContext);
        // The photo grid shows four cells per row.
        mAdapter.setColums(4);
        initStaticGridView();
        if (getIntent().hasExtra("todayFood")) {
            mTodayFood = (TodayFoodUploadList.DataBean) getIntent().getSerializableExtra("todayFood");
            //将时间修改成yyyy-MM-dd的格式
            SimpleDateFormat sb1 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                Date sb1_date = sb1.parse(mTodayFood.getSupply_date());
                SimpleDateFormat sb2 = new SimpleDateFormat("yyyy-MM-dd");
                String sb2_date = sb2.format(sb1_date);
                mTvSupplyTime.setText(sb2_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Set outside the try, so the label turns dark even when the date could not be parsed.
            mTvSupplyTime.setTextColor(mContext.getResources().getColor(R.color.color33));
            mEtContent.setText(mTodayFood.getContent());
            // Each saved image becomes a LocalMedia holding its path and server id; the list is
            // cleared first so the grid holds only this record's images.
            if (mTodayFood.getImageList().size() > 0) {
                waitPhotos.clear();
                for (TodayFoodUploadList.DataBean.ImageListBean imageListBean : mTodayFood.getImageList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imageListBean.getPath());
                    localMedia.setImgId(imageListBean.getId());
                    waitPhotos.add(localMedia);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The ViewBinding routes clicks on both the date row and the publish button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Publishing is refused only when the text is empty and there are no photos;
                // either one alone is enough.
                if (Utils.isTextEmpty(mEtContent.getText().toString()) &&
                        waitPhotos.size() == 0) {
                    Toast.makeText(mContext, R.string.comment_not_null, Toast.LENGTH_SHORT).show();
                } else if (mTvSupplyTime.getText().toString().equals(mContext.getString(R.string.select_supply_food_date))) {//判断是否选择了时间
                    Toast.makeText(mContext, R.string.select_supply_food_date, Toast.LENGTH_SHORT).show();
                } else {
                    startUpload();
                }
                break;
            case R.id.ll_supply_time:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The arrow icon stays selected while the picker is open and is cleared in the confirm
        // callback.
        mIvSupplyTime.setSelected(true);
        //时间选择器
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so 0 is January and 11 is December; the wheels run from
        // the first day of the start year to the last day of the end year.
        startDate.set(2019, 0, 1);
        endDate.set(2030, 11, 31);

        // On confirm, the chosen date is formatted by Utils.getTime and shown in the label; the
        // type flags show only the year, month and day wheels.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, (date, v) -> {//选中事件回调
            mStartTime = Utils.getTime(date);
            mTvSupplyTime.setText(mStartTime);
            mTvSupplyTime.setTextColor(mContext.getResources().getColor(R.color.color33));
            mIvSupplyTime.setSelected(false);
        }).setType(new boolean[]{true, true, true, false, false, false})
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
                .setTitleBgColor(Color.parseColor("#333333"))//标题背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.show();
    }

    /**
     * The text and date are read when the request is sent, so edits made before that point are
     * included; the date goes out exactly as the label shows it.
     */
    @Override
    public void startSend() {
        final String content = mEtContent.getText().toString();
        final String supplyTime = mTvSupplyTime.getText().toString();
        // The subscriber is tagged saveTodayFood, so its response comes back to onApiResult under
        // that type.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false,
                ApiType.saveTodayFood, null);
        String todayFoodId;
        // An empty id marks a new post; otherwise the edited record's id is sent.
        if (mTodayFood == null) {
            todayFoodId = "";
        } else {
            todayFoodId = String.valueOf(mTodayFood.getId());
        }
        DataLoader.getInstance(mContext).saveTodayFood(mSubscriber, todayFoodId, getImgIds(), content, supplyTime);
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object extra) {
        super.onApiResult(result, type, extra);
        switch (type) {
            case saveTodayFood:
                removeDialogCustom();
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Find, null));
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        Object data = event.data;
        if (event.type == BaseEventType.EventType_Read_Album_From_File_Post) {
            final String path = (String) data;
            // The work is posted to the main looper, so it runs after the current event dispatch
            // returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (path == null || Utils.isTextEmpty(path)
                            || path.equalsIgnoreCase("")) {
                        saveAlbumData(mEtContent.getText().toString(),
                                "4",
                                "",
                                getIntent().getStringExtra("id"));
                    } else {
                        showMsgDialog(getString(R.string.album_hasDatas));
                    }

                }
            });
        }
    }
}
