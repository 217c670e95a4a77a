/*
 * Base activity for screens that pick photos or videos, show them in a grid, upload them and hand
 * off to the subclass. Each entry in waitPhotos is a picker item; an image id of -1 marks one not
 * yet uploaded. startUpload sends one such item at a time, and onApiResult records the returned id
 * and calls startUpload again, so uploads run in series until none is left and startSend runs.
 * saveAlbumData writes the selection to album_data.json in the cache dir and starts
 * UpLoadImageService; startBackgourpUpload reads that same file back and posts its text as an
 * event. The grid adapter and onActivityResult both work on the shared waitPhotos list.
 */
package net.draberex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirario.FileUtil;
import com.prirario.Utils;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.MsgDialog;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.CacheHandler;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.UploadFile;
import net.dalretec.parents.service.UpLoadImageService;
import net.utils.Base64;
import net.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传页面的通用基类
 */

public abstract class UpLoadingImgActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * An empty value makes startUpload return at once, so nothing is uploaded and startSend is not
     * reached.
     */
    protected String mUploadImgType = ""; //上传的类型
    protected boolean isOtherAlbum = false;
    protected int maxImgSize = 9; //最多上传图片数,默认为9
    protected String mCameraPath; //拍照路径
    /**
     * Shared selection that the grid, the picker and the upload chain all read and replace.
     */
    protected List<LocalMedia> waitPhotos = new ArrayList<>();
    protected GridView mGridView;   //展示图片的gridView
    protected GridAdapter mAdapter;  //图片 gridView 的适配器
    protected boolean isTransport = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initStaticGridView() {
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size is the trailing add cell, and it only counts while under
                // the limit; with 3 photos and a limit of 9, position 3 opens the picker and
                // positions 0 to 2 open the preview.
                if (position == waitPhotos.size() && waitPhotos.size() < maxImgSize) {
                    PictureSelector.create(UpLoadingImgActivity.this).openDialogInActivity(maxImgSize, waitPhotos, false, false);
                } else {
                    // Request code 3 is the preview result that onActivityResult uses to replace
                    // waitPhotos.
                    PictureSelector.create(UpLoadingImgActivity.this).themeStyle(R.style.picture_default_style).openExternalPreviewForResult(position, waitPhotos, 3);
                }
                Utils.removeSoftKeyboard(UpLoadingImgActivity.this);
            }
        });
    }

    /**
     * 预览已选的图片
     */
    protected void showImgDialog() {
        PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreviewForResult(0, waitPhotos, 3);
    }

    /**
     * 开始上传
     */
    protected void startBackgourpUpload() {
        // The file read runs on a worker thread; the event carries the raw file text, or whatever
        // FileUtil.readFile gives when the file is absent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String content = FileUtil.readFile(CacheHandler.getCacheDir(mContext).getAbsolutePath() + "/album_data.json");
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Read_Album_From_File_Post, content));
            }
        }).start();
    }

    public abstract void startSend();

    /**
     * Each call sends only the first photo whose id is still -1; onApiResult marks that photo and
     * calls back here, so photos go up one by one in list order.
     */
    protected void startUpload() {
        if (Utils.isTextEmpty(mUploadImgType)) {
            return;
        }
        boolean flag = false;
        for (LocalMedia photo : waitPhotos) {
            if (photo.getImgId() == -1) {
                showCustomDialog(Dialog_UnZip);
                String url = photo.getCompressPath();
                // Takes the text after the last slash as the file name: "/a/b/c.jpg" gives
                // "c.jpg", and a path with no slash gives lastIndexOf -1 plus 1, which is 0, so
                // the whole path.
                int start = url.lastIndexOf("/") + 1;
                int end = url.length();
                final String picName = url.substring(start, end);
                try {
                    final String filepath = Base64.encodeBase64Photo(photo.getCompressPath());//准备好上传的Base64文件String

                    // Passes this activity as the listener, so the reply arrives in onApiResult or
                    // onApiError with ApiType.UploadFile.
                    mSubscriber = new ProgressSubscriber<ApiResult>(this, mContext, false, ApiType.UploadFile, null);
                    DataLoader.getInstance(mContext).uploadfile(mSubscriber, filepath, picName, mUploadImgType);
                } catch (Exception e) {
                    e.printStackTrace();
                    onApiError(null, ApiType.UploadFile, null);
                }
                // Set even when encoding throws, so the loop stops and startSend is skipped; in
                // that case no request goes out and the upload failure dialog is shown instead.
                flag = true;
                break;
            }
        }

        if (!flag) {
            startSend();
        }
    }

    /**
     * Builds one JSON record holding the text fields and the media list, saves it for
     * UpLoadImageService, then leaves the screen.
     */
    protected void saveAlbumData(String content, String apiType, String flag, String id) {
        showCustomDialog(Dialog_UnZip);
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("content", content);
            jsonObject.put("apitype", apiType);
            jsonObject.put("flag", flag);
            jsonObject.put("studentid", id);

            JSONArray jsonArray = new JSONArray();
            // The first entry decides the kind: if it is an image every entry is listed with name,
            // path and type; otherwise only the first entry's original path and type are stored.
            // With an empty list datas stays an empty array.
            if (waitPhotos.size() > 0 && waitPhotos.get(0).getPictureType().startsWith("image")) {
                //图片文件
                for (LocalMedia photo : waitPhotos) {
                    try {
                        String url = photo.getCompressPath();
                        JSONObject json = new JSONObject();
                        int start = url.lastIndexOf("/") + 1;
                        int end = url.length();
                        final String picName = url.substring(start, end);

                        json.put("fileName", picName);
                        json.put("file", photo.getCompressPath());
                        json.put("fileType", photo.getPictureType());

                        jsonArray.put(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (waitPhotos.size() > 0 && !waitPhotos.get(0).getPictureType().startsWith("image")) {
                //视频文件
                final JSONObject temp = new JSONObject();
                temp.put("filePath", waitPhotos.get(0).getPath());
                temp.put("fileType", waitPhotos.get(0).getPictureType());
                jsonArray.put(temp);
            }

            jsonObject.put("datas", jsonArray);

            // The file write runs off the main thread; the dialog, event, service start and
            // navigation are posted back to the main looper because they touch the UI.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The false flag is passed on each save; the file is the same one
                    // startBackgourpUpload reads.
                    FileUtil.writeStringToFile(jsonObject.toString(), CacheHandler.getCacheDir(KindergartenApplication.getInstance()).getAbsolutePath() + "/album_data.json", false);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            removeDialogCustom();
                            //返回相册页面并刷新
                            EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_UpdateAlbum, null));
                            startService(new Intent(UpLoadingImgActivity.this, UpLoadImageService.class));
                            SharedPreferenceHandler.deleteAlbumDatasIds(UpLoadingImgActivity.this);
                            // Closes this screen once the data is written and the service has been
                            // asked to start.
                            onBackPressed();
                        }
                    });
                }
            }).start();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setImgMaxSize(int maxImgSize) {
        this.maxImgSize = maxImgSize;
    }

    //事件回调，子类可重写
    @Override
    public void onEventMainThread(BaseEvent event) {
        Enum type = event.type;
        if (type == BaseEventType.EventType_Photoalbum) {
        }
    }

    /**
     * 图片gridView适配器
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private int mColums = 4;
        private int screenWidth;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            screenWidth = display.getWidth();
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void setColums(int cloumns) {
            this.mColums = cloumns;
        }

        @Override
        public int getCount() {
            // One cell per photo plus the add cell, capped at the limit: 3 photos with a limit of
            // 9 give 4 cells, while 9 photos give 9 cells and no add cell.
            return Math.min(maxImgSize, waitPhotos.size() + 1);
        }

        @Override
        public Object getItem(int i) {
            // Only valid for positions below the list size; getView checks the position first so
            // the add cell never reaches this.
            return waitPhotos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder = null;

            // Square cell side: screen width less 10 dp of gap for each of columns plus 1, split
            // over the columns. With 4 columns that is 50 dp; if that converts to 150 px on a 1080
            // px screen, each cell is (1080 - 150) / 4 = 232 px.
            final int mWidth = (screenWidth - Utils.dipToPixels(UpLoadingImgActivity.this,
                    ((1 + mColums) * 10))) / mColums;
            if (view == null) {
                view = inflater.inflate(R.layout.photoalbumitem_published_grid, parent, false);
                // Size is set only when the view is inflated; recycled views keep the size from
                // the first call.
                view.setLayoutParams(new AbsListView.LayoutParams(mWidth, mWidth));

                holder = new ViewHolder();
                holder.image = (ImageView) view
                        .findViewById(R.id.image);
                holder.ivPlayVideo = (ImageView) view.findViewById(R.id.iv_play_video);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Reset on every bind, because a recycled view may still show the play icon from a
            // video.
            holder.ivPlayVideo.setVisibility(View.GONE);
            // Any position past the last photo is the add cell and shows the add icon.
            if (position > waitPhotos.size() - 1) {
                RequestOptions mRequestOption = new RequestOptions().override(mWidth, mWidth);
                Glide.with(mContext).load(R.mipmap.icon_add_pic).apply(mRequestOption).into(holder.image);
            } else {
                LocalMedia localMedia = (LocalMedia) getItem(position);
                if (localMedia != null) {
                    if (localMedia.getPictureType().startsWith("video")) {
                        holder.ivPlayVideo.setVisibility(View.VISIBLE);
                    }
                    // Shows the original path when it is not empty, otherwise the compressed path.
                    GlideLoader.load(mContext, holder.image, TextUtils.isEmpty(localMedia.getPath()) ? localMedia.getCompressPath() : localMedia.getPath());
                }
            }
            return view;
        }

        public class ViewHolder {

            public ImageView image;
            public ImageView ivPlayVideo;
        }
    }

    /**
     * Joins every photo id with commas: ids 12 and 15 give "12,15," which is trimmed to "12,15";
     * an empty list gives "".
     */
    protected String getImgIds() {
        String imgIds = "";
        for (LocalMedia photo : waitPhotos) {
            imgIds = imgIds + photo.getImgId() + ",";
        }

        if (imgIds.contains(",")) {
            imgIds = imgIds.substring(0, imgIds.length() - 1);
        }

        LogUtil.e("123", "imgIds" + imgIds.toString());
        return imgIds;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> photos = null;
            // A preview result always replaces the list, so deleting every photo in preview clears
            // the grid.
            if (requestCode == 3) {
                photos = PictureSelector.obtainExternalPreResult(data);
                //预览返回
                if (photos.size() > 0) {
                    waitPhotos.clear();
                    waitPhotos.addAll(photos);
                } else {
                    waitPhotos.clear();
                }
                mAdapter.notifyDataSetChanged();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                photos = PictureSelector.obtainMultipleResult(data);
                // An empty picker result leaves the current selection as it was.
                if (photos.size() > 0) {
                    waitPhotos.clear();
                    waitPhotos.addAll(photos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((KindergartenApplication) getApplication()).removeActivity(this);
    }

    @Override
    public void onApiResult(Object res, ApiType api, Object arg) {
        if (api == ApiType.UploadFile && res instanceof UploadFile) {
            UploadFile uploadFile = (UploadFile) res;

            // Because uploads run in series, the first photo still marked -1 is the one that was
            // just sent.
            for (LocalMedia photo : waitPhotos) {
                if (photo.getImgId() == -1) {
                    photo.setUrl(uploadFile.src);
                    // Throws NumberFormatException if the returned id is not a decimal integer.
                    photo.setImgId(Integer.parseInt(uploadFile.id));
                    break;
                }
            }

            // Continues the chain; when no -1 photo is left, startUpload calls startSend.
            startUpload();
        }
    }

    @Override
    public void onApiError(ApiResult error, ApiType api, Object arg) {
        removeDialogCustom();
        switch (api) {
            case UploadFile:
                showTipsDialog(getString(R.string.publish_pic_fail), getString(com.prirario.R.string.cancel), getString(R.string.retry), new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Cancel drops the whole selection, including photos that were already
                        // uploaded.
                        waitPhotos.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new MsgDialog.RightBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Retry restarts from the first photo still marked -1, so uploaded photos
                        // are not sent again.
                        startUpload();
                    }
                });
                break;
            default:
                // Errors from other APIs fall back to the base activity's handling.
                super.onApiError(error, api, arg);
                break;
        }
    }
}
