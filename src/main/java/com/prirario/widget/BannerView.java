/*
 * Auto-rotating banner: a ViewPager of caller-built pages with a row of indicator dots.
 * OnPageViewCreate must be set before notifyView, which inflates the layout, asks the listener for
 * one view per banner, builds one dot per page and starts a repeating task on a main-looper
 * Handler. That task moves to the next page every mDelaytime ms while isAuto is true and otherwise
 * only reschedules itself. Touches, manual drags and a hidden window clear isAuto; finger release,
 * page settling and a visible window set it again. Page changes move the highlighted dot, and
 * clicks report the current page with its matching tag.
 */
package com.prirario.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirario.R;
import com.prirario.Utils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

  private BannerViewPager mViewPager;
  /**轮播图片数量*/
  private int mBannerCount;
  private Context mContext;
  private Handler mHandle;
  /**存储小圆点的容器*/
  LinearLayout mPointLayout;
  //轮播图view
  private List<View> mViews;
  //当前轮播位置
  private int currentItem;
  //上一个位置切换，默认开始从第一个为基准
  private int preposition;
  //切换时间
  private long mDelaytime = 3000;
  //用来控制自动切换。
  private boolean isAuto;
  //小圆点的改变
  private List<ImageView> mImgs;
  /**
   * Drawables for the selected and unselected dots, and the dot size in dp.
   */
  int point_p = R.drawable.banner_point_p;
  int point_n = R.drawable.banner_point_n;
  int pointWidth = 8;
  int pointHeight = 8;
  private OnPageViewCreate mOnPageViewCreate;
  /**
   * One tag per page by position; a click looks its tag up by the pager's current index.
   */
  private ArrayList<Object> mTags;
  private OnItemClickListener itemClickListener;

  public BannerView(Context context) {
    this(context, null);
  }
  public BannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initViews();
  }
  public ArrayList<Object> getTags() {
    return mTags;
  }
  private void initViews() {
    mViews = new ArrayList<View>();
    mImgs = new ArrayList<ImageView>();
    mTags = new ArrayList<Object>();
    mHandle = new Handler(mContext.getMainLooper());
  }
  /**
   * 设置切换时间
   */
  public void setDelaytime(int delaytime){
    mDelaytime = delaytime;
  }
  /**
   * 刷新Banner View
   */
  public void notifyView(int bannnerCount, ArrayList<Object> tags){
    this.mBannerCount = bannnerCount;
    mTags = tags;
    mImgs.clear();
    mViews.clear();
    initDatas();
  }
  /**
   * With 3 pages currentItem runs 0,1,2 and the modulo brings 3 back to 0; page 0 is set without
   * animation so the pager jumps back instead of scrolling across every page. The task reposts
   * itself in both branches, so only removeCallbacks ends the chain.
   */
  private Runnable task = new Runnable() {
    @Override
    public void run() {
      if (isAuto) {
        if (mViews == null || mViews.size() == 0) {
          return;
        }
        currentItem = currentItem%mViews.size();
        if (currentItem == 0){
          mViewPager.setCurrentItem(currentItem, false);
        }else{
          mViewPager.setCurrentItem(currentItem);
        }
        currentItem++;
        mHandle.postDelayed(task, mDelaytime);
      } else {
        mHandle.postDelayed(task, mDelaytime);
      }
    }
  };
  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Pauses rotation while the window is not visible and resumes it when visible again.
    if(visibility!=View.VISIBLE){
      isAuto = false;
    }else {
      isAuto= true;
    }
  }
  /**
   * Truncates: 8 dp at density 2.75 gives 22 px.
   */
  private int dipToPixels(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale);
  }
  /**
   * 居小圆点为矩形的样式
   */
  public void setPointRectangleStyle() {
    point_n = R.drawable.banner_point_rectangle_n;
    point_p = R.drawable.banner_point_rectangle_p;
    pointWidth = 8;
    pointHeight = 1;
  }
  /**
   * 设置小圆点座落的方位
   */
  public void setPointLayoutGradiv(int gradiv) {
    // Does nothing before notifyView has inflated mPointLayout, and the next notifyView inflates a
    // new one without this gravity.
    if (mPointLayout != null) {
      FrameLayout.LayoutParams layoutParams = (LayoutParams) mPointLayout.getLayoutParams();
      layoutParams.gravity = gradiv;
      mPointLayout.setLayoutParams(layoutParams);
    }
  }
  private void initDatas() {
    int count = mBannerCount;
    // Dot 0 starts highlighted below, so the previous position must start at 0.
    preposition = 0;
    // Clears the old inflated layout so repeated calls do not stack copies of it.
    removeAllViews();
    View view = LayoutInflater.from(mContext).inflate(R.layout.banner_view, this, true);
    mPointLayout = (LinearLayout) view.findViewById(R.id.ll_points);
    mViewPager = (BannerViewPager) view.findViewById(R.id.vp);
    mPointLayout.removeAllViews();
    // One LayoutParams object is shared by every dot.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = Utils.dipToPixels(mContext, 5);
    layoutParams.rightMargin = Utils.dipToPixels(mContext, 5);
    layoutParams.width = dipToPixels(mContext,pointWidth);
    layoutParams.height = dipToPixels(mContext,pointHeight);
    for(int i=0;i<count;i++) {
      View imageView = mOnPageViewCreate.getView(i);
      final ImageView point = new ImageView(mContext);
      point.setLayoutParams(layoutParams);
      if(i == 0) {
        point.setImageResource(point_p);
      }else {
        point.setImageResource(point_n);
      }
      mPointLayout.addView(point);
      mImgs.add(point);
      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if(itemClickListener!=null) {
            // Uses the pager's current item rather than the loop index; a non-empty mTags must
            // hold at least one entry per page.
            int pos = mViewPager.getCurrentItem();
            Object tag = mTags!=null&&mTags.size()>0? mTags.get(pos):null;
            itemClickListener.click(v,pos, tag);
          }
        };
      });
      mViews.add(imageView);
    }
    mViewPager.setAdapter(new BannerAdapter());
    mViewPager.setOnPageChangeListener(onPageChange);
    mViewPager.setDuration(mContext, 300);
    // Removing pending callbacks first keeps a single task chain; otherwise each notifyView would
    // add another chain and rotation would speed up.
    isAuto = true;
    mHandle.removeCallbacks(task);
    mHandle.postDelayed(task, mDelaytime);
  }
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }
  private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageSelected(int position) {
      // Keeps the task in step after a manual swipe; its next run re-selects this page before
      // moving on.
      currentItem = mViewPager.getCurrentItem();
      // On a repeat of the same position only the highlight is set; otherwise the previous dot is
      // also reset.
      if (position == preposition){
        mImgs.get(position).setImageResource(point_p);
      }else {
        mImgs.get(position).setImageResource(point_p);
        mImgs.get(preposition).setImageResource(point_n);
      }
      preposition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // Values follow ViewPager's scroll states: 1 dragging, 2 settling, 0 idle; settling also
      // follows the task's own animated page changes.
      switch (state) {
        case 1:// 手势滑动，空闲中,手动滑动
          isAuto = false;
          break;
        case 2:// 界面切换中
          isAuto = true;
          break;
        case 0:// 滑动结束，即切换完毕或者加载完毕
          break;
      }
    }
  };
  /**
   * Pages are the stored views themselves, so isViewFromObject compares identity and each view is
   * added to or removed from the pager as needed.
   */
  private class BannerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return mViews == null ? 0 :mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(mViews.get(position));
      return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Pauses rotation on finger down and resumes on up or cancel before children see the event,
    // which is always passed on.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        isAuto = false;
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        isAuto = true;
        break;
      }
    }
    return super.dispatchTouchEvent(ev);
  }
  /**
   * 设置页面创建的监听器
   */
  public void setOnPageViewCreateListener(OnPageViewCreate mOnPageViewCreate) {
    this.mOnPageViewCreate = mOnPageViewCreate;
  }
  public interface OnPageViewCreate {
    View getView(int position);
  }
  /**
   * notifyView needs mContext, so it cannot run after this; with mViews null the adapter reports 0
   * pages.
   */
  public void onDestory() {
    //停止
    if (mHandle != null) {
      mHandle.removeCallbacks(task);
    }
    //清除常引用
    if (mContext != null) {
      mContext = null;
    }
    //清除view
    if (mViews != null && mViews.size() > 0) {
      mViews.clear();
      mViews = null;
    }
  }
  public interface OnItemClickListener{
    void click(View v,int pos, Object tag);
  }
}
