/*
 * Shows a paged class-album feed in a SwipeView and handles the actions on each entry: like,
 * comment, reply, comment deletion, album deletion, video preview and forwarding. Pull-to-refresh
 * resets to page 1 and load-more raises mPageNo; both go through loadListData. Every request
 * reports back to onApiResult or onApiError with its ApiType, and item actions also pass the
 * affected AlbumDataBean as the extra object. Item changes are not written to the list directly:
 * onApiResult updates the bean and posts an EventBus event, and onEventMainThread then refreshes,
 * removes or inserts the matching row. setShowTopView and showPublishButton take effect only when
 * called before initView.
 */
package net.dalretec.parents.album_module;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.prirario.module.emoji.EmojiUtils;
import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.Bean.AlbumBean;
import net.dalretec.parents.album_module.Bean.ThumbupBean;
import net.dalretec.parents.album_module.adapter.AlbumListAdapter;
import net.dalretec.parents.album_module.view.AlbumListHeader;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.moment_module.PostCirCleActivity;
import net.dalretec.parents.view.growthManual.ParentPublishGrowUpActivity;
import net.dalretec.parents.view.growthManual.TransportImgActivity;
import net.zalrefen.CommentHelper;
import net.zalrefen.PickDialog;

import org.greenrobot.eventbus.EventBus;

public class AlbumFragment extends BaseFragment implements SubscriberOnNextListener {

    /**
     * SharedPreferences key that getClose reads and saveClose writes in kindergarten_config_file.
     */
    private static String closeRecord = "albumCloseRecord";

    SwipeView mSwipeView;
    View placeholder_view;
    ImageView publishView;
    private AlbumListHeader mHeaderView;

