/*
 * List footer that shows either an animated loading indicator or a one-line status text, switched
 * by its on* methods. Only onError makes the text tappable: it sets reload so that a tap calls the
 * registered ReloadLishener, while onLoadingMore, onNoMore and onRefreshError clear it.
 */
package com.prirario.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirario.R;

public class FooterView extends FrameLayout {
  private ImageView mIv;
  private TextView mText;
  private LinearLayout mLlProgress;
  private ReloadLishener mReloadLishener;
  /**
   * True only after onError, until another state method runs.
   */
  private boolean reload = false;

  public FooterView(Context context) {
    this(context,null);
  }

  public FooterView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_view, this);
    mIv = (ImageView) v.findViewById(R.id.iv_footer_view_progressbar);
    mText = (TextView) v.findViewById(R.id.tv_footer_view_text);
    mLlProgress = (LinearLayout) v.findViewById(R.id.ll_footer_view_progress);
    // onLoadingMore and showText cast this drawable to AnimationDrawable, so the resource must be
    // an animation list.
    mIv.setImageResource(R.drawable.progressbar);
    mText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored unless an error state is showing and a listener is registered.
        if(reload&&mReloadLishener!=null) {
          mReloadLishener.reload();
        }
      }
    });
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    // 50 dp in pixels, for example 150 px at density 3; -1 below is MATCH_PARENT, and one params
    // object is shared by the text and the progress row.
    int height = (int) (displayMetrics.density * 50);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, height);
    mText.setLayoutParams(layoutParams);
    mLlProgress.setLayoutParams(layoutParams);
  }

  public void onLoadingMore() {
    reload = false;
    mLlProgress.setVisibility(VISIBLE);
    ((AnimationDrawable)mIv.getDrawable()).start();
    mText.setVisibility(GONE);
  }
  /**
   * Leaves reload and the current text unchanged, so it shows whatever text was last set.
   */
  public void showText() {
    mLlProgress.setVisibility(GONE);
    mText.setVisibility(VISIBLE);
    ((AnimationDrawable)mIv.getDrawable()).stop();
  }
  public void onNoMore() {
    reload = false;
    showText();
    mText.setText("~~ 我是有底线的 ~~");
  }
  public void onRefreshError() {
    reload = false;
    showText();
    mText.setText("~~ 似乎出现了点问题 ~~");
  }
  public void onError() {
    reload = true;
    showText();
    mText.setText("重新加载");
  }

  public void setReloadLishener(ReloadLishener mReloadLishener) {
    this.mReloadLishener = mReloadLishener;
  }

  public interface ReloadLishener{
    void reload();
  }
}
