/*
 * Lets a parent write a class-album or growth post with text and either photos or one video, then
 * publish it. Media either comes from the picker, or arrives already online through one of the
 * StartAct extras, which sets isTransport. That flag decides what tapping the add cell does and
 * whether publishing uploads first (startBackgourpUpload) or saves straight away (startSend). The
 * uploading flag is set on publish and cleared only by the parentSaveClassAlbum result or error,
 * so repeat taps are refused in between. The audience picked on the authority screen reaches
 * mPublishFlag through onActivityResult and is sent with every save call.
 */
package net.dalretec.parents.view.growthManual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.Utils;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.UpLoadingImgActivity;
import net.draberex.UpLoadingImgAndVedioActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.utils.ToastUtils;
import net.zalrefen.SuccessDialog;

import org.greenrobot.eventbus.EventBus;

public class ParentPublishGrowUpActivity extends UpLoadingImgAndVedioActivity {

    EditText mEtContent;

    /**
     * Audience sent with each save. It is 0 until a choice comes back; a returned 1 shows the
     * class-album label, and any other returned value shows the grow-up label.
     */
    private int mPublishFlag = 0;
    /**
     * True from a publish tap until parentSaveClassAlbum succeeds or fails. While it is set,
     * further publish taps only show a toast.
     */
    private boolean uploading = false;

    public static void StartAct(Context context){
        Intent intent = new Intent(context, ParentPublishGrowUpActivity.class);
        context.startActivity(intent);
    }
    /**
     * Full list passed in through the imgList extra, unchecked entries included. transportClick
     * hands it back unchanged.
     */
    private ArrayList<LocalMedia> mOnlineImgList;

