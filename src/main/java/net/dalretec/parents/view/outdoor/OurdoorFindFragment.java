/*
 * Fetches the "homeFind" list when the view is set up, then builds one titled section per entry
 * inside a scrolling container. Each entry's type is mapped through
 * DefineTypeHandler.getImgTextType. Code 2 gets a picture-text grid capped at four items, code 3
 * gets a video grid with every item, and other codes are skipped. Each section's "all" link opens
 * GartenAlbumActivity with the entry as JSON plus a type code. An empty result hides the scroll
 * view and shows the no-data label instead.
 */
package net.dalretec.parents.view.outdoor;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.prirario.JsonUtil;
import com.prirario.widget.StaticGridView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.brisarex.DefineTypeHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.OurDoorFindAlbumAdapter;
import net.dalretec.parents.adapter.home.OurDoorFindVideoAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.home.OurDoorFindBean;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.home.GartenAlbumActivity;
import net.zalrefen.CustomWebView;

/**
 * des:幼儿园4宫格
 */
public class OurdoorFindFragment extends BaseFragment implements SubscriberOnNextListener{

    /**
     * Holds one inflated section per shown entry; initData empties it before each rebuild.
     */
    @BindView(R.id.myLineContainer)
    LinearLayout mContainer;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.tv_nodata)
    TextView mTvNull;

    /**
     * Created with this fragment as listener, so the request's outcome comes back through
     * onApiResult or onApiError.
     */
    private ProgressSubscriber mSubscriber;
    private CustomWebView mWebView;
    /**
     * onDestroy destroys what this list holds, so a WebView must be added here for that cleanup to
     * reach it.
     */
    ArrayList<WebView> mWebViewList = new ArrayList<>();


    /**
     * Starts the request; the subscriber later calls onApiResult with ApiType.homeFind as the
     * type.
     */
    public void articleDetails() {
        mSubscriber = new ProgressSubscriber(this, mContext, true,
                ApiType.homeFind, null);
        DataLoader.getInstance(mContext).homeFind(mSubscriber);
    }


    @Override
    public void onApiResult(Object result, ApiType type, Object data) {
        switch (type) {
            case homeFind:
                // A result of any other class is ignored, so the sections already shown stay as
                // they are.
                if (result instanceof OurDoorFindBean) {
                    OurDoorFindBean findBean = (OurDoorFindBean) result;
                    initData(findBean);
                }
                break;
        }
    }

    /**
     * A null bean returns before anything is cleared, so old sections stay. Otherwise every
     * section is removed first, so repeated results never duplicate sections.
     */
    private void initData(OurDoorFindBean bean) {
        if (bean == null) {
            return;
        }
        mContainer.removeAllViews();
        if (bean.data_list == null || bean.data_list.size() <= 0) {
            mScrollview.setVisibility(View.GONE);
            mTvNull.setVisibility(View.VISIBLE);
            return;
        }
        for (int i = 0; i < bean.data_list.size(); i++) {
            final OurDoorFindBean.DataListBeanX obj = bean.data_list.get(i);
            // Entries whose mapped code is neither 2 nor 3 add nothing, so the section count can
            // be smaller than the entry count.
            switch (DefineTypeHandler.getImgTextType(obj.type)) {
                case 2:
                    //图文列表
                    View view2 = View.inflate(mContext, R.layout.item_classify_album, null);
                    TextView albumTitle2 = view2.findViewById(R.id.tv_albumTitle);
                    albumTitle2.setText(obj.title);
                    view2.findViewById(R.id.tv_all_album).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The type code is mapped again at click time from obj.type, which the
                            // final local keeps reachable inside the listener.
                            GartenAlbumActivity.startTargetActivity(mContext, JsonUtil.toJson(obj), DefineTypeHandler.getImgTextType(obj.type));
                        }
                    });
                    StaticGridView gridView2 = view2.findViewById(R.id.gv_album);
                    OurDoorFindAlbumAdapter albumAdapter = new OurDoorFindAlbumAdapter(mContext);
                    gridView2.setAdapter(albumAdapter);
                    // With a null inner list, setmList is never called for this adapter.
                    if (obj.data_list != null) {
                        // Only the first four items are copied: a list of 7 shows items 0 to 3,
                        // while a list of 4 or fewer is copied whole. Either way the adapter gets
                        // a new list, not the bean's own.
                        if (obj.data_list.size() > 4) {
                            ArrayList list = new ArrayList();
                            for (int j = 0; j < 4; j++) {
                                list.add(obj.data_list.get(j));
                            }
                            albumAdapter.setmList(list);
                        } else {
                            albumAdapter.setmList(new ArrayList(obj.data_list));
                        }
                    }
                    mContainer.addView(view2);
                    break;
                case 3:
                    //视频
                    View view = View.inflate(mContext, R.layout.item_classify_album, null);
                    TextView albumTitle = view.findViewById(R.id.tv_albumTitle);
                    albumTitle.setText(obj.title);
                    view.findViewById(R.id.tv_all_album).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The type is passed as the literal 3, the same value as this case
                            // label.
                            GartenAlbumActivity.startTargetActivity(mContext, JsonUtil.toJson(obj), 3);
                        }
                    });

                    StaticGridView gridView = view.findViewById(R.id.gv_album);
                    OurDoorFindVideoAdapter adapter = new OurDoorFindVideoAdapter(mContext);
                    // Unlike the picture-text branch, there is no four-item cap here, so every
                    // entry is shown.
                    if (obj.data_list != null) {
                        adapter.setmList(new ArrayList(obj.data_list));
                    }
                    gridView.setAdapter(adapter);
                    mContainer.addView(view);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object tag) {
        super.onApiError(apiResult, type, tag);
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.activity_ourdoor_find, null);
    }

    @Override
    public void initView() {
        articleDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mWebViewList != null && mWebViewList.size() > 0) {
                for (int i = 0; i < mWebViewList.size(); i++) {
                    WebView wb = mWebViewList.get(i);
                    if (wb != null) {
                        wb.removeAllViews();
                        wb.destroy();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initWebView(OurDoorFindBean bean) {
    }


    public class AndroidtoJs {
        @JavascriptInterface
        public void gotolink(String data) {
            System.out.println("JS调用了Android的hello方法");
            // With a logged-in user, the WebView loads a page whose id parameter is that user's
            // userId; with no user, the login screen opens instead.
            final AppUserInfo userInfo = DataLoader.getInstance(mContext).getLoginInfo();
            if (userInfo != null) {
                // Bridge calls run off the UI thread, so loadUrl is posted to run on the view's
                // thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("https://portal.example/html/pages/recruit/index.html#/recruit?id=" + userInfo.userId);
                    }
                });
            } else {
                LoginActivity.startTargetActivity(mContext);
            }
        }
    }
}
