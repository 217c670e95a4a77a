/*
 * Shows a paged album list in a SwipeView, loading either monitoring warnings (type "2") or class
 * albums filtered by monitorClassName. Pull-to-refresh resets to page 1 and load-more advances
 * mPageNo. Both go through loadListData and the single onApiResult, where isRemoreLoading decides
 * whether to replace or append the list. Deletion calls the API and then broadcasts the item id on
 * EventBus. onEventMainThread reacts to that event by removing the row, and inserts saved items at
 * the top. setType must be called before the first load, and class names from responses are passed
 * to the ClassNameListener.
 */
package net.dalretec.parents.album_module;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.PictureSelector;
import com.prirario.Utils;
import com.prirario.widget.SwipeView;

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
import net.dalretec.parents.album_module.adapter.AlbumMonitorAdapter;
import net.dalretec.parents.album_module.view.UploadPictureView;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.ClassAlbum;
import net.dalretec.parents.moment_module.PostCirCleActivity;

import org.greenrobot.eventbus.EventBus;

public class AlbumMonitorFragment extends BaseFragment implements SubscriberOnNextListener {
  /**
   * Null means no class filter, which is the all-classes case.
   */
  private String monitorClassName;
  SwipeView mSwipeView;
  ImageView publishView;
  LinearLayout mLlPlaceolder;
  View topview;
  UploadPictureView uploadPictureView;

  private AlbumMonitorAdapter listAdapter;
  private String mType;
  private ProgressSubscriber mSubscriber;
  private boolean isRemoreLoading;
  /**
   * Pages are 1-based. mPageSize also decides whether more pages may exist.
   */
  private int mPageNo = 1;
  private int mPageSize = 20;
  private ClassNameListener listener;
  private boolean showTopView;// 是否显示topview

  public void setListener(ClassNameListener listener) {
    this.listener = listener;
  }

  /**
   * The view must already be bound, since this calls mSwipeView directly. The refresh restarts
   * from page 1 with the new filter.
   */
  public void setMonitorClassName(String monitorClassName) {
    this.monitorClassName = monitorClassName;
    mSwipeView.startRefresh();
  }

  @Override
  public View onSetLayout() {
    return View.inflate(mContext, R.layout.fragment_album, null);
  }

