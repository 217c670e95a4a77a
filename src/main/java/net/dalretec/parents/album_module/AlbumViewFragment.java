/*
 * Shows AlbumFragment's publish and top views and moves the top view's content below the status
 * bar.
 */
package net.dalretec.parents.album_module;

import android.view.View;
import android.view.ViewGroup;

import net.draberex.NavigationBarActivity;

public class AlbumViewFragment extends AlbumFragment {

    @Override
    public void initView() {
        super.initView();

        publishView.setVisibility(View.VISIBLE);
        topview.setVisibility(View.VISIBLE);
        int statusBarHeight = NavigationBarActivity.getStatusBarHeight(mContext);
        topview.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams params = topview.getLayoutParams();
        // The height grows by the same amount as the top padding, so the content keeps its space,
        // e.g. 48 pixels plus a 24-pixel status bar gives 72.
        params.height += statusBarHeight;
        topview.setLayoutParams(params);


    }

}
