/*
 * Cycles a list of strings in a TextSwitcher, showing each line for mDelaytime milliseconds before
 * the next one slides up into place while the old one slides out. A Handler on the main looper
 * runs task, which steps mCurrentIndex through mContents with wrap-around, sets the text, tells
 * the listener and then posts itself again. setTextContents resets the index and restarts that
 * loop, and Destory stops it. Clicks report the index of the line currently shown.
 */
package net.zalrefen;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

/**
 * 自动上升文字滚动自定义控件
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements
		ViewSwitcher.ViewFactory {
	private Context mContext;
	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mOutUp;
	private int mDelaytime = 2000; // 设置停留时长间隔
	private int mTextColor = Color.BLACK; // 设置文字颜色
	private int mTextSize = 12; // 设置文字大小
	private List<String> mContents; // 需要显示的内容集合
	/**
	 * Holds -1 after setTextContents, so the first run of task moves it to 0 and shows the first
	 * entry.
	 */
	private int mCurrentIndex; // 记录当前的条数
	private Handler mHandle;
	// 监听事件
	private OnChangeListener mOnChangeListener;

	public AutoVerticalScrollTextView(final Context context) {
		this(context, null);

	}

	public AutoVerticalScrollTextView(final Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	/**
	 * 初始化入场和出场的动画效果
	 */
	private void init() {
		// setFactory calls makeView to build the TextView children that the switcher alternates
		// between.
		this.setFactory(this);
		mInUp = createAnim(true, true);
		mOutUp = createAnim(false, true);
		this.setInAnimation(mInUp);
		this.setOutAnimation(mOutUp);
		// Bound to the context's main looper, so task and the view updates it makes run on the UI
		// thread.
		mHandle = new Handler(mContext.getMainLooper());
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks are reported only while the list is non-null and non-empty.
				if (mOnChangeListener != null
						&& (mContents != null && mContents.size() > 0)) {
					mOnChangeListener.onClick(mCurrentIndex);
				}
			}
		});
	}

	/**
	 * 
	 * @param turnIn 是否入场离场
	 * @param turnUp 是否向上滚动
	 * @return
	 */
	private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
		final Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
		// Each slide lasts 300 ms with an accelerating curve and leaves no transformation behind
		// once it ends.
		rotation.setDuration(300);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	/**
	 * Moves the view only along the vertical axis with a Camera, by up to one full view height
	 * over the animation.
	 */
	class Rotate3dAnimation extends Animation {
		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;
		private float mCenterX;
		private float mCenterY;

		public Rotate3dAnimation(boolean turnIn, boolean turnUp) {
			mTurnIn = turnIn;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// Both values are the full height and width, not half. The height is the slide
			// distance used in applyTransformation.
			mCenterY = getHeight();
			mCenterX = getWidth();
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			// Both instances made in init pass turnUp as true, so the direction there is 1.
			final int derection = mTurnUp ? 1 : -1;
			final Matrix matrix = t.getMatrix();
			camera.save();
			if (mTurnIn) {
				// Incoming view: with a height of 40 the offset runs from -40 at time 0 to 0 at
				// time 1, so it ends in place.
				camera.translate(0, derection * mCenterY
						* (interpolatedTime - 1.0f), 0);
			} else {
				// Outgoing view: with a height of 40 the offset runs from 0 to 40, ending one full
				// height away.
				camera.translate(0, derection * mCenterY * (interpolatedTime),
						0);
			}
			camera.getMatrix(matrix);
			camera.restore();
			// These two steps apply the camera matrix about the point (width, height).
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

	}

	/**
	 * 代理方法：提供需要显示TextView
	 */
	@Override
	public View makeView() {
		// Colour and size are read when each view is made; setFactory in init already makes the
		// views, so setTextColor and setTextSize also apply them to the views already made.
		TextView t = new TextView(mContext);
		t.setGravity(Gravity.LEFT);
		// TextView.setTextSize(float) reads the value in scaled pixels.
		t.setTextSize(mTextSize);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setTextColor(mTextColor);
		return t;
	}

	/**
	 * The cast holds because makeView creates only TextViews.
	 */
	public void setTextColor(int color) {
		this.mTextColor = color;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(color);
		}
	}

	public void setTextSize(int size) {
		this.mTextSize = size;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextSize(size);
		}
	}

	/**
	 * 刷新动画
	 */

	public void next() {
		// Puts the two slide animations back if other ones have been set.
		if (this.getInAnimation() != mInUp)
			this.setInAnimation(mInUp);
		if (this.getOutAnimation() != mOutUp)
			this.setOutAnimation(mOutUp);
	}

	public void setTextContents(final List<String> contents) {
		mCurrentIndex = -1;
		this.mContents = contents;
		// Removing pending runs first keeps exactly one chain of task alive. Without it, two calls
		// would double the switching rate.
		mHandle.removeCallbacks(task);
		mHandle.post(task);
	}

	public void Destory() {
		// mHandle is null after this, so setTextContents must not be called again.
		mHandle.removeCallbacks(task);
		mHandle = null;
		task = null;
	}

	private Runnable task = new Runnable() { // 切换内容的动作

		@Override
		public void run() {
			if (mContents == null || mContents.size() == 0) {
				// With no content the loop keeps polling at the same interval instead of stopping.
				mHandle.postDelayed(task, mDelaytime);
				return;
			}
			mCurrentIndex++;
			// With 3 entries the index goes 0, 1, 2, 0, and so on.
			if (mCurrentIndex >= mContents.size()) {
				mCurrentIndex = 0;
			}
			String text = mContents.get(mCurrentIndex);
			// Appending an empty string turns a null entry into the text "null".
			setText(text + ""); // 设置内容到TextView
			if (mOnChangeListener != null) {
				mOnChangeListener.change(mCurrentIndex);
			}
			// Reposting here schedules the next switch mDelaytime after this one.
			mHandle.postDelayed(task, mDelaytime);

		}

	};

	/**
	 * change is called on every switch with the new index, and onClick with the index shown when
	 * the view is clicked.
	 */
	public interface OnChangeListener {
		public void change(int position);

		public void onClick(int posistion);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.mOnChangeListener = onChangeListener;
	}
}