  @Override
  public void initView() {
    listAdapter = new AlbumMonitorAdapter(mContext);
    listAdapter.setListener(new AlbumMonitorAdapter.AlbumMonitorListener() {
      @Override
      public void deleteAlbum(ClassAlbum.SubBean subBean) {
        // The item is passed as the request parameter so onApiResult can broadcast its id after a
        // successful delete.
        mSubscriber = new ProgressSubscriber(AlbumMonitorFragment.this, mContext, true, ApiType.deleteClassAlbum, subBean);
        DataLoader.getInstance(mContext).deleteClassAlbum(mSubscriber, subBean.id);
      }

      @Override
      public void videoPreview(ClassAlbum.SubBean subBean) {
        // Previews the clip identified by videoKey.
        PictureSelector.create(AlbumMonitorFragment.this).themeStyle(R.style.picture_default_style).openExternalVideoPreview(subBean.videoKey);
      }
    });
    mSwipeView.setAdapter(listAdapter);
    mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resets paging so the response replaces the list instead of appending to it.
        mPageNo = 1;
        isRemoreLoading = false;
        loadListData();
      }
    });
    mSwipeView.setReLoadAble(true);
    mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
      @Override
      public void onLoad() {
        // Advances the page before requesting it. onApiError steps it back if the request fails.
        mPageNo++;
        isRemoreLoading = true;
        loadListData();
      }
    });

    // Takes effect only if setShowTopView ran before initView.
    if (showTopView) {
      topview.setVisibility(View.VISIBLE);
    }

    mSwipeView.startRefresh();

    publishView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PostCirCleActivity.startTargetActivity(mContext, AlbumMonitorActivity.mUploadImgType, 50, getString(R.string.add_album));
      }
    });
    // The click listener is attached, but the button stays hidden.
    publishView.setVisibility(View.GONE);
  }

  /**
   * The binding assigns uploadPictureView, so passing false clears it only if called after
   * binding. With it null, other events are no longer forwarded.
   */
  public void setShowTopView(boolean b) {
    showTopView = b;
    if (!showTopView) {
      uploadPictureView = null;
    }
  }

  private void loadListData() {
    mSubscriber = new ProgressSubscriber(this, mContext, false, ApiType.classAlbum, null);
    // Throws if setType was never called. The warnings call passes null in place of a class
    // filter.
    if (mType.equalsIgnoreCase("2")) {
      DataLoader.getInstance(mContext).monitorAlbumWarning(mSubscriber, null, mPageNo, mPageSize);
    } else {
      DataLoader.getInstance(mContext).monitorAlbumList(mSubscriber, monitorClassName, mPageNo, mPageSize);
    }
  }

  @Override
  public void onEventMainThread(BaseEvent event) {
    switch ((BaseEventType) event.type) {
      case EventType_Album_Delete_Item:
        // Removes the first row whose id equals the event data and stops there. Ids not in the
        // list are ignored.
        for (ClassAlbum.SubBean subBean : listAdapter.getmList()) {
          if (subBean.id.equals(event.data)) {
            listAdapter.removeItem(subBean);
            return;
          }
        }
        break;
      case EventType_Album_Save_Item:
        if (null != event.data && event.data instanceof ClassAlbum.SubBean) {
          ClassAlbum.SubBean subBean = (ClassAlbum.SubBean) event.data;
          // Inserts at the top, scrolls there 200 ms later on the main looper, then announces a
          // find-refresh event.
          listAdapter.addItem(subBean, 0);
          Handler mHandler = new Handler(Looper.getMainLooper());
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              mSwipeView.getListView().setSelection(0); // 滚动到顶部
            }
          }, 200);

          EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Refresh_Find, null));
        }
        break;
      default:
        // Any other event goes to the upload view, when one is kept.
        if (null != uploadPictureView) {
          uploadPictureView.uploadEventHandle(event);
        }
        break;
    }
  }

  @Override
  public void onApiResult(Object result, ApiType apiId, Object param) {
    switch (apiId) {
      case classAlbum:
        if (result instanceof ClassAlbum) {
          ClassAlbum albumBean = (ClassAlbum) result;
          List<ClassAlbum.SubBean> mList = albumBean.data;

          // Monitor words apply only to the warnings list and only when non-empty.
          if (mType.equalsIgnoreCase("2") && !Utils.isTextEmpty(albumBean.monitor_words)) {
            listAdapter.setMonitorWords(albumBean.monitor_words);
          }

          // Load-more only ends its indicator and appends. Refresh also clears the list, and only
          // refresh updates the placeholder.
          if (isRemoreLoading) {
            mSwipeView.ReLoadComplete();
          } else {
            mSwipeView.stopFreshing();
            listAdapter.clear();
            if (mList == null || mList.size() == 0) {
              mLlPlaceolder.setVisibility(View.VISIBLE);
            } else {
              mLlPlaceolder.setVisibility(View.GONE);
            }
          }
          if (mList != null) {
            listAdapter.addList(mList);
            // More pages are allowed only after a full page. For example, 20 items keep load-more
            // on and 7 turn it off, while a last page of exactly 20 needs one more, empty,
            // request.
            mSwipeView.setReLoadAble(mList.size() != mPageSize ? false : true);
          }

          // Classes are reported only when both data and a non-empty class list came back.
          if (null != albumBean.data && null != albumBean.classes && albumBean.classes.size() > 0) {
            if (listener != null) {
              listener.loadedClassNames(albumBean.classes);
            }
          }
        }
        break;
      case deleteClassAlbum:
        // The broadcast id reaches onEventMainThread, so the row is removed there rather than
        // here.
        if (result instanceof BaseBean) {
          BaseBean baseBean = (BaseBean) result;
          showToast(baseBean.apiBean.message);

          if (param instanceof ClassAlbum.SubBean) {
            ClassAlbum.SubBean subBean = (ClassAlbum.SubBean) param;
            EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Album_Delete_Item, subBean.id));
          }
        }
        break;
    }
  }

  @Override
  public void onApiError(ApiResult errorResult, ApiType api, Object tag) {
    super.onApiError(errorResult, api, tag);
    // Stops whichever indicator is running; a failed load-more steps mPageNo back.
    if (mSwipeView.isRefreshing()) {
      mSwipeView.stopFreshing();
    } else {
      mSwipeView.ReLoadComplete();
      if (api == ApiType.classAlbum && isRemoreLoading) mPageNo--;
    }
  }

  /**
   * Read by loadListData and onApiResult, so it must be set before the first load.
   */
  public void setType(String mType) {
    this.mType = mType;
  }

  public interface ClassNameListener {
    void loadedClassNames(List<ClassAlbum.ClassesBean> classes);
  }
}
