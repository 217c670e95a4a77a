/*
 * Shows one paged list of CirCleData items, loads it through MomentsPresenter and writes the
 * presenter's answers back into listData and its adapter. Which request a load sends depends on
 * modeType, listType, isSearch and monitorClassId, which come from the arguments or setters before
 * the first refresh. Row actions reach optionListener from the adapter and go to the presenter,
 * which answers in taskFinish or taskError; typed comment text comes back through helperListener.
 * Each finished action is posted on EventBus tagged with this fragment, and onEventMainThread
 * applies matching events from other senders to the same list.
 */
package net.dalretec.parents.moment_module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.prirario.module.emoji.EmojiUtils;
import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.draberex.BaseFragment;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.moments.CirCleBean;
import net.dalretec.parents.bean.moments.CirCleData;
import net.dalretec.parents.moment_module.adapter.MomentAdapter;
import net.dalretec.parents.presenter.community.MomentsPresenter;
import net.dalretec.parents.viewinterface.community.MomentsContract;
import net.zalrefen.CommentHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MomentFragment extends BaseFragment<MomentsPresenter> implements MomentsContract.View {

    /**
     * Assigned by MomentFragment_ViewBinding from the layout; null until the view is bound and
     * again after unbinding.
     */
    @BindView(R.id.refresh_sv_id)
    SwipeView refreshLayout;
    @BindView(R.id.placeholder_view_id)
    View placeholder_view;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.iv_placeholder)
    ImageView mIvPlaceHolder;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    private int listType = 1; //1:表示全部  2：表示我的
    private int modeType = 1; // 1:表示普通模式  2：表示监督模式
    /**
     * Set from outside through setMonitorMode; initView only uses it to show the publish button
     * when it is 1, so with the default 0 the button stays hidden.
     */
    private int monitorMode;

    /**
     * Page numbers start at 1; load-more raises it before asking and a failed list load lowers it
     * again.
     */
    private int pageNo = 1;
    /**
     * Rows per request; a page that comes back with exactly this many rows keeps load-more
     * enabled, a shorter one turns it off.
     */
    private int pageSize = 10;
    /**
     * True while the pending list request is a load-more, so listDataloadFinish appends instead of
     * replacing and taskError knows to roll the page back.
     */
    private boolean isLoad;
    /**
     * Read from the arguments; in supervision mode on the first list it makes loadData send the
     * argument searchKey as the keyword, and it gives the empty placeholder its search look.
     */
    private boolean isSearch;
    /**
     * Class filter for the second list in supervision mode; stays null until setMonitorClassId is
     * called.
     */
    private String monitorClassId;

    private MomentAdapter adapter;
    private CommentHelper commentHelper;
    /**
     * The rows on screen; each clear, add or insert on it is followed by notifyDataSetChanged.
     */
    private List<CirCleData> listData = new ArrayList<>();
    /**
     * Taken from the arguments; receives the class list whenever a load returns a non-empty one.
     */
    private MomentAdapter.CommentListener commentListener;

    /**
     * Needs the bound view, because refreshLayout is used right away, so this can only be called
     * after the view is created.
     */
    public void setMonitorClassId(String monitor_classid) {
        this.monitorClassId = monitor_classid;
        refreshLayout.startRefresh();
    }
    public void setMonitorMode(int monitorMode){
        this.monitorMode = monitorMode;
    }
    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_moment_table, null);
    }

    @Override
    public void initView() {
        // Arguments are optional; without them listType and modeType keep their defaults of 1, the
        // first list in normal mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            commentListener = bundle.getParcelable(MomentTabbarFragment.commentListenerKey);
            listType = bundle.getInt(MomentTabbarFragment.momentTypeKey);
            modeType = bundle.getInt(MomentActivity.modeKey);
            if(bundle.containsKey("isSearch")){
                isSearch = bundle.getBoolean("isSearch");
            }
        }
        mIvPublish.setVisibility(monitorMode ==1? View.VISIBLE:View.GONE);
        // listData is handed to the adapter here; the code below changes listData and then calls
        // notifyDataSetChanged.
        adapter = new MomentAdapter(mContext, optionListener, listType);
        adapter.setItems(listData);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always starts over at page 1 as a replace, whatever load-more
                // was pending; ReLoadComplete ends any load-more indicator first.
                pageNo = 1;
                isLoad = false;
                refreshLayout.ReLoadComplete();
                loadData();
            }
        });
        refreshLayout.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Advances the page before the request. A failed request rolls it back in
                // taskError, so the next load-more asks for the same page again.
                pageNo += 1;
                isLoad = true;
                loadData();
            }
        });


        mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostCirCleActivity.startTargetActivity(mContext, "community",9,
                        getResources().getString(R.string.add_circle));
            }
        });

        // Supervision mode: the adapter is told its rows cannot be operated on.
        if (modeType == 2) {
            adapter.cannotOperation = true;
        }
        // The presenter has to exist before startRefresh, because loadData calls mPresenter.
        createPresenter(new MomentsPresenter(this, mContext));
        refreshLayout.startRefresh();

    }

    /**
     * Built on first use only, so a fragment whose rows are never commented on or shared never
     * creates one.
     */
    private CommentHelper commentHelper() {
        if (commentHelper == null) {
            commentHelper = new CommentHelper(mContext, helperListener);
        }
        return commentHelper;
    }

    //加载数据
    private void loadData() {
        if (modeType == 1) {
            mPresenter.loadCommunity(String.valueOf(listType), pageNo, pageSize);
        } else {
            if (listType == 1) {
                if(isSearch){
                    // With isSearch set but no arguments, no request is sent at all.
                    if(getArguments() != null){
                        String keyWord = getArguments().getString("searchKey");
                        mPresenter.monitorCircleDataWarning(keyWord, pageNo, pageSize);
                    }
                }else{
                    // A null keyword asks for the unfiltered warning list.
                    mPresenter.monitorCircleDataWarning(null, pageNo, pageSize);
                }
            } else {
                mPresenter.monitorCircleDataList(monitorClassId, pageNo, pageSize);
            }
        }
    }

    /**
     * Starts again from page 1 and clears the load flag, so the result replaces the list.
     */
    public void search(String message) {
        pageNo = 1;
        isLoad = false;
        mPresenter.monitorCircleDataWarning(message, pageNo, pageSize);
    }

    //回复评论
    private void replyComment(CirCleData data) {
        // isComments and replayPosition must already be set on the moment, because importFinish
        // reads them from the CirCleData it gets back.
        commentHelper().popImportView(data);
    }

    /**
     * A load-more appends the page, any other load clears the list first; then the load-more
     * switch follows the page size. With pageSize 10, a first page of 10 rows keeps load-more on,
     * and a next page of 4 appends 4 rows and turns it off.
     */
    @Override
    public void listDataloadFinish(CirCleBean data, ApiType type) {


        adapter.setMonitorWords(data.monitor_words);
        List<CirCleData> resultData = data.getData();
        if (isLoad) {
            refreshLayout.ReLoadComplete();
        } else {
            refreshLayout.stopFreshing();
            listData.clear();
            adapter.notifyDataSetChanged();
        }
        // A null data list leaves the rows and the load-more switch as they were, though a replace
        // load has already cleared the rows.
        if (resultData != null) {
            listData.addAll(resultData);
            adapter.notifyDataSetChanged();
            refreshLayout.setReLoadAble(resultData.size() == pageSize);
        }

        placeholder();
        if(data.classes != null && data.classes.size() > 0 && commentListener != null){
            commentListener.callbackMonitorClassData(data.classes);
        }


    }

    /**
     * Shows the placeholder only while the list is empty; in search mode it also swaps in another
     * image and hides the no-data text, which is never switched back here.
     */
    private void placeholder() {

        boolean isHiden = listData != null && listData.size() != 0;
        placeholder_view.setVisibility(isHiden ? View.GONE : View.VISIBLE);
        if(isSearch){
            mIvPlaceHolder.setImageResource(R.mipmap.zanwurenhejilu);
            mTvNoData.setVisibility(View.GONE);

        }
    }

    /**
     * option is the moment given to the presenter with the request; its optionPosition was set
     * when the row action started.
     */
    @Override
    public void taskFinish(Object resultdata, ApiType type, CirCleData option) {
        switch (type) {
            case DeleteCommunity://删除朋友圈信息
                // Posted before removal so other lists can drop the same moment by id.
                postEventBus(option, BaseEventType.EventType_Activity_Circle_Delete_Item);
                removeMomentCell(option.optionPosition);
                break;
            case likeCommunity://点赞
                postEventBus(option, BaseEventType.EventType_Refresh_Moment_Item);
                break;
            case saveComments://评论朋友圈
                // A first comment on a moment creates its comments list; resultdata is cast to the
                // CommentsBean the presenter returned.
                List<CirCleData.CommentsBean> con = option.comments;
                if (con == null) {
                    con = new ArrayList<>();
                    option.comments = con;
                }
                CirCleData.CommentsBean bean = (CirCleData.CommentsBean) resultdata;
                con.add(bean);
                adapter.refreshMomentCell(option.optionPosition, option);
                postEventBus(option, BaseEventType.EventType_Refresh_Moment_Item);
                break;
            case deleteComments: //删除评论
                List<CirCleData.CommentsBean> conment = option.comments;
                // replayPosition is checked against the current comments so a stale index removes
                // nothing, yet the row is still redrawn and the event posted.
                if (option.replayPosition >= 0 && option.replayPosition < conment.size()) {
                    conment.remove(option.replayPosition);
                }
                adapter.refreshMomentCell(option.optionPosition, option);
                postEventBus(option, BaseEventType.EventType_Refresh_Moment_Item);
                break;

        }
    }

    @Override
    public void taskError(ApiResult ret, ApiType type, Object param) {
        // Stops whichever indicator is showing: the pull-to-refresh spinner if active, otherwise
        // the load-more footer.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.stopFreshing();
        } else {
            refreshLayout.ReLoadComplete();
        }
        // Only list loads roll the page back; failed like, delete or comment actions leave paging
        // alone even while isLoad is set. For example a load-more that asked for page 3 and failed
        // returns pageNo to 2.
        if (isLoad && type != ApiType.DeleteCommunity && type != ApiType.likeCommunity
                && type != ApiType.saveComments && type != ApiType.deleteComments) {
            pageNo -= 1;
            isLoad = false;
        }
        // Shown only when the result carries a message.
        if (ret.message != null) {
            Toast.makeText(mContext, ret.message, Toast.LENGTH_SHORT).show();
        }
    }

    //发布消息总线
    private void postEventBus(CirCleData data, BaseEventType type) {
        // Tagged with this fragment so its own onEventMainThread skips the event while other
        // receivers apply it.
        BaseEvent event = new BaseEvent(type, data);
        event.setTag(this);
        EventBus.getDefault().post(event);
    }

    //移除
    private void removeMomentCell(int position) {
        // Positions outside the current list are ignored, for example one that no longer exists
        // after a reload.
        if (position >= 0 && position < listData.size()) {
            adapter.removeCell(position);
        }
    }

    //刷新
    private void refreshMomentCell(int position, CirCleData data) {
        if (position >= 0 && position < listData.size()) {
            adapter.refreshMomentCell(position, data);
        }
    }

    /**
     * Row callbacks from the adapter; positions index into listData.
     */
    private MomentAdapter.MomentListListener optionListener = new MomentAdapter.MomentListListener() {
        @Override
        public void commentOperation(boolean isReply, int position, int replayPosition, CirCleData.CommentsBean bean) {
            // The row and reply indexes are stored on the moment so taskFinish and importFinish
            // can find the row and comment again.
            final CirCleData con = listData.get(position);
            con.optionPosition = position;
            con.replayPosition = replayPosition;
            // A reply goes to the comment input with isComments false, so importFinish targets the
            // comment at replayPosition; otherwise the comment is deleted after confirmation.
            if (isReply) {
                if (listData.size() < position) {
                    return;
                }
                con.isComments = false;
                replyComment(con);
            } else {
                //删除
                MsgDialog dialog = new MsgDialog(mContext, null, getString(R.string.cancel), getString(R.string.confirm), getString(R.string.delete_conmment));
                dialog.setRightClickListener(new MsgDialog.RightBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Sends the comment's commentsid with the moment; the local copy is
                        // removed only in taskFinish, once the request succeeds.
                        mPresenter.deleteComments(bean.commentsid, con);
                    }
                });
                dialog.show();
            }
        }


        @Override
        public void listViewOperation(MomentAdapter.MomentItemOption option, final int position) {
            if (listData.size() < position) {
                return;
            }
            // optionPosition tells taskFinish which row to remove or redraw.
            final CirCleData con = listData.get(position);
            con.optionPosition = position;
            switch (option) {
                case Lisk:    //点赞
                    // Lisk is the like action; taskFinish only posts its result, the row itself is
                    // not redrawn there.
                    mPresenter.likeCommunity(con.id, con);
                    break;
                case Delete: //删除
                    // The delete request is sent only from the dialog's left button listener.
                    mContext.showTipsDialog(mContext.getString(R.string.circle_delete_comfirm),
                            mContext.getString(R.string.sure), mContext.getString(R.string.cancel), new MsgDialog.LeftBtnClickListener() {
                                @Override
                                public void onClick() {
                                    mPresenter.deleteCommunity(con.id, con);
                                }
                            }, null);
                    break;
                case Share: //分享
                    commentHelper().popShareView(initSharedObj(con));
                    break;
                case Comment: //评论
                    // isComments true marks a comment on the moment itself rather than a reply.
                    con.isComments = true;
                    replyComment(con);
                    break;
                case VideoPriview:
                    // Videos open in the picture library's external preview using the moment's
                    // videoKey.
                    PictureSelector.create(MomentFragment.this)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalVideoPreview(con.videoKey);
                    break;
            }
        }
    };

    private CommentHelper.CommentHelperListener helperListener = new CommentHelper.CommentHelperListener() {
        @Override
        public void importFinish(String message, Object param) {
            // Any param other than a CirCleData is ignored.
            if (param instanceof CirCleData) {
                CirCleData circle = (CirCleData) param;
                message = EmojiUtils.convertToUnicode(message);
                if (circle.isComments) { //如果评论数据
                    // A top-level comment sends null for the three reply fields.
                    mPresenter.saveComments(message, circle.id, null, null, null, circle);
                } else {
                    // A reply takes formid, formtype and commentsid from the comment at
                    // replayPosition, as stored by commentOperation.
                    CirCleData.CommentsBean con = circle.comments.get(circle.replayPosition);
                    mPresenter.saveComments(message, circle.id, con.formid, con.formtype, con.commentsid, circle);
                }
            }
        }
    };


    /**
     * Builds the share payload: name, a link carrying the moment id, content, a mediaType of Video
     * or Image and a cover. A video uses videoImageKey; otherwise the first thumbnail, or pic when
     * there are none. A JSONException is printed and the partly filled object still returned; a
     * non-CirCleData gives null.
     */
    private JSONObject initSharedObj(Object object) {
        if (object != null && object instanceof CirCleData) {
            CirCleData data = (CirCleData) object;
            JSONObject params = new JSONObject();
            try {
                params.putOpt("name", mContext.getString(R.string.shared_circle));
                params.putOpt("link", "https://api.parents-app.example/html/community.html?id=" + data.id);
                params.putOpt("content", data.content);

                if (!TextUtils.isEmpty(data.videoKey)) {
                    params.putOpt("mediaType", "Video");
                    params.putOpt("img", data.videoImageKey);

                } else {
                    params.putOpt("mediaType", "Image");
                    if (data.thumb_pics.size() > 0) {
                        params.putOpt("img", data.thumb_pics.get(0));
                    } else {
                        params.putOpt("img", data.pic);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return params;
        }
        return null;
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        switch ((BaseEventType) event.type) {
            case EventType_Circle_Insert_Item://插入一条数据
                CirCleData data = (CirCleData) event.data;
                // New moments go to the top of the list, and placeholder hides the empty view.
                listData.add(0, data);
                adapter.notifyDataSetChanged();
                placeholder();
                break;
            case EventType_Refresh_Moment_Item:  // 刷新
            case EventType_Activity_Circle_Delete_Item: // 删除
            case EventType_Activity_Circle_comments_delete_Item: //删除评论
                // Events this fragment posted itself are skipped, since it has already updated its
                // own row.
                if (!event.tag.equals(this)) {
                    CirCleData newmoment = (CirCleData) event.data;
                    // Matched by id; only the first matching row is removed or redrawn.
                    for (int i = 0; i < listData.size(); i++) {
                        CirCleData con = listData.get(i);
                        if (TextUtils.equals(con.id, newmoment.id)) {
                            if (event.type == BaseEventType.EventType_Activity_Circle_Delete_Item) {
                                removeMomentCell(i);
                            } else {
                                refreshMomentCell(i, newmoment);
                            }
                            break;
                        }
                    }
                }
                break;
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }
}
