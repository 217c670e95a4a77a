/*
 * Shows a full-width dialog sitting at the bottom of the screen, built from an inflated layout
 * with three clickable items. A click passes the item's view id to the listener and then closes
 * the dialog. setStatus shows or hides a selection icon.
 */
package net.zalrefen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.dalretec.parents.R;

public class ChangeStatusDialog {
	private Dialog mDialog;

	ViewGroup mViewGroup;

	private OnItemSelectListener mOnItemSelectListener;

	public void setItemSelectListener(OnItemSelectListener listener) {
		mOnItemSelectListener = listener;
	}

	public ChangeStatusDialog(Context context) {
		initView(context);
	}

	public void setStatus(int i) {
		// Only 0 shows the icon, and any other value hides it.
		if (i == 0) {
			mViewGroup.findViewById(R.id.iv_family_select).setVisibility(
					View.VISIBLE);
		} else {
			mViewGroup.findViewById(R.id.iv_family_select).setVisibility(
					View.GONE);
		}
	}

	private void initView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inflated with no parent, so the layout params given to setContentView supply the width
		// and height.
		mViewGroup = (ViewGroup) mInflater.inflate(R.layout.dialog_change_status,
				null);

		mDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		mDialog.setContentView(mViewGroup, mLayoutParams);
		Window window = mDialog.getWindow();
		window.setWindowAnimations(R.style.PopupWindowAnimation);
		WindowManager.LayoutParams mParams = window.getAttributes();
		mParams.x = 0;
		// The cast needs an Activity context. y is set to the display height to push the window
		// down to the bottom edge.
		mParams.y = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the changed position and size to the window.
		mDialog.onWindowAttributesChanged(mParams);
		mDialog.setCanceledOnTouchOutside(true);

		mViewGroup.findViewById(R.id.rl_family).setOnClickListener(
				new OnItemListener());
		mViewGroup.findViewById(R.id.tv_delete).setOnClickListener(
				new OnItemListener());
		mViewGroup.findViewById(R.id.tv_cancel).setOnClickListener(
				new OnItemListener());
	}

	public void show() {
		// Cancels any showing instance first, then shows it.
		cancel();
		if (mDialog != null && !mDialog.isShowing())
			mDialog.show();
	}

	public void cancel() {
		if (mDialog != null && mDialog.isShowing())
			mDialog.cancel();
	}

	/**
	 * One instance is set on each of the three items. The listener gets the id before the dialog
	 * closes.
	 */
	class OnItemListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mOnItemSelectListener != null) {
				mOnItemSelectListener.onItemClick(v.getId());
			}
			cancel();
		}
	}

	public interface OnItemSelectListener {
		public void onItemClick(int x);
	}
}
