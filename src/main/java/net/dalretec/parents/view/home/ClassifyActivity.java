/*
 * Shows an album and article page for an id passed in the launching intent. onCreate requests the
 * article details, and onApiResult passes a Classify result to initData. initData builds a
 * vertical list of album previews capped at four images, video tiles, and one HTML web view
 * section. startTargetActivity and the readers use the same static fields as extra keys. Every web
 * view created is recorded in mWebViewList so onDestroy can detach and destroy it. Page script can
 * call gotolink through the "zc_phone" interface.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.JsonUtil;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.StaticGridView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.DefineTypeHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.ArticleAlbumAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.home.Classify;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.VideoPlayActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.utils.DJOtherUtils;
import net.zalrefen.CustomWebView;

/**
 * 专辑列表页
 */

public class ClassifyActivity extends NavigationBarActivity implements SubscriberOnNextListener {
    LinearLayout mContainer;
    ScrollView mScrollview;
    private CustomWebView mWebView;
    /**
     * Gains one entry each time initData builds an information section, and is walked by
     * onDestroy.
     */
    ArrayList<WebView> mWebViewList=new ArrayList<>();
    /**
     * Both fields serve as intent extra keys for writing in startTargetActivity and reading in
     * this activity, so the two sides must use the same values.
     */
    private static String mClassifyId;
    private static String mTitle="title";

    public static void startTargetActivity(Activity mActivity, String classId,String title){
        Intent intent=new Intent(mActivity,ClassifyActivity.class);
        intent.putExtra(mClassifyId,classId);
        intent.putExtra(mTitle,title);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        String title=getIntent().getStringExtra(mTitle);
        setNavbarTitle(title);
        // The request runs asynchronously; the page content is built later in onApiResult.
        articleDetails();
        AppUserInfo appUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        // The right-hand bar image, whose click opens login, is hidden whenever login info is
        // present.
        if (appUserInfo != null)
            setRightImageStaus(View.GONE);
    }


    @Override
    public void onRightImgClick(View view) {
        LoginActivity.startTargetActivity(this);
        mContext.overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
    }

    public void articleDetails(){
        // This activity is the listener, and the ApiType tag lets onApiResult tell this response
        // apart.
        mSubscriber=new ProgressSubscriber<>(this,mContext,true,ApiType.ArticleDetails,null);
        DataLoader.getInstance(mContext).articleDetails(mSubscriber,getClassifyId());
    }

    public String getClassifyId(){
        return getIntent().getStringExtra(mClassifyId);
    }


    /**
     * A null result is ignored. Otherwise the container is cleared, so a repeated result replaces
     * the sections rather than appending them.
     */
    public void initData(Classify mClassify){
        if(mClassify==null) return;
        mContainer.removeAllViews();
        if(mClassify.data_list!=null&&mClassify.data_list.size()>0){
            for (int i = 0; i <mClassify.data_list.size() ; i++) {
                final Classify.ClassifyObj obj=mClassify.data_list.get(i);
                // Type 2 builds an album section and type 3 a video tile; any other type adds
                // nothing.
                int type=DefineTypeHandler.getImgTextType(obj.type);
                switch (type){
                    case 2:        //展示图集
                        View view=View.inflate(this,R.layout.item_classify_album,null);
                        TextView title=(TextView)view.findViewById(R.id.tv_albumTitle);
                        title.setText(obj.title);
                        view.findViewById(R.id.tv_all_album).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole section object is serialized to JSON and handed to the
                                // album screen along with the value 2.
                                GartenAlbumActivity.startTargetActivity(ClassifyActivity.this,JsonUtil.toJson(obj),2);
                            }
                        });
                        StaticGridView staticGridView=(StaticGridView)view.findViewById(R.id.gv_album);
                        ArticleAlbumAdapter adapter=new ArticleAlbumAdapter(ClassifyActivity.this);
                        staticGridView.setAdapter(adapter);
                        if(obj.data_list!=null){
                            // The preview shows at most four images; with seven, indexes 0 to 3
                            // are shown and the rest are reached through tv_all_album.
                            if(obj.data_list.size()>4){
                                ArrayList mImageInfos=new ArrayList<>();
                                for (int j = 0; j <4 ; j++) {
                                    mImageInfos.add(obj.data_list.get(j));
                                }
                                adapter.setmList(mImageInfos);
                            }else
                                adapter.setmList(obj.data_list);
                        }
                        mContainer.addView(view);
                        break;
                    case 3:            //展示视频
                        View item_view=View.inflate(this,R.layout.item_classify_video,null);
                        ImageView iv_img=(ImageView)item_view.findViewById(R.id.iv_img);
                        ImageView iv_play=(ImageView)item_view.findViewById(R.id.iv_play);
                        TextView tv_name=(TextView)item_view.findViewById(R.id.tv_name);
                        GlideLoader.load(mContext,iv_img,obj.cover);
                        tv_name.setText(obj.title);
                        item_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VideoPlayActivity.startTargetActivity(mContext,obj.video_url);
                            }
                        });
                        mContainer.addView(item_view);
                        break;
                }
            }
        }
        // The HTML section is always appended after every data_list section.
        if(mClassify.information!=null){
            FrameLayout mWebFrame=new FrameLayout(this);
            mWebView= DJOtherUtils.getInstance().initWebView(this,mWebFrame);
            mWebView.loadUrlHtml(this,mClassify.information.content);
            // Page script reaches the @JavascriptInterface methods of AndroidtoJs under the name
            // "zc_phone".
            mWebView.addJavascriptInterface(new AndroidtoJs(), "zc_phone");
            mWebViewList.add(mWebView);
            mContainer.addView(mWebFrame);
        }
    }

    @Override
    public void onApiResult(Object result, ApiType mApiType, Object extra) {
        switch (mApiType){
            case ArticleDetails:
                if(result instanceof  Classify){
                    Classify mClassify=(Classify)result;
                    initData(mClassify);
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType mApiType, Object extra) {
        super.onApiError(result, mApiType, extra);
    }

    /**
     * 首先定义一个js调用 Android方法   APP类
     */

    public class AndroidtoJs  {

        @JavascriptInterface  //仍然必不可少
        public void gotolink(final String msg){
            System.out.println("JS调用了Android的hello方法");
            // WebView delivers JavaScript calls on a background thread, so the activity is started
            // from a Runnable posted to the UI thread. The post goes through mWebView, the most
            // recently created web view.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The page title from the intent is reused as the title, and the script's
                    // argument is used as the address.
                    WebViewActivity.startTargetActivity(ClassifyActivity.this,getIntent().getStringExtra(mTitle),msg,null);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Each tracked web view is recycled, detached from its parent, cleared and destroyed. Any
        // exception is printed, so super.onDestroy still runs.
        try {
            if(mWebViewList!=null&&mWebViewList.size()>0){
                for (int i=0;i<mWebViewList.size();i++){
                    CustomWebView mWeb=(CustomWebView)mWebViewList.get(i);
                    if (null != mWeb) {
                        mWeb.recyclerPhotoView();
                        ViewGroup parent = (ViewGroup)mWeb.getParent();
                        if (parent != null) {
                            parent.removeView(mWeb);
                            parent.removeAllViews();
                        }
                        mWeb.removeAllViews();
                        mWeb.destroy();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
