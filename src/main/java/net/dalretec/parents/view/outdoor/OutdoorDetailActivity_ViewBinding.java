/*
 * Sets the eleven view fields of OutdoorDetailActivity from the activity's views by resource id
 * and clears them on unbind. Each lookup casts the found view to the field's declared type,
 * including the pager, tab strip and sticky scroll widgets.
 */
package net.dalretec.parents.view.outdoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.CustomViewPager;
import com.prirario.widget.PagerSlidingTab;
import com.prirario.widget.StickyScrollView;

import net.dalretec.parents.R;

public class OutdoorDetailActivity_ViewBinding implements Unbinder {
  private OutdoorDetailActivity target;

  @UiThread
  public OutdoorDetailActivity_ViewBinding(OutdoorDetailActivity target) {
    // The activity form searches from the window's decor view, so any id in the content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutdoorDetailActivity_ViewBinding(OutdoorDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with a message naming the
    // field in quotes.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTercher = Utils.findRequiredViewAsType(source, R.id.tv_tercher, "field 'mTvTercher'", TextView.class);
    target.mTvTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'mTvTimeLong'", TextView.class);
    target.mPagerSlidingTab = Utils.findRequiredViewAsType(source, R.id.pagerSlidingTab, "field 'mPagerSlidingTab'", PagerSlidingTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mStickyScroll = Utils.findRequiredViewAsType(source, R.id.sticky_scroll, "field 'mStickyScroll'", StickyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutdoorDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding its views once unbound.
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvNum = null;
    target.mTvTercher = null;
    target.mTvTimeLong = null;
    target.mPagerSlidingTab = null;
    target.mViewPager = null;
    target.mTvPrice = null;
    target.mTvApply = null;
    target.mStickyScroll = null;
  }
}