    /**
     * Opens the screen with media already online. initEdit preselects only the entries whose
     * isChecked is true.
     */
    public static void StartAct(Context context, ArrayList<LocalMedia> onlineImagList) {
        Intent intent = new Intent(context, ParentPublishGrowUpActivity.class);
        intent.putParcelableArrayListExtra("imgList", onlineImagList);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to re-post one album video. initEdit caps the selection at one item.
     */
    public static void StartAct(Context context, AlbumBean.AlbumDataBean albumData) {
        Intent intent = new Intent(context, ParentPublishGrowUpActivity.class);
        intent.putExtra("albumData", albumData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_publish_grow_up);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        mGridView = (GridView) findViewById(R.id.grideview);
        setNavbarTitle(getString(R.string.student_publish));
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.student_publish));
        setRightTextColor(R.color.colorWhite);
        setRightTextSize(12);
        setLeftText();
        findViewById(R.id.tv_title_right).setPadding(20,5,20,5);
        setRightTextBg(R.drawable.shape_blue_oval);
        mUploadImgType = "album";
        isOtherAlbum = true;
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new UpLoadingImgActivity.GridAdapter(this);
        mAdapter.setColums(4);
        initStaticGridView();
        // initEdit runs after this and sets maxImgSize to 1 for the albumData entry, so that lower
        // cap wins.
        setImgMaxSize(30);
        initEdit();
        // 发布范围：班级或家庭，选择结果在 onActivityResult 里显示
        findViewById(R.id.tv_publish_authority).setOnClickListener(v -> GrowUpSelectAuthorityActivity.StartAct(this));
    }

    @Override
    protected void initStaticGridView() {
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the cell just past the last item adds media, but only while under
                // maxImgSize. Any other tap previews the tapped item.
                if (position == waitPhotos.size() && waitPhotos.size() < maxImgSize) {
                    //视频和照片通用图标

                    if (waitPhotos.size() == 0) {
                        if (isTransport) {
                            transportClick();
                        } else {
                            // With nothing picked yet, the picker offers images and videos alike.
                            PictureSelector.create(mContext).openVideoDialogInActivity(PictureMimeType.ofAll(),
                                    maxImgSize, waitPhotos);
                        }
                    } else {
                        //图片 or 视频
                        if (isTransport) {
                            transportClick();
                        } else{
                            // Once something is picked, the picker is limited to the kind of the
                            // first item, so a post never mixes the two. For example, an
                            // image/jpeg first item keeps it to images.
                            boolean isImage = waitPhotos.get(0).getPictureType().startsWith("image");
                            if (isImage){
                                PictureSelector.create(mContext).openVideoDialogInActivity(PictureMimeType.ofImage(),
                                        maxImgSize, waitPhotos);
                            }else {
                                PictureSelector.create(mContext).openVideoDialogInActivity(PictureMimeType.ofVideo(),
                                        maxImgSize, waitPhotos);
                            }

                        }
                    }
                } else {
                    // Images open in the external viewer at the tapped index with request code 3.
                    // Videos play from the online URL when the media came in online, otherwise
                    // from the local path, with request code 4. Neither code is handled here
                    // beyond super.onActivityResult.
                    boolean isImage = waitPhotos.get(position).getPictureType().startsWith("image");
                    if (isImage){
                        //展示图片
                        PictureSelector.create(mContext)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreviewForResult(position, waitPhotos, 3);
                    }else {
                        //展示视频
                        PictureSelector.create(mContext).externalPictureVideoForResult(isTransport?waitPhotos
                        .get(position).getUrl():waitPhotos.get(position).getPath(),4);
                    }
                }
                // Runs after every tap so the text box's keyboard does not stay over the picker or
                // preview.
                Utils.removeSoftKeyboard(ParentPublishGrowUpActivity.this);
            }
        });
    }

    private void initEdit(){
        // Both extras are checked independently, and each marks the media as already online.
        if (getIntent() != null && getIntent().hasExtra("imgList")) {//这是从相片库转入的
            isTransport = true;
            mOnlineImgList = getIntent().getParcelableArrayListExtra("imgList");
            for (LocalMedia bean : mOnlineImgList) {
                if (bean.isChecked()) {
                    waitPhotos.add(bean);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        if (getIntent() != null && getIntent().hasExtra("albumData")) {//这是从相片库转入的
            isTransport = true;
            // With the cap at 1 and one entry added, the add-media condition (position == size and
            // size below the cap) can no longer be met.
            maxImgSize = 1;
            AlbumBean.AlbumDataBean mAlbumData = (AlbumBean.AlbumDataBean) getIntent().getSerializableExtra("albumData");
            waitPhotos.add(new LocalMedia(mAlbumData.getVideoImageKey(), 60, 2, "video", mAlbumData.getVideoKey()));
        }
    }

    //发布
    @Override
    public void onRightImgClick(View v) {
        InputMethodManager imm = (InputMethodManager)
                 getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before any toast or progress dialog appears.
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        if(uploading){
            Toast.makeText(mContext, R.string.uploading_toast_title,Toast.LENGTH_SHORT).show();
            return;
        }
        // Publishing needs text or at least one media item; either one alone is enough.
        if (Utils.isTextEmpty(mEtContent.getText().toString()) && waitPhotos.size() == 0){
            Toast.makeText(this, R.string.comment_sth_or_image, Toast.LENGTH_SHORT).show();
        } else {
            uploading = true;
            // Online media is saved directly. Local picks first go through the superclass
            // background upload.
            if (isTransport) {
                startSend();
            } else {
                startBackgourpUpload();
            }
        }
    }

    //显示成功覆盖信息
    private void showSuccessDialog() {
        SuccessDialog successDialog = new SuccessDialog(mContext);
        successDialog.show();
    }
    //点击空图片，去到图片选择页面
    private void transportClick(){
        // Sends the full online list back to the transfer screen and closes this one.
        TransportImgActivity.StartAct(mContext, mOnlineImgList);
        finish();
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        Object data = baseEvent.data;
        // Only the read-album event is handled here; every event also goes through super first.
        if(baseEvent.type == BaseEventType.EventType_Read_Album_From_File_Post){
            final String dataStr = (String) data;
            // Posted to the main looper before it touches the dialog or the text field.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A non-empty payload only shows the album-has-data message. A null or empty
                    // one saves the text with type "1" and the audience flag as a string, for
                    // example "0" if nothing was chosen.
                    if(dataStr != null && !Utils.isTextEmpty(dataStr) && !dataStr.equalsIgnoreCase("")){
                        showMsgDialog(getString(R.string.album_hasDatas));
                    }else {
                        saveAlbumData(mEtContent.getText().toString(), "1", String.valueOf(mPublishFlag),"");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == GrowUpSelectAuthorityActivity.SELECT_AUTHORITY){
            // Without the publishFlag extra, the previous choice and label stay as they were.
            if(null != data && data.hasExtra("publishFlag")){
                mPublishFlag = data.getIntExtra("publishFlag",-1);
            }else {
                return;
            }
            String textShow = mPublishFlag == 1 ? getString(R.string.show_in_the_class_album) :getString(R.string.show_in_the_grow_up) ;
            ((TextView) findViewById(R.id.tv_publish_authority)).setText(textShow);
        }
    }

    @Override
    public void startSend() {
        String info = mEtContent.getText().toString();
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.parentSaveClassAlbum, null);
        // A single item whose mime type is 2 is sent as video fields, the last segment of its URL
        // and of its path, with no image ids. Anything else is sent as image ids from getImgIds
        // with empty video fields.
        if (waitPhotos.size() == 1 && waitPhotos.get(0).getMimeType() == 2){
            DataLoader.getInstance(mContext).parentSaveClassAlbum(mSubscriber, info, "", "1", mPublishFlag, Utils.getLastStrBySplit(waitPhotos.get(0).getUrl()),Utils.getLastStrBySplit(waitPhotos.get(0).getPath()));
        }else {
            DataLoader.getInstance(mContext).parentSaveClassAlbum(mSubscriber, info, getImgIds(), "1", mPublishFlag, "", "");
        }

    }

    @Override
    public void onApiError(ApiResult result, ApiType api, Object extra) {
        // Clears the guard so the user can publish again after a failed save.
        super.onApiError(result, api, extra);
        switch (api){
            case parentSaveClassAlbum:
                uploading = false;
                break;
        }
    }

    @Override
    public void onApiResult(Object result, ApiType api, Object extra) {
        switch (api){
            case parentSaveClassAlbum:
                // On success the progress dialog is closed, and listeners such as
                // StudentGrowUpActivity reload through EventType_Refresh_Find. The success dialog
                // is shown just before the screen finishes.
                removeDialogCustom();
                uploading = false;
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Find, null));
                ToastUtils.show("发布成功");
                showSuccessDialog();
                finish();
                break;
            default:
                super.onApiResult(result, api, extra);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
