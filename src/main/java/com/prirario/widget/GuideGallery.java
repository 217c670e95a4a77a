/*
 * Wraps a Gallery in a FrameLayout and overlays a row of page-indicator dots that follow the
 * selected item. setAdapter and setGuideInfo both go through createOrUdapteGuide, which creates
 * the dot row once an adapter with items exists. It rebuilds the row on every call, including each
 * time the adapter reports a data change. The fields mCurrentPosition and mCount drive both the
 * dot highlight and the touch handling, which tells an optional enclosing ViewPager whether it may
 * take over horizontal swipes. Each fling moves exactly one item and sends a "turnBanner"
 * broadcast carrying the key code of the direction.
 */
package com.prirario.widget;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class GuideGallery extends FrameLayout {

    private Gallery mGallery;
    private ItemSelectedListener mItemSelectedListener;
    private Handler mHandler;
    /**
     * Last position reported by the Gallery's selection callback; the dots and the ViewPager
     * hand-off both read it.
     */
    private int mCurrentPosition;
    private boolean mIsAutoScroll = false;
    private BaseAdapter mAdapter;
    private RunUpdateTime mRunUpdateTime;
    private ViewPager mPager;
    /**
     * -1 until setAdapter stores the adapter's item count; updated when a data change alters the
     * count.
     */
    private int mCount = -1;
    private Context mContext;
    private PageGuide mPageGuide;
    private FrameLayout.LayoutParams mGuideLayoutParams;
    private LinearLayout mPointView;
    private List<ImageView> mPointViews;

    /**
     * Background resources for the selected (on) and unselected (off) dot, plus the dot width,
     * height and gap in pixels, all set through setGuideInfo.
     */
    private int mResOn, mResOff, mPointW, mPointH, mPointPadding;//点点配图

    /**
     * Instantiates a new gallery.
     *
     * @param context the context
     */
    public GuideGallery(Context context) {
        super(context);
        init(context);
    }

    /**
     * Instantiates a new gallery.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public GuideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Gallery getGallery() {
        return mGallery;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled this layout never intercepts, so touches still reach the Gallery
        // unchanged.
        if (!isEnabled()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Creates the inner {@link Gallery} and adds it to this layout.
     *
     * @param context the context
     */
    private void init(Context context) {
        mContext = context;
        mGallery = new Gallery(context) {

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Called before dispatch, interception and handling so the ViewPager's permission
                // is set before it could claim the gesture.
                setViewPagerDisallowIntercept();
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                setViewPagerDisallowIntercept();
                return super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press marks auto scroll as off and a release marks it as on again.
                        mIsAutoScroll = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsAutoScroll = true;
                        break;
                }
                setViewPagerDisallowIntercept();
                return super.onTouchEvent(event);
            }

            // With more than one item, the pager may intercept only at the first or last item, so
            // a swipe at an end can move the outer pager. For example, with mCount 5, position 0
            // or 4 lets the pager intercept, while 1 to 3 keep the swipe in the Gallery. With one
            // item or fewer the pager may always intercept.
            private void setViewPagerDisallowIntercept() {
                if (mPager != null) {
                    if (mCount > 1 && mPager != null) {
                        if (mCurrentPosition == 0 || mCurrentPosition == mCount - 1) {
                            mPager.requestDisallowInterceptTouchEvent(false);
                        } else {
                            mPager.requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        mPager.requestDisallowInterceptTouchEvent(false);
                    }
                }
            }

            /**
             * Whether the fling goes from left to right
             */
            private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
                // True when the finger ended to the right of where it started, which moves the
                // Gallery to the previous item.
                return e2.getX() > e1.getX();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // The direction is mapped to a D-pad key and fed to onKeyDown, so each fling steps
                // exactly one item. Returning true keeps the Gallery's own fling, which could skip
                // several items, from running.
                if (isScrollingLeft(e1, e2)) {
                    // Check if scrolling left
                    updatePoint(KeyEvent.KEYCODE_DPAD_LEFT);
                    onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);

                } else {
                    // Otherwise scrolling right
                    updatePoint(KeyEvent.KEYCODE_DPAD_RIGHT);
                    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
                return true;
            }

            public void updatePoint(int keyCode) {
                // The broadcast goes to the app context with action "turnBanner" and the key code
                // as the extra "keyCode", so receivers learn the direction before the Gallery
                // moves.
                Intent intent = new Intent();
                intent.setAction("turnBanner");
                intent.putExtra("keyCode", keyCode);
                mContext.sendBroadcast(intent);
            }
        };
        mGallery.setHorizontalFadingEdgeEnabled(false);
        mGallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Selection is the single source of mCurrentPosition; it then updates the dots and
                // the optional listener.
                mCurrentPosition = position;
                mPageGuide.setSelect(position);
                if (mItemSelectedListener != null)
                    mItemSelectedListener.select(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        addView(mGallery);
    }

    public void setSpacing(int spacing) {
        mGallery.setSpacing(spacing);
    }

    /**
     * Sets the auto scroll.
     */
    public void setAutoScroll() {
        // A RunUpdateTime is posted to run once after 7000 ms on a Handler created on the calling
        // thread, and the new Handler replaces any earlier one.
        mIsAutoScroll = true;
        RunUpdateTime runUpdateTime = new RunUpdateTime();
        mHandler = new Handler();
        mHandler.postDelayed(runUpdateTime, 7000);
        mRunUpdateTime = runUpdateTime;
    }

    class RunUpdateTime implements Runnable {

        @Override
        public void run() {
        }
    }

    public void setGuideInfo(int resOn, int resOff, int w, int h, int p) {
        mResOn = resOn;
        mResOff = resOff;
        mPointW = w;
        mPointH = h;
        mPointPadding = p;

        // Dot settings are stored first, so they are used whether the adapter is set before or
        // after this call.
        createOrUdapteGuide();
    }

    public void setGuideLayoutParams(FrameLayout.LayoutParams mGuideLayoutParams) {
        this.mGuideLayoutParams = mGuideLayoutParams;
        // Before the guide exists the params are only stored, and createOrUdapteGuide applies them
        // when it builds the guide.
        if (mPageGuide != null) {
            mPageGuide.setLayoutParams(this.mGuideLayoutParams);
            if (mPageGuide.getParent() == null)
                addView(mPageGuide);
        }
    }

    private void createOrUdapteGuide() {
        //设置了适配器再调用该方法后，如果没有创建mPageGuide，那么我们就创建
        if (mAdapter != null && mPageGuide == null && mCount > 0) {
            mPageGuide = new PageGuide(mContext);
            if (mGuideLayoutParams != null)
                mPageGuide.setLayoutParams(mGuideLayoutParams);
        }

        if (mPageGuide != null) {
            // Each call rebuilds every dot from the adapter's current count and the stored size
            // settings.
            mPageGuide.setParams(mAdapter.getCount(), mPointW, mPointH, mPointPadding);

            if (mPageGuide.getParent() == null)
                addView(mPageGuide);

            if (mCount <= 0) {
                mPageGuide.setVisibility(mCount == 1 ? View.GONE : View.VISIBLE);
            }
            // The Gallery selection and the highlighted dot are restored to mCurrentPosition,
            // which is 0 after a count change.
            mGallery.setSelection(mCurrentPosition);
            mPageGuide.setSelect(mCurrentPosition);
        }
    }

    /**
     * Sets the adapter.
     *
     * @param adapter the new adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // The count is read once here; later changes arrive through the data-set observer below.
        mCount = adapter.getCount();
        mGallery.setAdapter(adapter);
        mCurrentPosition = 0;
        // Each call registers a new observer on the adapter it is given. The observer resets the
        // position to 0 only when the item count changed, so a refresh with the same count keeps
        // the current page.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mCount != mAdapter.getCount()) {
                    mCount = mAdapter.getCount();
                    mCurrentPosition = 0;
                }
                createOrUdapteGuide();
            }
        });

        createOrUdapteGuide();
    }

    /**
     * Sets the on item selected listener.
     *
     * @param listener the listener
     */
    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public ViewPager getPager() {
        return mPager;
    }

    /**
     * Sets the pager.
     *
     * @param pager the new pager
     */
    public void setPager(ViewPager pager) {
        this.mPager = pager;
    }

    /**
     * 用于返回选中位置的回调
     *
     */
    public interface ItemSelectedListener {
        public void select(int position);
    }

    class PageGuide extends LinearLayout {
        private View[] point = null;//存放点
        private int count;

        public PageGuide(Context context) {
            super(context);
        }

        public void setParams(int count, int w, int h, int p) {
            // Old dots are removed before rebuilding, so repeated calls never add a second row.
            removeAllViews();
            this.count = count;
            point = new View[count];
            setOrientation(LinearLayout.HORIZONTAL);
            //根据数量创建小点,并放到point中

            for (int i = 0; i < count; i++) {
                point[i] = new View(mContext);
                point[i].setBackgroundResource(mResOff);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                // The gap goes to the right of every dot except the last. For example, 3 dots 10
                // px wide with a 5 px gap give a row 3*10 + 2*5 = 40 px wide.
                if (i != count - 1) {
                    params.rightMargin = p;
                }
                addView(point[i], params);
            }

        }

        public void setSelect(int position) {
            // Positions past the last dot, or calls before any dots exist, are ignored.
            if (point == null || position >= point.length) {//位置超出点的数量时不处理
                return;
            }

            // Every dot is first reset to the off background so exactly one ends up highlighted.
            for (int i = 0; i < count; i++) {
                point[i].setBackgroundResource(mResOff);
            }
            if(point[position] != null)
            {
                point[position].setBackgroundResource(mResOn);
            }
            // With a single item the dots are removed after highlighting, so a one-page gallery
            // shows no indicator.
            if (count == 1) {
                removeAllViews();
            }
        }
    }


}
