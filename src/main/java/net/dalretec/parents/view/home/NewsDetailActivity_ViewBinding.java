/*
 * Binds the seven views of the news detail layout by id onto the activity's fields and sets them
 * to null on unbind. Each lookup fails at bind time when the view is missing or has another type,
 * and the field is named in the message. The one-argument constructor searches from the window's
 * decor view, so it must run after setContentView. unbind may be called only once; a second call
 * throws IllegalStateException because the target is already cleared.
 */
package net.dalretec.parents.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirario.widget.StaticListView;

import net.dalretec.parents.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // The related-news list, which the activity fills through CampusNewsAdapter.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", StaticListView.class);
    target.mActivityNewsDetail = Utils.findRequiredViewAsType(source, R.id.activity_news_detail, "field 'mActivityNewsDetail'", ScrollView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mWebviewContainer = Utils.findRequiredViewAsType(source, R.id.webviewContainer, "field 'mWebviewContainer'", FrameLayout.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_newsTitle, "field 'mTvNewsTitle'", TextView.class);
    target.mTvNewstime = Utils.findRequiredViewAsType(source, R.id.tv_newstime, "field 'mTvNewstime'", TextView.class);
    target.mToplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'mToplayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at once instead of setting the fields to
    // null a second time.
    this.target = null;

    target.mLv = null;
    target.mActivityNewsDetail = null;
    target.mBottomLayout = null;
    target.mWebviewContainer = null;
    target.mTvNewsTitle = null;
    target.mTvNewstime = null;
    target.mToplayout = null;
  }
}
