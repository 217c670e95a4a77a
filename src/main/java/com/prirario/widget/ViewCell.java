/*
 * Pairs a view, either given or inflated from a layout id, with a context. It stores itself in the
 * view's tag so code holding only the view can get the cell back.
 */
package com.prirario.widget;

import android.content.Context;
import android.view.View;

public class ViewCell {
	protected Context mContext;

	protected View mView;

	public ViewCell(Context context, View view) {
		mContext = context;
		mView = view;
		mView.setTag(this);
	}

	public ViewCell(Context context, int layoutId) {
		mContext = context;
		mView = View.inflate(mContext, layoutId, null);
		mView.setTag(this);
	}

	public View getView() {
		return mView;
	}
}
