/*
 * Shows a share dialog anchored to the bottom of the screen. Its grid lists social platforms, and
 * tapping one sends the item described by the JSON object to that platform through the Umeng share
 * SDK. The constructor builds the platform list from resource arrays and wires up the grid and the
 * cancel button. A grid tap starts a background thread that loads the item's image with Glide,
 * then passes it to the video sharer or the web-page sharer, chosen by the mediaType field. Each
 * share outcome closes the dialog and shows a toast.
 */
package net.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.prirario.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.dalretec.parents.adapter.ContentAdapter;
import net.utils.ToastUtils;

import org.json.JSONObject;

public class SharedboardWindow extends Dialog implements View.OnClickListener {
    public static final String UmengSharedURL_Community = "https://api.shareboard.example/html/community.html";
    public static final String UmengSharedURL_NEWS = "https://api.shareboard.example/html/news.html";

    public static final String UmengSharedURL_Information = "https://api.shareboard.example/html/views/information.html";

    public static final String UmengSharedURL_Information_Article = "https://api.shareboard.example/html/views/information-article.html";

    public static final String UmengSharedURL_Find = "www.baidu.com";

    public static final String UmengSharedURL_Album = "https://api.shareboard.example/html/album.html";

    //分享使用的key
    public static final String kLinkKey = "link";
    public static final String kNameKey = "name";
    public static final String kContentKey = "content";
    public static final String kImageKey = "img";
    /**
     * mediaType chooses the share form: only the exact value Video shares a video, while any other
     * value or a missing key shares a web page.
     */
    public static final String kMediaType = "mediaType";
    public static final String kMediaType_Image = "Image";
    public static final String kMediaType_Video = "Video";

    /**
     * Backs the platform grid, reporting one cell per entry in items, or no cells when that list
     * is null.
     */
    class GridAdapter extends ContentAdapter {

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell view is inflated on every call and filled with the item's name and
            // icon, so convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(net.dalretec.parents.R.layout.item_umeng_shared, null);
            ShareItem item = items.get(position);
            ((TextView) convertView.findViewById(net.dalretec.parents.R.id.textView)).setText(item.name);
            ((ImageView) convertView.findViewById(net.dalretec.parents.R.id.imgView)).setImageDrawable(item.icon);

