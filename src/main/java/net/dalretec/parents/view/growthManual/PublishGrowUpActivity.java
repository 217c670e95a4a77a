/*
 * Lets a user write a growth record for one student, with text and at least one image, saved
 * against the id passed to StartAct. Publishing hands the picked images to the superclass
 * startUpload. startSend, overridden here, posts the text, the getImgIds result and the id through
 * saveGrowUp. On success the screen posts EventType_Refresh_Find and closes.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.draberex.UpLoadingImgActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;

import org.greenrobot.eventbus.EventBus;

public class PublishGrowUpActivity extends UpLoadingImgActivity {

    TextView mTvName;
    EditText mEtContent;

    /**
     * id is the student key sent with every save; name is only shown in the header label.
     */
    public static void StartAct(Context context, String id, String name){
        Intent intent = new Intent(context, PublishGrowUpActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_grow_up);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        setNavbarTitle(getString(R.string.student_publish));
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.student_publish2));
        setRightTextColor(R.color.colorWhite);
        findViewById(R.id.tv_title_right).setPadding(20,5,20,5);
        setRightTextBg(R.drawable.shape_blue_oval);
        mUploadImgType = "album";
        isOtherAlbum = true;
        String name = getIntent().getStringExtra("name");
        mTvName.setText(String.format(mContext.getResources().getString(R.string.evaluation_target_format), name));
        // Allows up to 50 images, more than the parent publish screen's 30.
        setImgMaxSize(50);
        mGridView = (GridView) findViewById(R.id.gridview);
        mAdapter = new GridAdapter(this);
        mAdapter.setColums(4);
        initStaticGridView();
    }

    //发布
    @Override
    public void onRightImgClick(View v) {
        // Both text and at least one image are required. Text is checked first, so its prompt wins
        // when both are missing.
        if (Utils.isTextEmpty(mEtContent.getText().toString())) {
            Toast.makeText(this, R.string.comment_sth, Toast.LENGTH_SHORT).show();
        } else if (waitPhotos.size() == 0){
            Toast.makeText(this, R.string.comment_sth_image, Toast.LENGTH_SHORT).show();
        } else {
            startUpload();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        Object data = baseEvent.data;
        if(baseEvent.type == BaseEventType.EventType_Read_Album_From_File_Post){
            final String dataStr = (String) data;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(dataStr != null && !Utils.isTextEmpty(dataStr) && !dataStr.equalsIgnoreCase("")){
                        showMsgDialog(getString(R.string.album_hasDatas));
                    }else {
                        // An empty payload saves with type "2", no audience flag and the student
                        // id from the launch intent. A non-empty one only shows the album-has-data
                        // message.
                        saveAlbumData(mEtContent.getText().toString(), "2", "",getIntent().getStringExtra("id"));
                    }
                }
            });
        }
    }

    @Override
    public void onApiResult(Object result, ApiType api, Object extra) {
        // super runs first for every result, so the base class also sees saveGrowUp before the
        // dialog closes and the list screen is told to refresh.
        super.onApiResult(result, api, extra);
        switch (api){
            case saveGrowUp:
                removeDialogCustom();
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Find, null));
                finish();
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType api, Object extra) {
        super.onApiError(result, api, extra);
    }

    @Override
    public void startSend() {
        String info = mEtContent.getText().toString();
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.saveGrowUp, null);
        // The id is read again from the launching intent rather than kept in a field.
        DataLoader.getInstance(mContext).saveGrowUp(mSubscriber, info, getImgIds(), getIntent().getStringExtra("id"));
    }
}
