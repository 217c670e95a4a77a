/*
 * Lists stories page by page under a header that links to the album list, and lets rows be liked
 * or collected. Refresh and load-more share mPageNo and isRemoreLoading as in a plain paged list.
 * A tap either opens the picture view at once or first fetches details, with the row's bean as the
 * request tag, and playStory then picks the player. A like or collect request records its type and
 * row in fields; the resourcesMutual reply reads them back to update that row's flag and count.
 * Every reply and error is dispatched by ApiType in onApiResult and onApiError.
 */
package net.dalretec.parents.view.outdoor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.TodayStoryListAdapter;
import net.dalretec.parents.bean.FindInformationHome;
import net.dalretec.parents.bean.FindInformationType;
import net.dalretec.parents.bean.Information;
import net.dalretec.parents.bean.Music;
import net.dalretec.parents.bean.PublicResourcesMutual;
import net.dalretec.parents.view.VideoPlayActivity;
import net.dalretec.parents.view.home.ArticleImageActivity;

/**
 * 今日故事：分页的故事列表（绘本、音频、视频、有声绘本），可点赞收藏；列表头进故事专辑。
 * 点故事按类型打开：绘本看图文，音频和有声绘本进播放页，视频进视频播放
 */
public class TodayStoryFragment extends BaseFragment implements SubscriberOnNextListener {

    private static final String STORY_LIST_URL = "https://api.school.example/public/information/list";
    private static final String STORY_DETAIL_URL = "https://api.school.example/public/information/details";
    private static final String MUTUAL_URL = "https://api.parents-app.example/public/resources/mutual";

