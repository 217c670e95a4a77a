/*
 * Shows a grid of either album images or videos for one item passed in as a JSON string. The
 * launch type decides which list is requested. The matching ProgressSubscriber sends the reply to
 * onApiResult, which hands the GartenImg data list to the grid adapter. The adapter is also given
 * the type.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.GartenAlbumAdapter;
import net.dalretec.parents.bean.GartenImg;
import net.dalretec.parents.frame_module.login.LoginActivity;

import org.json.JSONObject;

public class GartenAlbumActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    /**
     * Intent extra key under which startTargetActivity stores the JSON string and onCreate reads
     * it back.
     */
    private static String mData = "intentData";
    GridView mGridview;
    private GartenAlbumAdapter mAdapter;

    /**
     * data must be a JSON object string holding a title and either album_id or
     * video_collection_id. A type of 2 selects the album list and any other value selects the
     * video list.
     */
    public static void startTargetActivity(Activity activity, String data,int type) {
        Intent intent = new Intent(activity, GartenAlbumActivity.class);
        intent.putExtra(mData, data);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private JSONObject mObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garten_album);
        ButterKnife.bind(this);
        // The right navbar image, which opens login, is shown only while no login info is stored.
        if (DataLoader.getInstance(mContext).getLoginInfo() == null) {
            setRightImageStaus(View.VISIBLE);
        } else {
            setRightImageStaus(View.GONE);
        }
        mGridview.setAdapter(mAdapter = new GartenAlbumAdapter(this));
        // A missing type extra reads as -1, which onCreate treats like any value other than 2, so
        // videos are loaded.
        mAdapter.setType(getIntent().getIntExtra("type",-1));
        // When parsing yields null, nothing is requested and the title stays unset.
        mObject = JsonUtil.stringToJsonObject(getIntent().getStringExtra(mData));
        if (mObject != null) {
            setNavbarTitle(mObject.optString("title"));
            if(getIntent().getIntExtra("type",-1)==2){
                loadAlbumList();
            }else {
                loadVideoList();
            }
        }
    }


    private void loadVideoList() {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.Ourdoor_FindVideoList, null);
        DataLoader.getInstance(mContext).videoList(mSubscriber, mObject.optString("video_collection_id"));

    }

    @Override
    public void onRightImgClick(View view) {
        LoginActivity.startTargetActivity(this);
        mContext.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
    }

    /**
     * Requests the album list for the stored school. With no school id stored it returns without a
     * request, so the grid stays empty.
     */
    private void loadAlbumList() {
        String schoolId = SharedPreferenceHandler.getSchoolId(this);
        if (Utils.isTextEmpty(schoolId)) {

            return;
        }
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.Classify_AlbumList, null);
        DataLoader.getInstance(mContext).albumList(mSubscriber, schoolId, mObject.optString("album_id"));
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case Classify_AlbumList:
            case Ourdoor_FindVideoList:
                if (data instanceof GartenImg) {
                    GartenImg img = (GartenImg) data;
                    mAdapter.setmList(img.data);
                }
                break;
        }
    }


    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        super.onApiError(result, type, extra);
    }
}
