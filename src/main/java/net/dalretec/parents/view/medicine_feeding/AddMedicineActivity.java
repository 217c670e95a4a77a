/*
 * Lets a parent enter one or more medicine rows in a list and submit them, each row holding a
 * name, a method, a remark, a start and end hour and photos. The adapter reports edits through a
 * listener, which writes them into the AddMedicineEntity objects held in mDataList; the time
 * pickers get hour lists built here. Saving checks every medicine row and asks for confirmation.
 * It then uploads unsent photos one at a time: uploadPhotos sends one, onApiResult stores the
 * returned id and url and calls uploadPhotos again, and the JSON list is sent only once no photo
 * is left. Photo picks come back in onActivityResult and go to the row last recorded by
 * updatePhoto.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;
import com.prirario.widget.MsgDialog;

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
import net.dalretec.parents.adapter.medine_feeding.AddMedicineAdapter;
import net.dalretec.parents.adapter.medine_feeding.AddMedicineDelegate;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.medineFeeding.AddMedicineEntity;
import net.dalretec.parents.bean.medineFeeding.SelectDateEntity;
import net.utils.Base64;
import net.utils.ToastUtils;
import net.zalrefen.CommonTipDialog;
import net.zalrefen.TimeSelectDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMedicineActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    /**
     * Not private because the generated binding class assigns it from outside during
     * ButterKnife.bind.
     */
    RecyclerView mRvAddMedicine;
    private AddMedicineAdapter mAddMedicineAdapter;
    private List<AddMedicineEntity> mDataList = new ArrayList<>();
    /**
     * Row index recorded by updatePhoto before the picker opens; onActivityResult uses it to
     * redraw only that row.
     */
    private int mCurrentPosition;
    /**
     * Photo list of the row whose upload is in flight; onApiResult writes the returned id into
     * this same list, so it must not be reassigned between a send and its callback.
     */
    private List<LocalMedia> medicinePhotos;
    /**
     * Row that receives the photos returned to onActivityResult.
     */
    private AddMedicineEntity mCurrentAddMedicineEntity;
    /**
     * Stored login info; getData reads userId and schoolregid from it for every submitted row.
     */
    private AppUserInfo mStudentInfo;

    public static void StartAct(Context context) {
        Intent intent = new Intent(context, AddMedicineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        setNavbarTitle("喂服药品");
        setRightText("保存");
        setRightTextColor(R.color.blue_01A3FF);
        mRvAddMedicine.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with one empty medicine row and the add row last; the insert in the
        // add-row click handler depends on the add row staying at the end.
        mDataList.add(new AddMedicineEntity(AddMedicineEntity.TYPE_MEDICINE));
        mDataList.add(new AddMedicineEntity(AddMedicineEntity.TYPE_ADD));
        mAddMedicineAdapter = new AddMedicineAdapter(this, mDataList);
        mRvAddMedicine.setAdapter(mAddMedicineAdapter);
        initListener();
        mStudentInfo = SharedPreferenceHandler.getLoginInfo(mContext);

    }

    private void initListener() {

        // Text callbacks write straight into the row's entity without notifying the adapter,
        // because the edited view already shows the text.
        mAddMedicineAdapter.setClickListener(new AddMedicineDelegate.ViewClickListener() {
            @Override
            public void updateName(int position, String text, AddMedicineEntity entity) {
                entity.setName(text);
            }

            @Override
            public void updateMethod(int position, String text, AddMedicineEntity entity) {
                entity.setMethod(text);
            }

            @Override
            public void updateRemark(int position, String text, AddMedicineEntity entity) {
                entity.setRemark(text);
            }

            @Override
            public void selectStartTime(int position, AddMedicineEntity entity, TextView tvStart, TextView tvEnd) {

                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(AddMedicineActivity.this);
                timeSelectDialog.setData(getStartTime(entity));
                // The picker hands back the chosen day entity and hour entity, which are stored on
                // the row as they are; getStartTime and getEndTime read them back later.
                timeSelectDialog.setSelectDateListener((startDate, startHour) -> {
                    entity.setStartDate(startDate);
                    entity.setStartHour(startHour);
                    tvStart.setText(entity.getStartTime());

                    // The end hours offered depend on the start hour, so a new start clears any
                    // old end, which could otherwise be earlier than the new start.
                    entity.setEndDate(null);
                    entity.setEndHour(null);
                    tvEnd.setText(entity.getEndTime());
                });
                timeSelectDialog.show();
            }

            @Override
            public void selectEndTime(int position, AddMedicineEntity entity, TextView tvEnd) {
                // getEndTime reads the start day and hour, so the end picker cannot be built
                // before a start is chosen.
                if (entity.getStartDate() == null) {
                    ToastUtils.show("请先选择起始时间");
                    return;
                }
                TimeSelectDialog timeSelectDialog = new TimeSelectDialog(AddMedicineActivity.this);
                timeSelectDialog.setData(getEndTime(entity));
                timeSelectDialog.setSelectDateListener((endDate, endHour) -> {
                    entity.setEndDate(endDate);
                    entity.setEndHour(endHour);
                    tvEnd.setText(entity.getEndTime());
                });
                timeSelectDialog.show();
            }

            @Override
            public void removeItem(int position, AddMedicineEntity entity) {
                mDataList.remove(position);
                mAddMedicineAdapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound so the positions they pass to these
                // callbacks match mDataList again.
                mAddMedicineAdapter.notifyItemRangeChanged(position, mDataList.size() - position);
            }

            @Override
            public void updatePhoto(int position, AddMedicineEntity entity) {
                // Only records which row asked for photos; the photos themselves arrive later in
                // onActivityResult.
                mCurrentPosition = position;
                mCurrentAddMedicineEntity = entity;
            }
        });

        mAddMedicineAdapter.setNewMedicineClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TYPE_ADD row always stays last, so a new medicine row goes just before it.
                // With the list [medicine, add], the insert is at index 1 and the list becomes
                // [medicine, medicine, add]; after the insert, size - 2 is the new row's index.
                mDataList.add(mDataList.size() - 1, new AddMedicineEntity(AddMedicineEntity.TYPE_MEDICINE));
                mAddMedicineAdapter.notifyItemInserted(mDataList.size() - 2);
            }
        });
    }

    @Override
    public void onRightImgClick(View view) {
        super.onRightImgClick(view);
        // The confirmation dialog opens only when every medicine row passes the checks.
        if (checkData()) {
            CommonTipDialog commonTipDialog = new CommonTipDialog(mContext);
            commonTipDialog.setTip(getString(R.string.commit_medicine_tip));
            commonTipDialog.setOnClickListener(new CommonTipDialog.OnClickListener() {
                @Override
                public void confirmClick() {
                    comfirm();
                }
            });
            commonTipDialog.show();
        }
    }

    /**
     * 提交信息
     */
    private void comfirm() {
        // Runs the same checks again when confirm is pressed, and uploads nothing if any row
        // fails.
        if (checkData()) {
            uploadPhotos();
        }
    }

    /**
     * Only TYPE_MEDICINE rows are checked, and in this order: name, start time, end time, method,
     * at least one photo. The first missing field shows its message and returns false, so only one
     * message appears. The add row is ignored, and a list with no medicine rows passes.
     */
    private boolean checkData() {
        for (AddMedicineEntity addMedicineEntity : mDataList) {
            if (TextUtils.equals(addMedicineEntity.getType(), AddMedicineEntity.TYPE_MEDICINE)) {
                if (TextUtils.isEmpty(addMedicineEntity.getName())) {
                    ToastUtils.show(R.string.pls_input_medicine_name);
                    return false;
                } else if (TextUtils.isEmpty(addMedicineEntity.getStartTime())) {
                    ToastUtils.show(R.string.pls_choose_start_time);
                    return false;
                } else if (TextUtils.isEmpty(addMedicineEntity.getEndTime())) {
                    ToastUtils.show(R.string.pls_choose_end_time);
                    return false;
                } else if (TextUtils.isEmpty(addMedicineEntity.getMethod()))
                {
                    ToastUtils.show(R.string.pls_input_feed_method);
                    return false;
                } else if (addMedicineEntity.getMedicinePhotos().isEmpty()) {
                    ToastUtils.show(R.string.medicine_limit_one_picture);
                    return false;
                }
            }
        }
        return true;
    }

    /** 逐张上传未上传的图片，全部上传后提交数据*/
    private void uploadPhotos() {
        // Rows already marked as fully uploaded are skipped, so a call after a retry resumes at
        // the row that stopped.
        for (AddMedicineEntity addMedicineEntity : mDataList) {
            if (addMedicineEntity.isUpLoadPhotoSuccess()) continue;

            medicinePhotos = addMedicineEntity.getMedicinePhotos();
            if (medicinePhotos.isEmpty()) continue;
            for (LocalMedia localMedia : medicinePhotos) {
                // An id of -1 marks a photo not yet uploaded; onApiResult replaces it with the
                // server id.
                if (localMedia.getImgId() == -1) {
                    String photoPath = localMedia.getCompressPath();
                    // Takes the text after the last slash: "/a/b/p.jpg" gives "p.jpg". A path with
                    // no slash gives the whole path, since -1 + 1 is 0.
                    String photoName = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length());

                    String picBase64 = null;
                    try {
                        picBase64 = Base64.encodeBase64Photo(localMedia.getCompressPath());
                        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.UploadFile, null);
                        DataLoader.getInstance(mContext).uploadfile(mSubscriber, picBase64, photoName, "drugs");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("图片上传失败");
                    }
                    // Only one upload is in flight at a time: the method returns here and
                    // onApiResult calls it again after each success, until every photo has an id
                    // and the save request below runs. If encoding throws, nothing is sent and the
                    // chain stops with a message.
                    return;
                }
            }
            // Reached only when no photo in this row still has id -1, so the row is skipped on
            // later calls.
            addMedicineEntity.setUpLoadPhotoSuccess(true);
        }
        // Runs only once the loop has passed every row without returning, that is, once every
        // photo has been uploaded.
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsSaveDrugsList, null);
        DataLoader.getInstance(mContext).saveDrugsList(mSubscriber, getData());
    }

    /**
     * @return 要提交的药品列表 JSON
     */
    private String getData() {

        // One JSON object per medicine row, with the add row skipped. The JSONException catch
        // returns whatever was built before the failure.
        JSONArray jsonArray = new JSONArray();
        try {
            for (AddMedicineEntity addMedicineEntity : mDataList) {
                if (!TextUtils.equals(addMedicineEntity.getType(), AddMedicineEntity.TYPE_MEDICINE))
                    continue;
                JSONObject object = new JSONObject();//要提交的数据内容
                object.put("parentId", mStudentInfo.userId);
                object.put("status", "1");
                object.put("startTime", addMedicineEntity.getTotalStartTime());
                object.put("endTime", addMedicineEntity.getTotalEndTime());
                // The medicine name is sent under the key "dose", and the feeding method under
                // "mode".
                object.put("dose", addMedicineEntity.getName());
                object.put("mode", addMedicineEntity.getMethod());
                object.put("remarks", addMedicineEntity.getRemark());
                object.put("studentNo", String.valueOf(mStudentInfo.schoolregid));
                JSONArray photoArray = new JSONArray();
                if (!addMedicineEntity.getMedicinePhotos().isEmpty()) {
                    for (LocalMedia localMedia : addMedicineEntity.getMedicinePhotos()) {
                        JSONObject photoJson = new JSONObject();
                        // The url is the one stored by onApiResult after the upload, so the save
                        // request sends server images rather than local paths.
                        photoJson.put("image", localMedia.getUrl());
                        photoJson.put("type", "1");
                        photoArray.put(photoJson);
                    }
                }
                object.put("drugsImageList", photoArray);
                jsonArray.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("123", "getData: "+jsonArray.toString() );
        return jsonArray.toString();
    }


    //开始时间是第一天当前时候的下一个小时开始 共3天 之后每天24小时
    private List<SelectDateEntity> getStartTime(AddMedicineEntity entity) {
        List<SelectDateEntity> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SelectDateEntity dateEntity = new SelectDateEntity();

            List<String> strList = Utils.getTimeAndWeek(i);
            dateEntity.setDate(strList.get(0));
            dateEntity.setDateStr(strList.get(1));
            dateEntity.setDateYMD(strList.get(2));
            dateEntity.setNextDay(i);

            List<SelectDateEntity.HourEntity> hourList = new ArrayList<>();
            if (i == 0) {
                //当前时间+1
                for (int index = Utils.getCurrentHour() + 1; index < 24; index++) {
                    SelectDateEntity.HourEntity hourEntity = new SelectDateEntity.HourEntity();
                    // Hours are padded to two digits, so 7 becomes "07"; the selection is matched
                    // and parsed from these strings.
                    hourEntity.setHour(index < 10 ? ("0" + index) : String.valueOf(index));
                    hourList.add(hourEntity);
                }
            } else {
                for (int index = 0; index < 24; index++) {
                    SelectDateEntity.HourEntity hourEntity = new SelectDateEntity.HourEntity();
                    hourEntity.setHour(index < 10 ? ("0" + index) : String.valueOf(index));
                    hourList.add(hourEntity);
                }
            }
            dateEntity.setHourList(hourList);
            list.add(dateEntity);
        }

        SelectDateEntity startDate = entity.getStartDate();
        SelectDateEntity.HourEntity startHour = entity.getStartHour();
        // For a row that already has a start, the stored nextDay picks the day, and the hour is
        // matched by its string among the freshly built hours.
        if (startDate != null) {
            list.get(startDate.getNextDay()).setSelect(true);
            List<SelectDateEntity.HourEntity> hourList = list.get(startDate.getNextDay()).getHourList();
            for (int index = 0; index < hourList.size(); index++) {
                hourList.get(index).setSelect(TextUtils.equals(hourList.get(index).getHour(), startHour.getHour()));
            }
        } else {
            // With no start chosen yet, today and its first offered hour are preselected.
            list.get(0).setSelect(true);
            //23点以后当天没有可选的小时
            if (!list.get(0).getHourList().isEmpty()) {
                list.get(0).getHourList().get(0).setSelect(true);
            }
        }

        return list;
    }

    /**
     * Offers only the start day, with the hours after the start hour: a start of "21" gives "22"
     * and "23", and a start of "23" gives an empty list. A previously chosen end hour is selected
     * again by matching its string.
     */
    private List<SelectDateEntity> getEndTime(AddMedicineEntity entity) {
        SelectDateEntity startDate = entity.getStartDate();
        SelectDateEntity.HourEntity startHour = entity.getStartHour();
        SelectDateEntity.HourEntity endHour = entity.getEndHour();

        //同一天的大于开始时间
        List<SelectDateEntity> list = new ArrayList<>();
        SelectDateEntity dateEntity = new SelectDateEntity();
        dateEntity.setDate(startDate.getDate());
        dateEntity.setDateStr(startDate.getDateStr());
        dateEntity.setDateYMD(startDate.getDateYMD());
        dateEntity.setSelect(true);
        List<SelectDateEntity.HourEntity> hourList = new ArrayList<>();
        // The padded hour string parses directly: "09" becomes 9, so the range begins at 10.
        for (int index = Integer.parseInt(startHour.getHour()) + 1; index < 24; index++) {
            SelectDateEntity.HourEntity hourEntity = new SelectDateEntity.HourEntity();
            hourEntity.setHour(index < 10 ? ("0" + index) : String.valueOf(index));
            hourList.add(hourEntity);
        }
        if (endHour != null) {
            for (int index = 0; index < hourList.size(); index++) {
                hourList.get(index).setSelect(TextUtils.equals(hourList.get(index).getHour(), endHour.getHour()));
            }
        }
        dateEntity.setHourList(hourList);
        list.add(dateEntity);
        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or arrive without data are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty selection leaves the row's photos as they were.
                        if (selectList.size() > 0) {
                            mCurrentAddMedicineEntity.setMedicinePhotos(selectList);
                            mAddMedicineAdapter.notifyItemChanged(mCurrentPosition);
                        }
                        break;
                    // Preview result: a non-empty list replaces the row's photos, and an empty
                    // list clears them, covering the case where every photo was deleted in the
                    // preview.
                    case 3:  //图片预览结果
                        List<LocalMedia> previewMedias = PictureSelector.obtainExternalPreResult(data);
                        if (previewMedias.size() > 0) {
                            mCurrentAddMedicineEntity.setMedicinePhotos(previewMedias);
                            mAddMedicineAdapter.notifyItemChanged(mCurrentPosition);
                        } else {
                            mCurrentAddMedicineEntity.getMedicinePhotos().clear();
                            mAddMedicineAdapter.notifyItemChanged(mCurrentPosition);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object param) {
        if (apiType == ApiType.UploadFile) {
            if (result instanceof UploadFile) {
                UploadFile uploadFile = (UploadFile) result;
                for (LocalMedia localMedia : medicinePhotos) {
                    if (localMedia.getImgId() == -1) {
                        // The server id arrives as a string and is parsed into the photo's int id,
                        // which also clears the -1 marker.
                        localMedia.setImgId(Integer.parseInt(uploadFile.id));
                        localMedia.setUrl(uploadFile.src);
                        break;
                    }
                }
                uploadPhotos();
            }
        } else if (apiType == ApiType.DrugsSaveDrugsList) {
            ToastUtils.show("提交成功");
            finish();
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object param) {
        // On an upload error the chain stops here; Retry calls uploadPhotos again, which resends
        // only the photos still marked -1. Cancel does nothing, and other API errors go to the
        // base class.
        removeDialogCustom();
        switch (apiType) {

            case UploadFile:
                showTipsDialog(getString(R.string.publish_pic_fail), getString(R.string.cancel),
                        getString(R.string.retry), new MsgDialog.LeftBtnClickListener() {
                            @Override
                            public void onClick() {
                            }
                        }, new MsgDialog.RightBtnClickListener() {
                            @Override
                            public void onClick() {
                                uploadPhotos();
                            }
                        });
                break;
            default:
                super.onApiError(apiResult, apiType, param);
        }
    }

}