    SwipeView mSwipeView;
    TextView mTvNodata;
    private TodayStoryListAdapter mListAdapter;
    private int mPageNo = 1;
    private int mPageSize = 20;
    private boolean isRemoreLoading;
    /**
     * 正在提交的点赞/收藏：类型（"favorite" 或 "collection"）和所在行
     */
    private String mMutualType;
    /**
     * Adapter index of the row whose like or collect request is pending. Only one pending action
     * is tracked: a second tap before the reply overwrites both fields.
     */
    private int mMutualPosition;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.swip_list_view, null);
    }

    @Override
    public void initView() {
        mSwipeView = mMainLayout.findViewById(R.id.swipeView);
        mTvNodata = mMainLayout.findViewById(R.id.tv_nodata);

        // Passing false for isSelectable keeps the header from being clickable as a list item; the
        // header is added before setAdapter.
        View headerView = View.inflate(mContext, R.layout.header_today_story, null);
        headerView.findViewById(R.id.tv_more_album).setOnClickListener(v -> AlbumListActivity.startTargetActivity(mContext));
        mSwipeView.getListView().addHeaderView(headerView, null, false);

        mListAdapter = new TodayStoryListAdapter(mContext);
        mListAdapter.setMutualActionListener(new TodayStoryListAdapter.MutualActionListener() {
            @Override
            public void action(String type, int positon, String id) {
                // Both fields are stored before the request because the resourcesMutual reply
                // carries no tag and reads them back.
                mMutualType = type;
                mMutualPosition = positon;
                ProgressSubscriber subscriber = new ProgressSubscriber<>(TodayStoryFragment.this, mContext, false, ApiType.resourcesMutual, null);
                // The id is sent with the resource kind "information" and the action type from the
                // adapter.
                DataLoader.getInstance(mContext).resourcesMutual(subscriber, MUTUAL_URL, id, "information", type);
            }
        });
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both fields before the request means the reply reaches showPage with
                // isRemoreLoading false.
                mPageNo = 1;
                isRemoreLoading = false;
                loadListData();
            }
        });
        mSwipeView.setReLoadAble(true);
        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // Increment happens before the request; onApiError decrements it again if this
                // load-more fails.
                mPageNo++;
                isRemoreLoading = true;
                loadListData();
            }
        });
        // 列表有头部，按位置从列表取条目
        mSwipeView.getListView().setOnItemClickListener((parent, view, position, id) ->
                openStory((FindInformationHome.InformationBean) parent.getItemAtPosition(position)));
        // Called last, after the header, adapter and listeners are set.
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        mTvNodata.setVisibility(View.GONE);
        // The ApiType.information type routes the reply to the list branch of onApiResult and lets
        // onApiError roll back a failed load-more.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.information, null);
        DataLoader.getInstance(mContext).informationType(subscriber, STORY_LIST_URL, null, mPageNo, mPageSize);
    }

    /**
     * 绘本直接看图文；其他类型先取详情拿到播放地址和图片，再在 onApiResult 里打开
     */
    private void openStory(FindInformationHome.InformationBean bean) {
        // The match ignores case. A null type gives false here, so such an item takes the
        // detail-request path.
        if ("picture".equalsIgnoreCase(bean.type)) {
            ArticleImageActivity.startTargetActivity(mContext, bean.id, bean.title);
        } else {
            // The bean is passed as the subscriber tag and comes back as the tag in onApiResult,
            // so playStory knows which row was tapped.
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.information_article_details, bean);
            DataLoader.getInstance(mContext).information(subscriber, STORY_DETAIL_URL, bean.id);
        }
    }

    /**
     * Video types go to the video player with only the play URL. The others build a Music object:
     * "picture_audio" opens the music page with its picture list and true, anything else opens it
     * with false and no pictures.
     */
    private void playStory(FindInformationHome.InformationBean bean, Information info) {
        if ("video".equalsIgnoreCase(bean.type)) {
            VideoPlayActivity.startTargetActivity(mContext, info.playUrl);
            return;
        }
        // duration 为秒数，播放页按毫秒计
        long duration = TextUtils.isEmpty(info.duration) ? 0 : Long.parseLong(info.duration) * 1000;
        // A duration of "185" becomes 185000, an empty or null one becomes 0, and a non-numeric
        // one makes parseLong throw NumberFormatException.
        Music music = new Music(info.title, info.cover, duration, info.playUrl);
        if ("picture_audio".equalsIgnoreCase(bean.type)) {
            // Pictures go into a new ArrayList; a null list gives an empty one rather than null.
            ArrayList<String> pics = new ArrayList<>();
            if (info.pics != null) {
                pics.addAll(info.pics);
            }
            // The row's current collect and like flags and its id are passed on, so the music page
            // starts from the list's state.
            MusicActivity.startTargetActivity(mContext, bean.title, music, true, pics, bean.isCollection, bean.isFavorite, bean.id);
        } else {
            MusicActivity.startTargetActivity(mContext, bean.title, music, false, bean.isCollection, bean.isFavorite, bean.id);
        }
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object tag) {
        switch (type) {
            case information:
                // The instanceof check also filters out a null result.
                if (result instanceof FindInformationType) {
                    List<FindInformationHome.InformationBean> list = ((FindInformationType) result).data;
                    mListAdapter.showPage(mSwipeView, list, isRemoreLoading, mPageSize, mTvNodata);
                }
                break;
            case information_article_details:
                if (result instanceof Information) {
                    // The tag is the bean that openStory passed when it sent the detail request.
                    playStory((FindInformationHome.InformationBean) tag, (Information) result);
                }
                break;
            case resourcesMutual:
                if (result instanceof PublicResourcesMutual) {
                    // 返回的是操作后的状态和总数
                    PublicResourcesMutual mutual = (PublicResourcesMutual) result;
                    // The row is looked up by the stored position in the adapter's current data,
                    // so a list refreshed in the meantime yields whichever item now sits there.
                    FindInformationHome.InformationBean bean = mListAdapter.getItem(mMutualPosition);
                    // Any type other than "favorite" updates the collection fields.
                    if ("favorite".equals(mMutualType)) {
                        bean.isFavorite = mutual.flag;
                        bean.favoriteNumber = mutual.number;
                    } else {
                        bean.isCollection = mutual.flag;
                        bean.collectionNumber = mutual.number;
                    }
                    // Redraws the list so the changed flag and count show at once.
                    mListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // Same rollback rule as for paging: only a failed load-more past page 1 steps mPageNo
        // back, so the next onLoad asks for the same page again.
        if (type == ApiType.information && isRemoreLoading && mPageNo > 1) {
            mPageNo--;
            mSwipeView.stopReLoad();
        }
        // Runs for every error type, including detail and mutual requests, so the refresh
        // indicator never stays on.
        mSwipeView.stopFreshing();
        super.onApiError(result, type, tag);
    }
}
