/*
 * Base activity that puts a screen's own layout into a content frame below a shared title bar.
 * onCreate loads the bar layout and reads an optional "title" extra. It then wires the left button
 * and right image to overridable click hooks and calls bindEvent. Later setContentView calls
 * append into that frame and, on API 19 and above, move the bar below the status bar. The
 * remaining methods let subclasses change the bar's title, colours, right-hand text, images and
 * divider.
 */
package net.draberex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dalretec.parents.R;

public class NavigationBarActivity<T extends BasePresenter> extends BaseActivity<T> {
	protected FrameLayout mMainLayout;
	protected Intent mIntent;

	// 沉浸式状态栏
	protected View navbar_v;
	protected TextView tvTitleRight;

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns its pixel size.
	 * getIdentifier returns 0 when the name is not found, and the result then stays 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		initNavigationView();
		onclickListener();
		bindEvent();
	}

	/**
	 * The first call, made from onCreate, sets the navigation layout and caches its content frame.
	 * Each later call inflates the given layout and adds it to that frame. Subclasses must
	 * therefore call super.onCreate before their own setContentView.
	 */
	@Override
	public void setContentView(int layoutResID) {

		if (mMainLayout == null) {
			super.setContentView(layoutResID);
			mMainLayout = (FrameLayout) findViewById(R.id.layout_content);
		} else {

			mMainLayout.addView(View.inflate(this, layoutResID, null));

			// layout-v19
			if (Build.VERSION.SDK_INT >= 19) {
				navbar_v = findViewById(R.id.layout_title_bar);

				int statusBarHeight = getStatusBarHeight(this);

				navbar_v.setPadding(0, statusBarHeight, 0, 0);
				//layout_title_bar layout高度变成标题和状态栏高度
				ViewGroup.LayoutParams viewGroup=navbar_v.getLayoutParams();
				// This cast requires the bar's parent to be a LinearLayout. Any other parent type
				// would throw ClassCastException.
				LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) viewGroup;
				layoutParams.height= layoutParams.height+statusBarHeight;
				navbar_v.setLayoutParams(layoutParams);
			}
		}

	}
	private void onclickListener(){
		findViewById(R.id.btn_left).setOnClickListener(viewListener());
		findViewById(R.id.fl_person_img).setOnClickListener(viewListener());
	}
	/**
	 * Builds a new listener that dispatches by view id to onBtnLeftClick or onRightImgClick. Any
	 * other id is ignored.
	 */
	private View.OnClickListener viewListener(){
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (v.getId()){
					case R.id.btn_left:
						onBtnLeftClick(v);
						break;
					case R.id.fl_person_img:

						onRightImgClick(v);
						break;
				}

			}
		};
		return listener;
	};
	/**
	 * When a "title" extra is present it sets the title at startup. The right text view is cached
	 * for the setRightText methods.
	 */
	private void initNavigationView() {
		mIntent = getIntent();
		if (mIntent != null) {
			if (mIntent.hasExtra("title")) {
				((TextView) findViewById(R.id.textView_title)).setText(mIntent.getStringExtra("title"));
			}
		}

		tvTitleRight=(TextView) findViewById(R.id.tv_title_right);


	}

	public void bindEvent() {

	}

	/**
	 * Default left-button action: the finishToOperate hook runs first, then normal back handling
	 * follows.
	 */
	public void onBtnLeftClick(View v) {
		finishToOperate();
		onBackPressed();
	}

	public void finishToOperate() {
	}

	public void onRightImgClick(View v) {

	}

	@Override
	public void setNavbarTitle(String title) {
		((TextView) findViewById(R.id.textView_title)).setText(title);
	}

	public void setNavbarTitleColor(int color){
		((TextView) findViewById(R.id.textView_title)).setTextColor(color);
	}

	public void setNavbarColor(int color){
		findViewById(R.id.layout_title_bar).setBackgroundColor(color);
	}

	@Override
	public void setRightText(String title) {
		// The view is made visible before the text is set, so this also undoes setRightTextGone.
		tvTitleRight.setVisibility(View.VISIBLE);
		tvTitleRight.setText(title);
	}

	public void setRightTextGone(){
		tvTitleRight.setVisibility(View.GONE);
	}

	public void setRightTextColor(@ColorRes int id){
		tvTitleRight.setTextColor(getResources().getColor(id));
	}

	public void setRightTextSize(float size){
		tvTitleRight.setTextSize(size);
	}
	public void setRightTextBg(@DrawableRes int id){
		tvTitleRight.setBackgroundResource(id);
	}

	/**
	 * Shows the left text and hides the left icon. Nothing in this class shows the icon again.
	 */
	public void setLeftText(){
		findViewById(R.id.tv_left).setVisibility(View.VISIBLE);
		findViewById(R.id.ico_left).setVisibility(View.GONE);
	}

	public void setLeftImg(@DrawableRes int id){
		((ImageView)findViewById(R.id.ico_left)).setImageResource(id);
	}

	/**
	 * status goes straight to setVisibility on both the frame and the image, so pass View.VISIBLE,
	 * INVISIBLE or GONE.
	 */
	public void setRightImage(Drawable imgBg, int status) {
		ImageView image = (ImageView) findViewById(R.id.iv_person_img);
		View frameLayout=findViewById(R.id.fl_person_img);
		frameLayout.setVisibility(status);
		image.setVisibility(status);
		// A null drawable changes only visibility and keeps the current image.
		if (imgBg != null) {
			image.setImageDrawable(imgBg);
		}
	}

	public void setRightImage(@DrawableRes int resImgId, int status) {
		ImageView image = (ImageView) findViewById(R.id.iv_person_img);
		View frameLayout=findViewById(R.id.fl_person_img);
		frameLayout.setVisibility(status);
		image.setVisibility(status);
		image.setImageResource(resImgId);
	}

	/**
	 * Changes only the image's visibility. Its frame, which receives the clicks, keeps its current
	 * state.
	 */
	public void setRightImageStaus(int status){
		View image = findViewById(R.id.iv_person_img);
		image.setVisibility(status);
	}
	public void isHideDivider(boolean isHide) {
		View tabViewDivider = findViewById(R.id.tab_view_divider);
		// Hidden means INVISIBLE, so the divider still takes up its space.
		tabViewDivider.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
	}

	public void isHideLeftBtn(boolean isHide){
		findViewById(R.id.btn_left).setVisibility(isHide?View.GONE:View.VISIBLE);
	}

}