    UploadPictureView uploadPictureView;
    private ProgressSubscriber mSubscriber;
    private AlbumListAdapter listAdapter;
    /**
     * 1-based page index: onRefresh resets it, onLoad increments it, and onApiError undoes the
     * increment when a load-more fails.
     */
    private int mPageNo = 1;
    /**
     * A page that returns exactly this many items keeps load-more enabled, so 20 of 20 allows
     * another request while 19 stops it.
     */
    private int mPageSize = 20;
    /**
     * True while the latest list request came from load-more; it tells onApiResult to finish the
     * load-more footer and onApiError to roll back mPageNo.
     */
    private boolean isRemoreLoading;
    /**
     * Album type sent with every classAlbum request; set through setType.
     */
    private String mType;
    ViewGroup content_view;
    View topview;
    private CommentHelper commentHelper;
    /**
     * Both flags are read only in initView.
     */
    private boolean showTopView = false;
    private boolean showPublish = false;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_album, null);
    }

    public void showPublishButton() {
        showPublish = true;
    }

    /**
     * Created on first use and reused afterwards; it hands finished input to importListener, which
     * saves the comment.
     */
    private CommentHelper commentHelper() {
        if (commentHelper == null) commentHelper = new CommentHelper(mContext, importListener);
        return commentHelper;
    }

    @Override
    public void initView() {

        listAdapter = new AlbumListAdapter(mContext, new AlbumListAdapter.AlbumListListener() {
            @Override
            public void albumItemOption(AlbumListAdapter.AlbumItemOption option, AlbumBean.AlbumDataBean userData) {
                switch (option) {
                    case Lisk:
                        // The bean goes along as the extra object so onApiResult can copy the
                        // returned like data onto it; the same "3" is also passed to
                        // commonSaveComments.
                        mSubscriber = new ProgressSubscriber<Object>(AlbumFragment.this, mContext, false, ApiType.commonThumbup, userData);

                        DataLoader.getInstance(mContext).commonThumbup(mSubscriber, String.valueOf(userData.getId()), "3");
                        break;
                    case Comment:
                        // saveComment reads isComments to choose between commenting on the entry
                        // itself and replying to comments[replayPosition].
                        userData.isComments = true;
                        replyComment(userData);
                        break;
                    case Delete:
                        // The dialog hands the bean back through pickDelete, which sends the
                        // delete only if it is an AlbumDataBean.
                        PickDialog pickDialog = new PickDialog(mContext, userData);
                        pickDialog.setListener(new PickDialog.PickDialogListener() {
                            @Override
                            public void pickDelete(Object data) {
                                if (data instanceof AlbumBean.AlbumDataBean) {
                                    mSubscriber = new ProgressSubscriber<Object>(AlbumFragment.this, mContext, true, ApiType.deleteClassAlbum, data);
                                    DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, String.valueOf(((AlbumBean.AlbumDataBean) data).getId()));
                                }
                            }
                        });
                        pickDialog.show();
                        break;
                    case VideoPreview:
                        // Plays the entry's video through PictureSelector's external preview,
                        // using its video key.
                        PictureSelector.create(AlbumFragment.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalVideoPreview(userData.getVideoKey());
                        break;
                    case Transport:
                        //发布到成长轨迹
                        if (TextUtils.isEmpty(userData.getVideoKey())) {
                            // An empty or null video key is treated as a picture entry and opens
                            // TransportImgActivity; otherwise ParentPublishGrowUpActivity takes
                            // the entry.
                            TransportImgActivity.StartAct(mContext, userData);
                        } else {
                            ParentPublishGrowUpActivity.StartAct(mContext, userData);
                        }
                }
            }

            @Override
            public void commentOperation(boolean isReply, int position, int subPosition, AlbumBean.AlbumDataBean userData) {
                if (isReply) {
                    userData.isComments = false;
                    replyComment(userData);
                } else {

                    MsgDialog msgDialog = new MsgDialog(mContext, null, getString(R.string.cancel), getString(R.string.confirm), getString(R.string.delete_conmment));
                    msgDialog.setRightClickListener(new MsgDialog.RightBtnClickListener() {
                        @Override
                        public void onClick() {
                            // The bean travels with the request so that onApiResult can remove the
                            // same replayPosition from its comments afterwards.
                            mSubscriber = new ProgressSubscriber<Object>(AlbumFragment.this, mContext, false, ApiType.commonDeleteComments, userData);
                            AlbumBean.AlbumDataBean.CommentsBean commentsBean = userData.getComments().get(userData.replayPosition);
                            DataLoader.getInstance(mContext).commonDeleteComments(BaseBean.class, mSubscriber, String.valueOf(commentsBean.getCommentsid()));
                        }
                    });

                    msgDialog.show();

                }
            }
        });

        mSwipeView.setAdapter(listAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and clears the load-more flag, so the response replaces the list.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // The page number goes up before the request; a failed request rolls it back in
                // onApiError.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });

        // Triggers the initial refresh as the view is built.
        mSwipeView.startRefresh();

        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post screen in album mode with the upload type and the 50-picture
                // limit from AlbumActivity.
                PostCirCleActivity.startTargetActivity(mContext, AlbumActivity.mUploadImgType, AlbumActivity.mUploadImgMaxNum, getString(R.string.add_album));
            }
        });

        if (showTopView) showAlbumTop();
        publishView.setVisibility(showPublish ? View.VISIBLE : View.GONE);
    }

    private void showAlbumTop() {

        mHeaderView = new AlbumListHeader(mContext);
        // The header is added to the SwipeView's list so that onApiResult can fill it with title
        // data.
        mSwipeView.getListView().addHeaderView(mHeaderView);
    }

    private boolean getClose() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("kindergarten_config_file", Context.MODE_PRIVATE);
        // Returns false when the flag has never been saved.
        return sharedPreferences.getBoolean(AlbumFragment.closeRecord, false);
    }

    private void saveClose(boolean isClose) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("kindergarten_config_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(AlbumFragment.closeRecord, isClose);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value.
        editor.apply();
    }

    private void loadListData() {
        // mType, mPageNo and mPageSize are read at call time, so callers set the page before
        // calling.
        mSubscriber = new ProgressSubscriber<Object>(AlbumFragment.this, mContext, false, ApiType.classAlbum, null);
        DataLoader.getInstance(mContext).classAlbum(mSubscriber, mType, mPageNo, mPageSize);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Every event is offered to the upload view first, whatever its type.
        uploadPictureView.uploadEventHandle(event);
        switch ((BaseEventType) event.type) {
            case EventType_Refresh_Album_Item:
                // Rows are matched by id, not by reference, and only the first match is refreshed;
                // an id not in the list is ignored.
                AlbumBean.AlbumDataBean albumDataBean = (AlbumBean.AlbumDataBean) event.data;
                for (int i = 0; i < listAdapter.getmList().size(); i++) {
                    AlbumBean.AlbumDataBean albumBean = listAdapter.getmList().get(i);
                    if (albumBean.getId() == albumDataBean.getId()) {
                        refreshAlbumCell(i, albumDataBean);
                        return;
                    }
                }
                break;
            case EventType_Album_Delete_Item:
                for (AlbumBean.AlbumDataBean item : listAdapter.getmList()) {
                    // Delete events carry the id as a String, so the item id is converted before
                    // comparing; only the first matching row is removed.
                    if (String.valueOf(item.getId()).equals(event.data)) {
                        listAdapter.removeItem(item);
                        return;
                    }
                }
                break;
            case EventType_Album_Save_Item:
                if (event.data instanceof AlbumBean.AlbumDataBean) {
                    // New entries are inserted at the top of the list.
                    listAdapter.addItem((AlbumBean.AlbumDataBean) event.data, 0);
                }
                break;

        }

    }

    private void replyComment(AlbumBean.AlbumDataBean baseDataBean) {
        commentHelper().popImportView(baseDataBean);
    }

    private void saveComment(String content, AlbumBean.AlbumDataBean baseDataBean) {
        // Emoji are converted to their unicode form before sending.
        content = EmojiUtils.convertToUnicode(content);
        mSubscriber = new ProgressSubscriber<Object>(AlbumFragment.this, mContext, false, ApiType.commonSaveComments, baseDataBean);
        // When isComments is true, a top-level comment is posted with null reply fields; otherwise
        // the reply carries the commentsid, formid, formtype and toaccount of
        // comments[replayPosition].
        if (baseDataBean.isComments) {
            DataLoader.getInstance(mContext).commonSaveComments(AlbumBean.AlbumDataBean.CommentsBean.class, mSubscriber, content, String.valueOf(baseDataBean.getId()), "3", null, null, null, null);
        } else {
            AlbumBean.AlbumDataBean.CommentsBean commentsBean = baseDataBean.getComments().get(baseDataBean.replayPosition);
            DataLoader.getInstance(mContext).commonSaveComments(AlbumBean.AlbumDataBean.CommentsBean.class, mSubscriber, content, String.valueOf(baseDataBean.getId()), "3", String.valueOf(commentsBean.getCommentsid()), commentsBean.getFormid(), commentsBean.getFormtype(), commentsBean.getToaccount());
        }
    }

    private void refreshAlbumCell(int position, AlbumBean.AlbumDataBean baseDataBean) {
        // Ignores out-of-range indexes; for example, position 5 in a 5-row list returns without
        // refreshing.
        if (position < 0 || position >= listAdapter.getmList().size()) return;
        listAdapter.refreshAlbumCell(position, baseDataBean);
    }

    private void postEventBus(AlbumBean.AlbumDataBean baseDataBean, BaseEventType baseEventType) {
        BaseEvent baseEvent = new BaseEvent(baseEventType, baseDataBean);
        // Tags the event with this fragment as its source before posting it on the default bus.
        baseEvent.setTag(this);
        EventBus.getDefault().post(baseEvent);
    }


    private CommentHelper.CommentHelperListener importListener = new CommentHelper.CommentHelperListener() {
        @Override
        public void importFinish(String content, Object targetBean) {
            saveComment(content, (AlbumBean.AlbumDataBean) targetBean);
        }
    };

    @Override
    public void onApiResult(Object data, ApiType apiType, Object o1) {
        switch (apiType) {
            case commonSaveComments:
                //保存评论
                if (data instanceof AlbumBean.AlbumDataBean.CommentsBean && o1 instanceof AlbumBean.AlbumDataBean) {
                    AlbumBean.AlbumDataBean baseDataBean = (AlbumBean.AlbumDataBean) o1;
                    List<AlbumBean.AlbumDataBean.CommentsBean> commentsBeanList = baseDataBean.getComments();
                    if (commentsBeanList == null) commentsBeanList = new ArrayList<AlbumBean.AlbumDataBean.CommentsBean>();
                    commentsBeanList.add((AlbumBean.AlbumDataBean.CommentsBean) data);
                    // Keeps the shown count in step with the added comment (4 becomes 5), then the
                    // refresh event redraws the row.
                    baseDataBean.setComments_number(baseDataBean.getComments_number() + 1);
                    postEventBus(baseDataBean, BaseEventType.EventType_Refresh_Album_Item);
                }
                break;
            case commonDeleteComments:
                //删除评论
                if (data instanceof BaseBean) {
                    AlbumBean.AlbumDataBean baseDataBean = (AlbumBean.AlbumDataBean) o1;
                    // Removes by index, using the same replayPosition that was chosen when the
                    // delete was confirmed.
                    baseDataBean.getComments().remove(baseDataBean.replayPosition);
                    baseDataBean.setComments_number(baseDataBean.getComments_number() - 1);
                    postEventBus(baseDataBean, BaseEventType.EventType_Refresh_Album_Item);
                }
                break;
            case commonThumbup:
                // 点赞
                if (data instanceof ThumbupBean) {
                    AlbumBean.AlbumDataBean baseDataBean = (AlbumBean.AlbumDataBean) o1;
                    ThumbupBean thumbupBean = (ThumbupBean) data;
                    // Copies the server's liker list, like count and own-like flag, so the row
                    // shows the server's state rather than a local toggle.
                    baseDataBean.setLikers(thumbupBean.getLikers());
                    baseDataBean.setLikes(thumbupBean.getLikes());
                    baseDataBean.setIslikes(thumbupBean.getIslikes());
                    postEventBus(baseDataBean, BaseEventType.EventType_Refresh_Album_Item);
                }
                break;
            case classAlbum:
                // 获取列表
                if (data instanceof AlbumBean) {
                    AlbumBean albumBean = (AlbumBean) data;
                    List<AlbumBean.AlbumDataBean> list = albumBean.getAlbum_data();
                    // Both indicators end before the list changes; on page 1 the old rows are
                    // dropped first, so a refresh replaces the list rather than appending to it.
                    mSwipeView.stopFreshing();
                    if (isRemoreLoading) mSwipeView.ReLoadComplete();
                    if (mPageNo == 1) listAdapter.clear();
                    if (list != null) {
                        listAdapter.addList(list);
                        // A full page enables load-more and a short page disables it; a null list
                        // leaves the setting unchanged.
                        mSwipeView.setReLoadAble(list.size() == mPageSize);
                    }
                    // the header only exists when the top view is shown
                    if (null != albumBean.getTitle_data() && mHeaderView != null) {
                        mHeaderView.setData(albumBean.getTitle_data());
                    }
                    // Shows the empty placeholder when the adapter holds no rows after this
                    // response.
                    placeholder();
                }
                break;
            case deleteClassAlbum:

                // 删除相册 提示 并且刷新列表
                if (data instanceof BaseBean) {
                    // The row is removed only through the EventBus delete event, which
                    // onEventMainThread matches by id.
                    showToast(((BaseBean) data).apiBean.message);
                    if (o1 instanceof AlbumBean.AlbumDataBean) {
                        EventBus.getDefault().post(new BaseEvent<String>(BaseEventType.EventType_Album_Delete_Item, String.valueOf(((AlbumBean.AlbumDataBean) o1).getId())));
                    }
                }


                break;
        }
    }

    private void placeholder() {
        // A null list counts as empty.
        boolean hasData = (listAdapter.getmList() != null && listAdapter.getmList().size() != 0);
        placeholder_view.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object o) {
        // Runs the base handler first; then a failed load-more lowers mPageNo back (3 to 2), so
        // the next load-more asks for page 3 again.
        super.onApiError(apiResult, apiType, o);
        if (apiType == ApiType.classAlbum && isRemoreLoading) mPageNo--;
        // Whichever indicator is active is stopped, for any ApiType: the refresh spinner if
        // refreshing, otherwise the load-more footer.
        if (mSwipeView.isRefreshing()) {
            mSwipeView.stopFreshing();
        } else {
            mSwipeView.ReLoadComplete();
        }
    }


    public void setType(String type) {
        // Stored for loadListData, which sends it with each list request.
        mType = type;
    }


    public void setShowTopView(boolean showTopView) {
        this.showTopView = showTopView;
    }
}
