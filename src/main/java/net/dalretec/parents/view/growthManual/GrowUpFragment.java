/*
 * Shows a logged-in parent's growth-album entries as a paged pull-to-refresh list under a header
 * with a camera area, and lets each entry be deleted or switched between family-only and
 * class-visible. The refresh and load-more listeners set mPageNo and isReMoreLoading, then
 * loadData sends a list request whose answer returns through onApiResult, which flattens the
 * time-grouped data and either replaces or appends rows. Status changes and deletions go through a
 * dialog that records the row in mIndex, and the row is updated only when the server replies.
 * onResume shows a login or child-binding prompt until both exist, and otherwise refreshes.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.growthManual.GrowUpAdapter;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.growthManual.ParentGrowUpList;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.zalrefen.ChangeStatusDialog;
import net.zalrefen.CommonDialog;

/**
 * 成长册
 */
public class GrowUpFragment extends BaseFragment implements SubscriberOnNextListener,
        GrowUpAdapter.IChangeStatusCallback, GrowUpHeader.IShowCameraDialogCallback {


    @BindView(R.id.navbar_id)
    ViewGroup navbar_v;       //导航栏
    @BindView(R.id.swipeView)
    SwipeView mSwipeView;     //上下拉列表
    @BindView(R.id.uploadPregress_id)
    UploadPictureView uploadPictureView;    //上传照片进度

    /**
     * Read in initView and again on each onResume; a studentId of 0 means no child is bound and no
     * list is loaded.
     */
    private AppUserInfo mUserInfo;
    private ProgressSubscriber mSubscriber;
    //是否已登录
    private boolean isLogin;
    private GrowUpHeader mHeadView;
    private GrowUpAdapter mAdapter;
    /**
     * Page to request: refresh resets it to 1, load-more increments it before the call, and
     * onApiError steps it back if that load-more fails.
     */
    private int mPageNo;
    /**
     * A page whose flattened entry count is below this is taken as the last one and turns
     * load-more off.
     */
    private int mPageSize = 10;
    /**
     * True while the pending list request is a load-more, so its result is appended instead of
     * replacing the list.
     */
    private boolean isReMoreLoading;
    /**
     * Created on first use and reused for every later entry; its item listener is replaced each
     * time it is shown.
     */
    private ChangeStatusDialog mChangeStatusDialog;
    /**
     * Adapter position of the entry last picked in the status dialog; the delete and status-change
     * results act on this row.
     */
    private int mIndex;
    private ExecutorService mSingleThreadExecutor;
    private AddPicHandler mHandler;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_grow_up, null);
    }


    //解决沉浸式顶部问题
    private void setupNavbarHeight() {
        int statusBarHeight = NavigationBarActivity.getStatusBarHeight(mContext);
        navbar_v.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = navbar_v.getLayoutParams();
        // Growing the height by the same amount as the top padding keeps the bar's content area
        // unchanged; each call adds it again, so this runs once, from initView.
        layoutParams.height += statusBarHeight;
        navbar_v.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
        // Both values are read before the first load; the studentId check below happens only once
        // a saved login exists, because the && stops at a false isLogin.
        mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
        isLogin = SharedPreferenceHandler.getLoginParams(mContext) != null;
        mHeadView = new GrowUpHeader(mContext);
        // setCallback also inflates and binds the header's layout, so it must run before the
        // header is added to the list or its camera area is used.
        mHeadView.setCallback(this);
        mHandler = new AddPicHandler(this);
        // Added as a header with no data and not selectable, so it scrolls with the entries but
        // cannot be picked as one.
        mSwipeView.getListView().addHeaderView(mHeadView, null, false);
        mAdapter = new GrowUpAdapter(mContext);
        mAdapter.setIChangeStatusCallback(this);
        mSwipeView.setAdapter(mAdapter);
        // Pull-down refresh: restart at page 1 and mark the next result as a replacement.
        mSwipeView.setOnRefreshListener(() -> {
            mPageNo = 1;
            isReMoreLoading = false;
            loadData();
        });
        // Load-more: advance the page before requesting; onApiError undoes the step if this
        // request fails.
        mSwipeView.setOnReLoadListener(() -> {
            mPageNo++;
            isReMoreLoading = true;
            loadData();
        });
        setupNavbarHeight();
        if (isLogin && mUserInfo.studentId != 0) {
            mSwipeView.startRefresh();
        }
    }


    private void loadData() {
        // List loads pass false here, while status changes and deletes pass true; the answer comes
        // back to this fragment as parentGrowUpList.
        mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.parentGrowUpList, null);
        DataLoader.getInstance(mContext).parentGrowUpList(mSubscriber, mPageNo, mPageSize);
    }

    @OnClick({R.id.btn_upload_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_pic:
                // Reuses the header's camera click, so both buttons end in showCameraDialog.
                mHeadView.onViewClicked(mHeadView.mRlCamera);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // isLogin is set in initView; while it is false, the activity's login dialog is shown and
        // nothing is loaded.
        if (!isLogin) {
            ((ParentHomeActivity) getActivity()).showLoginDialog("查看成长页面，请先登录！", true);
        } else {
            // Re-read so a child bound since the last visit is seen before choosing between the
            // bind prompt and a refresh.
            mUserInfo = DataLoader.getInstance(mContext).getLoginInfo();
            if ((mUserInfo.studentId == 0)) {
                ((ParentHomeActivity) getActivity()).showBindDialog("该页面为家长功能，请先绑定学校与子女信息！", R.mipmap.ic_grow_blur_bg, false);
            } else {
                // Refreshes on every resume, so coming back from the publish screen reloads page
                // 1.
                mSwipeView.startRefresh();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object extra) {
        // Stopped first for every result type, including status changes and deletes.
        mSwipeView.stopFreshing();
        switch (type) {
            case parentGrowUpList:
                if (result instanceof ParentGrowUpList) {
                    // The raw cast assumes getData holds an ArrayList of DataBean.
                    ArrayList<ParentGrowUpList.DataBean> data = (ArrayList) ((ParentGrowUpList) result).getData();
                    ArrayList<ParentGrowUpList.DataBean.ItemsBean> list = new ArrayList<>();
                    //服务器返回的数据按时间分组，每组下面的 itemBean 是个数组，此处把它们展开成一个列表
                    if (data != null && data.size() > 0) {
                        // Example: group A with items a1, a2 and group B with b1 become a1 (time
                        // of A), a2, b1 (time of B); null or empty groups add nothing.
                        for (int i = 0; i < data.size(); i++) {
                            ParentGrowUpList.DataBean dataBean = data.get(i);
                            if (dataBean.getItems() != null && dataBean.getItems().size() > 0) {
                                for (int j = 0; j < dataBean.getItems().size(); j++) {
                                    ParentGrowUpList.DataBean.ItemsBean itemsBean = (ParentGrowUpList.DataBean.ItemsBean) dataBean.getItems().get(j);
                                    //每组第一条设置时间，用于列表中显示时间
                                    if (j == 0) {
                                        itemsBean.setTime(dataBean.getTime());
                                    }
                                    list.add(itemsBean);
                                }
                            }
                        }
                    }

                    // Compared on the flattened count, so entries from several time groups
                    // together decide whether the page counts as full.
                    if (list.size() > 0) {
                         mLlNoData.setVisibility(View.GONE);
                        // First page: replace the adapter's rows; 10 or more entries keep
                        // load-more on, fewer turn it off and mark loading complete.
                        if (!isReMoreLoading) {
                            mAdapter.setmList(list);
                            if (list.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();
                        } else {
                            // Load-more: append after the rows already shown; a short page, such
                            // as 4 of 10, marks loading complete.
                            mAdapter.addList(list);
                            mSwipeView.stopReLoad();
                            if (list.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }
                    } else {
                        // No entries: load-more is turned off, and the no-data view appears only
                        // for page 1, so an empty later page keeps the rows already loaded.
                        mSwipeView.setReLoadAble(false);
                        mSwipeView.stopFreshing();
                        mSwipeView.ReLoadComplete();
                        if (mPageNo == 1) {
                            mLlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case deleteClassAlbum:
                if (result instanceof BaseBean) {
                    showToast(mContext.getString(R.string.delete_success));
                    //删除此条目数据
                    mAdapter.getmList().remove(mIndex);
                    // Redraws after removing the row at mIndex, the position last reported to
                    // changeStatus.
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case changeGrowUpStatus:
                if (result instanceof BaseBean) {
                    showToast(mContext.getString(R.string.change_status_success));
                    // The flag is flipped locally only after the server confirms, matching the
                    // value changeGrowUpStatus sent (1 becomes 0, anything else becomes 1).
                    if (mAdapter.getmList().get(mIndex).getPublic_flag() == 1)
                        mAdapter.getmList().get(mIndex).setPublic_flag(0);
                    else mAdapter.getmList().get(mIndex).setPublic_flag(1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Refresh and service-stop events reload the list; every other event goes to the upload
        // progress view, which unbind sets to null, hence the check.
        BaseEventType eventType = (BaseEventType) event.type;
        switch (eventType) {
            case EventType_Refresh_Find:
                mSwipeView.startRefresh();
                break;
            case EventType_Album_Stop_Service:
                mSwipeView.startRefresh();
                break;
            default:
                if (this.uploadPictureView != null)
                    uploadPictureView.uploadEventHandle(event);
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // Which call failed is told from the swipe state: a running refresh is stopped; otherwise
        // loading is ended and a failed list load-more moves mPageNo back, so the next load-more
        // asks for the same page again.
        if (mSwipeView.isRefreshing())
            mSwipeView.stopFreshing();
        else {
            mSwipeView.ReLoadComplete();
            if (type == ApiType.parentGrowUpList && isReMoreLoading) mPageNo--;
        }
    }

    //修改状态
    @Override
    public void changeStatus(ParentGrowUpList.DataBean.ItemsBean itemsBean, int index) {
        // Stored for onApiResult, which changes or removes this row when the server answers.
        this.mIndex = index;
        showChangeStatusDialog(itemsBean);
    }

    @Override
    public void videoPriview(ParentGrowUpList.DataBean.ItemsBean itemsBean, int position) {
        // Plays the entry's video, given by its video key, through the picture-selector library.
        PictureSelector.create(this).externalPictureVideo(itemsBean.getVideoKey());
    }

    private void showChangeStatusDialog(ParentGrowUpList.DataBean.ItemsBean item) {
        // One dialog serves all entries; only its status and listener are set anew per entry.
        if (mChangeStatusDialog == null)
            mChangeStatusDialog = new ChangeStatusDialog(mContext);
        mChangeStatusDialog.setStatus(item.getPublic_flag());
        // The listener captures this item, so setting it on every show makes the dialog act on the
        // entry just tapped.
        mChangeStatusDialog.setItemSelectListener(id -> {
            switch (id) {
                case R.id.tv_delete:
                    // Delete closes this dialog and asks for confirmation before any request is
                    // sent.
                    mChangeStatusDialog.cancel();
                    showDeleteDialog(item.getId());
                    break;
                case R.id.tv_cancel:
                    mChangeStatusDialog.cancel();
                    break;
                case R.id.rl_family:
                    // The family option turns family-only on or off: 0 family only, 1 open to the class.
                    changeGrowUpStatus(item.getId(), item.getPublic_flag() == 1 ? 0 : 1);
                    break;
            }
        });
        mChangeStatusDialog.show();
    }


    //修改状态
    private void changeGrowUpStatus(int id, int status) {
        // The reply comes back to onApiResult as changeGrowUpStatus, which flips the flag of the
        // row at mIndex.
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.changeGrowUpStatus, null);
        DataLoader.getInstance(mContext).changeGrowUpStatus(mSubscriber, id, status);
        // The dialog closes as soon as the request is sent, not when it succeeds.
        mChangeStatusDialog.cancel();

    }

    private void showDeleteDialog(int id) {
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        // The confirm button dismisses the dialog and sends the delete only when the builder has a
        // created dialog.
        builder.setContent(getString(R.string.sure_to_delete)).setBtn(v -> {
            if (builder.getDialog() != null) {
                builder.getDialog().dismiss();
                deleteAlbum(id);
            }
        }).setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null));
        builder.create().show();
    }

    //删除此成长页
    private void deleteAlbum(int id) {
        mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.deleteClassAlbum, null);
        // The id is sent as a string; a success result removes the row at mIndex.
        DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, String.valueOf(id));
    }

    /**
     * Static class that holds the fragment in a plain field; message 2 opens the publish screen
     * with the fragment's context.
     */
    static class AddPicHandler extends Handler {
        GrowUpFragment growUpFragment;

        AddPicHandler(GrowUpFragment growUpFragment) {
            this.growUpFragment = growUpFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:

                    break;
                case 2:

                    ParentPublishGrowUpActivity.StartAct(growUpFragment.mContext);

                    break;
            }
        }
    }

    //选择上传成长照片
    @Override
    public void showCameraDialog() {
        // Reached from the header's camera area and, through onViewClicked, from the upload
        // button; both open the publish screen directly.
        ParentPublishGrowUpActivity.StartAct(mContext);
    }
}
