/*
 * Caches child lookups for each view in a SparseArray kept in the view's tag. A child id is then
 * looked up with findViewById only on its first request and served from the cache afterwards.
 */
package com.prirario.widget;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static View get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (null == viewHolder) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}

		View childView = viewHolder.get(id);
		if (null == childView) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}

		return childView;
	}
}
