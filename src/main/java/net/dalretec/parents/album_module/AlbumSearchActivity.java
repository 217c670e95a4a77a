/*
 * Searches album items by a typed keyword and shows the results page by page in a SwipeView list,
 * where a row can be deleted or played as video. A search key press stores the text in mParamsOne,
 * and the list requests built by loadListData send it. Refresh resets mPageNo to 1, while
 * load-more adds one. isRemoreLoading is shared by those callbacks, onApiResult and onApiError,
 * and decides whether a reply replaces the list or is appended to it. Deletes start from the
 * adapter listener or from an EventType_Album_Search_Delete_Item event and send deleteClassAlbum;
 * the reply drops the row whose id matches.
 */
package net.dalretec.parents.album_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.prirario.Utils;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.adapter.AlbumMonitorAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.ClassAlbum;
import net.utils.AndroidBug5497Workaround;
import net.utils.ToastUtils;

public class AlbumSearchActivity extends BaseActivity implements SubscriberOnNextListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipeView)
    SwipeView mSwipeView;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;
    @BindView(R.id.fl_circle_title)
    FrameLayout mLayoutContent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * The adapter owns the row list; the delete handlers read and change it through getmList.
     */
    private AlbumMonitorAdapter mListAdapter;
    /**
     * Only the latest request's subscriber is held here; every new request overwrites it.
     */
    private ProgressSubscriber mSubscriber;
    //分页数据
    private String mDeleteItemId;
    /**
     * Page number sent with each list request, starting at 1; refresh sets it back to 1, load-more
     * adds one before the request, and a failed load-more subtracts it again.
     */
    private int mPageNo = 1;
    /**
     * A page shorter than this marks the end of the data, e.g. 13 rows against 20 turns load-more
     * off.
     */
    private int mPageSize = 20;
    /**
     * True while the pending list request is a load-more, so its reply is appended; refresh sets
     * it to false so the reply replaces the list.
     */
    private boolean isRemoreLoading;
    /**
     * Assigned only here; the value "2" lets a first page hand monitor_words to the adapter.
     */
    private String mType = "2";
    /**
     * Set by the delete event to the index of the row with a matching id; it keeps its old value,
     * -1 at first, when no row matches.
     */
    private int mDeleteItemPosition = -1;
    /**
     * Search keyword sent with every list request; it stays empty until the first search.
     */
    private String mParamsOne = "";


    public static void startTargetActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AlbumSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_search);
        // Binding has to come before initView, because initView uses every bound view.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        initView();
    }

    public void initView() {
        mListAdapter = new AlbumMonitorAdapter(mContext);
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1 and marks the coming reply as a replacement
                // for the list.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // The page number goes up before the request, and a failed load-more rolls it
                // back.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // The layout listener below compares against this threshold, e.g. a 1920-pixel screen
        // gives keyHeight 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // The listener is added only after keyHeight is set, so its first layout change already
        // has the threshold.
        getWindow().getDecorView().findViewById(android.R.id.content).addOnLayoutChangeListener(mLayoutChangeListener);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: it returns true when a search starts, and
                // false for other actions and for empty text, leaving those to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString();
                    if (!Utils.isTextEmpty(content)) {
                        //搜索功能
                        mParamsOne = content;
                        mSwipeView.startRefresh();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        return true;
                    } else {
                        // With empty text only a toast is shown and no request is sent.
                        ToastUtils.show(mContext.getString(R.string.content_empty));

                    }
                }
                return false;
            }
        });
        // mSwipeView starts disabled, and the watcher below enables it only while the box holds
        // text.
        mSwipeView.setEnabled(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etSearch.getText().toString();
                // Non-empty text enables mSwipeView and shows the clear button; otherwise both are
                // turned off, but only when Utils.isTextEmpty also reports the text as empty.
                if (!TextUtils.isEmpty(content)) {
                    mSwipeView.setEnabled(true);
                    mIvClose.setVisibility(View.VISIBLE);
                } else {
                    if (Utils.isTextEmpty(content)) {
                        mSwipeView.setEnabled(false);
                        mIvClose.setVisibility(View.GONE);
                    }
                }
            }
        });
        mIvClose.setOnClickListener(v -> {
            // Setting empty text also fires the watcher, which disables mSwipeView.
            etSearch.setText("");
            mIvClose.setVisibility(View.GONE);
        });
        mListAdapter.setListener(new AlbumMonitorAdapter.AlbumMonitorListener() {
            @Override
            public void deleteAlbum(ClassAlbum.SubBean subBean) {
                // The id is stored before the request because the reply handler finds the row to
                // remove by mDeleteItemId.
                mDeleteItemId = subBean.id;
                // subBean goes in as the subscriber's tag; this request shows its progress flag as
                // true, while list requests pass false.
                mSubscriber = new ProgressSubscriber<>(AlbumSearchActivity.this, mContext, true, ApiType.deleteClassAlbum, subBean);
                DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, subBean.id);
            }

            @Override
            public void videoPreview(ClassAlbum.SubBean subBean) {
                PictureSelector.create(AlbumSearchActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalVideoPreview(subBean.videoKey);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().findViewById(android.R.id.content).getRootView().removeOnLayoutChangeListener(mLayoutChangeListener);
    }

    /**
     * Hides the empty-state image and then asks for page mPageNo of mPageSize rows matching
     * mParamsOne; the outcome arrives in onApiResult or onApiError with ApiType.classAlbum.
     */
    private void loadListData() {
        // 加载列表数据
        mIvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<>(AlbumSearchActivity.this, mContext, false, ApiType.classAlbum, null);
        DataLoader.getInstance(mContext).monitorAlbumWarning(mSubscriber, mParamsOne, mPageNo, mPageSize);

    }

    @OnClick(R.id.cancle)
    public void onViewClicked() {
        finish();
    }

    private int screenHeight = 0; //屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值


    /**
     * Watches the content view's bottom edge. Growth of more than keyHeight, e.g. from 1100 to
     * 1920 with keyHeight 640 (820 > 640), takes the search box's focus away. Changes where either
     * bottom value is zero are skipped.
     */
    private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软件盘是开启的
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) <= keyHeight) {

            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                if (etSearch != null) {
                    etSearch.clearFocus();
                }

            }
        }
    };

    /**
     * Handles only EventType_Album_Search_Delete_Item; other types fall through to the default
     * case.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        Object obj = event.data;
        switch ((BaseEventType) event.type) {
            case EventType_Album_Search_Delete_Item: {
                ClassAlbum.SubBean subBean = (ClassAlbum.SubBean) obj;
                ArrayList<ClassAlbum.SubBean> mList = (ArrayList<ClassAlbum.SubBean>) mListAdapter.getmList();
                // Ids are compared ignoring case, and the search stops at the first match.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).id.equalsIgnoreCase(subBean.id)) {
                        mDeleteItemPosition = i;
                        break;
                    }
                }
                // Unlike the adapter path, this request passes null as its tag.
                mSubscriber = new ProgressSubscriber<>(AlbumSearchActivity.this, mContext, true, ApiType.deleteClassAlbum, null);
                DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, subBean.id);

                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onApiResult(Object respData, ApiType type, Object tag) {
        switch (type) {
            case classAlbum: {//相册列表数据
                // A classAlbum reply of any other type leaves the list and both spinners
                // untouched.
                if (respData instanceof ClassAlbum) {
                    ClassAlbum classAlbum = (ClassAlbum) respData;
                    ArrayList<ClassAlbum.SubBean> mList = classAlbum.data;
                    // An empty or null page ends paging, stops both spinners and shows the
                    // empty-state image. A first page clears the current list.
                    if (mList == null || mList.size() <= 0) {
                        if (!isRemoreLoading) {
                            mListAdapter.clear();
                        }
                        mSwipeView.setReLoadAble(false);
                        mSwipeView.stopFreshing();
                        mSwipeView.ReLoadComplete();
                        mIvNoData.setVisibility(View.VISIBLE);
                    } else {
                        if (!isRemoreLoading) {
                            // Monitor words are applied only on a first page, and only when the
                            // reply carries non-empty words.
                            if (mType.equalsIgnoreCase("2") && !Utils.isTextEmpty(classAlbum.monitor_words)) {
                                mListAdapter.setMonitorWords(classAlbum.monitor_words);
                            }
                            mListAdapter.setmList(mList);
                            // A short first page ends paging at once, and a full one keeps
                            // load-more on, e.g. 20 rows keep it enabled while 7 rows disable it
                            // and mark it complete.
                            if (mList.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();

                        } else {
                            // A load-more page is appended and its spinner stopped; a short page
                            // also marks loading complete.
                            mListAdapter.addList(mList);
                            mSwipeView.stopReLoad();
                            if (mList.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }
                    }

                }
                break;
            }

            case deleteClassAlbum: {//删除图片
                // Any BaseBean reply counts as success. The loop stops right after removing the
                // matching row, so the for-each loop never advances over the changed list. The
                // adapter then redraws.
                if (respData instanceof BaseBean) {
                    ArrayList<ClassAlbum.SubBean> arrayList = (ArrayList<ClassAlbum.SubBean>) mListAdapter.getmList();
                    for (ClassAlbum.SubBean bean : arrayList) {
                        if (mDeleteItemId.equals(bean.id)) {
                            mListAdapter.getmList().remove(bean);
                            break;
                        }
                    }
                    mListAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object tag) {
        super.onApiError(apiResult, type, tag);
        // Stops the refresh spinner. A failed load-more also stops its spinner and restores the
        // page number.
        mSwipeView.stopFreshing();
        if (type == ApiType.classAlbum && isRemoreLoading) {
            mPageNo--;
            mSwipeView.stopReLoad();
        }
    }
}