            return convertView;
        }

    }

    /**
     * One grid cell: the label and icon shown to the user, paired with the platform the share is
     * sent to.
     */
    private class ShareItem {
        private Drawable icon;
        private String name;
        private SHARE_MEDIA platformType;

        public ShareItem(Drawable icon, String name, SHARE_MEDIA platformType) {
            this.icon = icon;
            this.name = name;
            this.platformType = platformType;
        }
    }

    private Context context;

    private GridAdapter adapter;

    private View contentView;

    private OnSharedPlatformClickListener sharedPlatformlisten;

    public void setOnSharedPlatformClickListener(OnSharedPlatformClickListener listener) {
        sharedPlatformlisten = listener;
    }

    private JSONObject object; // 分享的动态数据信息

    /**
     * Filled once in loadView, so a grid position indexes straight into this list and position i
     * shares to items.get(i).platformType.
     */
    private List<ShareItem> items = new ArrayList<>();

    /**
     * The data is stored after loadView has already run, which works because nothing reads object
     * until a platform is tapped.
     */
    public SharedboardWindow(Context context, JSONObject data) {
        this(context, R.style.CommonDialog);
        object = data;
    }

    public SharedboardWindow(Context context, int theme) {
        super(context, theme);
        this.context = context;
        loadView();
    }

    private void loadView() {
        // Position i of the name and icon arrays pairs with position i here, so those resource
        // arrays must follow the order WEIXIN, QQ, WEIXIN_CIRCLE. For example, i = 2 takes the
        // third name and icon with WEIXIN_CIRCLE. The name array may hold at most three entries,
        // or medias.get(i) goes out of range.
        List<SHARE_MEDIA> medias = Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE);
        String[] strings = context.getResources().getStringArray(net.dalretec.parents.R.array.umeng_shared_platform_name);
        TypedArray array = context.getResources().obtainTypedArray(net.dalretec.parents.R.array.umeng_shared_platform_img);
        Drawable icon;
        ShareItem item;
        String name;
        for (int i = 0; i < strings.length; i++) {
            icon = array.getDrawable(i);
            name = strings[i];
            item = new ShareItem(icon, name, medias.get(i));
            items.add(item);
        }
        contentView = View.inflate(context, net.dalretec.parents.R.layout.umeng_shared_window, null);
        setContentView(contentView);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, full width and the slide animation together make the dialog appear
            // as a sheet along the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(net.dalretec.parents.R.style.anim_dialog_slide_from_bottom);
        }
        this.setCanceledOnTouchOutside(true);
        contentView.findViewById(net.dalretec.parents.R.id.cancle).setOnClickListener(this);

        GridView gridView = contentView.findViewById(net.dalretec.parents.R.id.gridViewShared);
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        // The click index i is the grid position, which matches the order in which items was
        // filled.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                shareAction(items.get(i));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == net.dalretec.parents.R.id.cancle) {
            dismiss();
        }
    }

    /**
     * Receives the SDK's result for every share. Each outcome except onStart shows a toast and
     * closes the sheet.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hidShareBorad();
            ToastUtils.showShort(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hidShareBorad();
            ToastUtils.showShort(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(context, "分享取消");
            hidShareBorad();
        }
    };

    /**
     * The isShowing guard stops a late callback from calling dismiss again after the user has
     * already closed the sheet.
     */
    private void hidShareBorad() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void shareAction(final ShareItem item) {
        // Glide's get() blocks until the image is ready, so the load runs on a new thread, and the
        // share call that follows is made from that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    RequestOptions options = new RequestOptions().centerCrop();
                    // Requests a 500 by 500 center-cropped bitmap from the img value. If loading
                    // is interrupted or fails, the exception is printed and bitmap stays null, and
                    // the sharers then fall back to the app logo.
                    bitmap = Glide.with(context).asBitmap().load(object.optString(kImageKey)).apply(options).into(500, 500).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // The has check together with TextUtils.equals sends only an explicit Video type
                // to shareVideo; everything else falls through to the web-page share.
                if (object.has(kMediaType) && TextUtils.equals(kMediaType_Video, object.optString(kMediaType))){ //分享视频 kMediaType_Video
                    shareVideo(bitmap, item);
                }else { //分享网页
                    shareMedia(bitmap, item);
                }

            }
        }).start();

    }
    /**
     * Wraps the link as a video, titled with the name and given the loaded bitmap or the app logo
     * as its thumbnail.
     */
    private void shareVideo(Bitmap bitmap,ShareItem item){
        UMVideo video = new UMVideo(object.optString(kLinkKey));
        video.setTitle(object.optString(kNameKey));
        if (bitmap == null) {
            video.setThumb(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), net.dalretec.parents.R.mipmap.app_logo)));
        } else {
            video.setThumb(new UMImage(context, bitmap));
        }
        // The description is set only when the content key exists; otherwise it is left unset.
        if (object.has(kContentKey)){
            video.setDescription(object.optString(kContentKey));
        }
        // The cast means the dialog must have been built with an Activity context. The name also
        // serves as the share text, and results go to umShareListener.
        new ShareAction((Activity) context).setPlatform(item.platformType).withText(object.optString(kNameKey)).setCallback(umShareListener).withMedia(video).share();
    }
    /**
     * Follows the same steps as shareVideo but wraps the link as a web page, which is the path
     * taken for every item not marked as video.
     */
    private void shareMedia(Bitmap bitmap,ShareItem item) {
        UMWeb web = new UMWeb(object.optString(kLinkKey));
        web.setTitle(object.optString(kNameKey));
        if (bitmap == null) {
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(context.getResources(), net.dalretec.parents.R.mipmap.app_logo)));
        } else {
            web.setThumb(new UMImage(context, bitmap));
        }
        if (object.has(kContentKey)){
            web.setDescription(object.optString(kContentKey));
        }
        new ShareAction((Activity) context).setPlatform(item.platformType).withText(object.optString(kNameKey)).setCallback(umShareListener).withMedia(web).share();
    }

    public interface OnSharedPlatformClickListener {
        public void onSharedPlatformClickListener(int position);
    }
}
