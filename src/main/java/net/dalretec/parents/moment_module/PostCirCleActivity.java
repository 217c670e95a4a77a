/*
 * Lets the user write a post with attached images and submit it either to the community feed or to
 * a class album, depending on the type passed at launch. startTargetActivity stores the type, a
 * title and an image limit as intent extras; onCreate and initView read them back to set up the
 * title, the post button and a 4-column image grid, and delete a cached album_data.json. Tapping
 * the post button validates the input and hands off to the inherited upload flow, then startSend
 * picks the API call. onApiResult broadcasts the saved item on EventBus and closes the screen.
 */
package net.dalretec.parents.moment_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.FileUtil;
import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.UpLoadingImgActivity;
import net.draberex.UpLoadingImgAndVedioActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;
import net.brisarex.DataLoader;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.ClassAlbum;
import net.dalretec.parents.bean.moments.CirCleData;

import org.greenrobot.eventbus.EventBus;

public class PostCirCleActivity extends UpLoadingImgAndVedioActivity {

    @BindView(R.id.et_post_circle)
    EditText etPostCircle;

    /**
     * Extra keys shared by startTargetActivity (writer) and onCreate/initView (readers), so both
     * sides always use the same names.
     */
    private static String sTitle = "title";
    private static String sType = "type";
    private static String sUploadImgMaxNum = "mImgMaxNum";


    /**
     * The type should be "community" or "album", because startSend and the file-read event handler
     * act only on those two values. A null title falls back to the post_message string in
     * initView.
     */
    public static void startTargetActivity(Activity currentActivity, String uploadImgType, int maxImgNum, String title) {
        Intent intent = new Intent(currentActivity, PostCirCleActivity.class);
        intent.putExtra(sType, uploadImgType);
        intent.putExtra(sTitle, title);
        intent.putExtra(sUploadImgMaxNum, maxImgNum);
        currentActivity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_circle);
        ButterKnife.bind(this);
        // Read before initView so the type is set before any click or event handler can use it.
        mUploadImgType = getIntent().getStringExtra(sType);
        initView();

        // The path is built by appending "/album_data.json" to the absolute path of the app's
        // cache directory.
        FileUtil.deleteFile(CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json");

    }

    private void initView() {
        if (null != getIntent().getStringExtra(sTitle)) {
            setNavbarTitle(getIntent().getStringExtra(sTitle));
        } else {
            setNavbarTitle(getString(R.string.post_message));
        }
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.post));
        setRightTextColor(R.color.sky_blut);
        mGridView = (GridView) findViewById(R.id.gridview);
        // The grid reuses the upload adapter with 4 columns. The image limit comes from the extra,
        // and 9 applies only when the extra is absent. The limit is set before initStaticGridView
        // runs.
        mAdapter = new UpLoadingImgActivity.GridAdapter(this);
        mAdapter.setColums(4);
        setImgMaxSize(getIntent().getIntExtra(sUploadImgMaxNum, 9));
        initStaticGridView();

        // The post text starts as sky_blut, which matches the empty field. The watcher keeps that
        // colour while the text is empty and switches to deep_blue once there is at least one
        // character.
        etPostCircle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSubmitTextColor(s.length() == 0);
            }
        });
    }

    private void changeSubmitTextColor(boolean isEmpty) {
        setRightTextColor(isEmpty ? R.color.sky_blut : R.color.deep_blue);
    }

    @Override
    public void onRightImgClick(View v) {
        // 校验输入信息完整，开始提交
        if (Utils.isTextEmpty(etPostCircle.getText().toString())) {
            Toast.makeText(this, R.string.say_something, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only album posts need a photo. For example, an album post with text and an empty
        // waitPhotos list shows a toast and returns, while a community post can go ahead with text
        // alone.
        if (mUploadImgType.equalsIgnoreCase("album") && waitPhotos.size() == 0) {
            Toast.makeText(this, R.string.uploading_album_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        startBackgourpUpload();
    }

    /**
     * 后台 开始提交信息
     */
    @Override
    public void startSend() {
        // The text is read again at send time rather than taken from the click.
        String content = etPostCircle.getText().toString();
        if (Utils.isTextEmpty(mUploadImgType)) {
            return;
        }
        // An unknown type matches no case, so nothing is sent and mSubscriber keeps its previous
        // value. Both calls pass the ids from getImgIds plus two empty strings.
        switch (mUploadImgType) {
            case "community":
                // The ApiType given here is the tag that onApiResult switches on, so each request
                // lands in its matching case.
                mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.SaveCommunity, null);
                DataLoader.getInstance(mContext).saveCommunity(mSubscriber, content, getImgIds(), "", "");
                break;
            case "album":
                mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.saveClassAlbum, null);
                DataLoader.getInstance(mContext).saveClassAlbum(mSubscriber, content, getImgIds(), "", "");
                break;
        }
    }


    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        final Object object = baseEvent.data;
        // Only the album-from-file event is handled here; its data is cast to String. The work is
        // posted to the main looper, so it runs as a later message, not inline.
        if ((baseEvent.type == BaseEventType.EventType_Read_Album_From_File_Post)) {
            final String jsonStr = (String) object;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    // Non-empty JSON shows the album_hasDatas dialog. Otherwise saveAlbumData is
                    // called with type "3" for album, "5" for community, and "" for any other
                    // type.
                    if ((null != jsonStr) && !Utils.isTextEmpty(jsonStr) && !jsonStr.equalsIgnoreCase("")) {
                        showMsgDialog(getString(R.string.album_hasDatas));

                    } else {
                        String type="";
                        switch (mUploadImgType){
                            case "album":
                                 type="3";
                                break;
                            case "community":
                                type="5";
                                break;
                        }
                        saveAlbumData(etPostCircle.getText().toString(), type,
                                "", "");
                    }
                }
            });

        }
    }

    @Override
    public void onApiResult(Object object, ApiType type, Object arg) {
        super.onApiResult(object, type, arg);
        // Both cases follow the same steps: dismiss the dialog, post an EventBus event only if the
        // result has the expected bean type, read the message through a BaseBean cast, show it,
        // then finish.
        switch (type) {
            case saveClassAlbum:
                removeDialogCustom();
                if (object instanceof ClassAlbum.SubBean) {
                    ClassAlbum.SubBean albumBean = (ClassAlbum.SubBean) object;
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Save_Item, albumBean));
                }
                showToast(((BaseBean) object).apiBean.message);
                finish();
                break;
            case SaveCommunity:
                removeDialogCustom();
                if (object instanceof CirCleData) {
                    CirCleData cirCleData = (CirCleData) object;
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Circle_Insert_Item, cirCleData));
                }
                showToast(((BaseBean) object).apiBean.message);
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult e, ApiType type, Object arg) {
        super.onApiError(e, type, arg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
