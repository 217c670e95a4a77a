/*
 * Album screen with two tabs, built on AlbumActivity: it supplies tab titles from a string array,
 * two AlbumFragment instances typed "1" and "2", and an upload progress view that receives every
 * event passed to onEventMainThread. topBarbarItemOnClick returns true for every position and
 * scrollToPage does nothing.
 */
package net.dalretec.parents.album_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.brisarex.BaseEvent;
import net.dalretec.parents.R;
import net.dalretec.parents.album_module.view.UploadPictureView;

public class TeacherAlbumViewActivity extends AlbumActivity {
    public static void startTargetActivity(Activity context) {
        Intent intent = new Intent(context, TeacherAlbumViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadView() {
        super.loadView();
        // Looked up after super.loadView so the layout is already in place; it stays null if the
        // layout lacks this id.
        uploadPictureView = (UploadPictureView) findViewById(R.id.uploadPregress_id);
    }


    @Override
    protected void scrollToPage(int position) {

    }

    @Override
    protected boolean topBarbarItemOnClick(int position) {
        return true;
    }

    @Override
    protected String[] loadTopBarTitles() {
        return getResources().getStringArray(R.array.album_tab_name);
    }

    private UploadPictureView uploadPictureView;

    @Override
    protected Fragment[] loadFragments() {
        AlbumFragment[] tabs = new AlbumFragment[2];
        // i runs from 1 to 2, so tab index 0 gets type "1" and tab index 1 gets type "2".
        for (int i = 1; i < 3; i++) {
            AlbumFragment fragment = new AlbumFragment();
            fragment.setType(i + "");
            tabs[i - 1] = fragment;
        }
        return tabs;
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // The field is null until loadView has run, so events arriving earlier are not forwarded.
        if (uploadPictureView != null) {
         uploadPictureView.uploadEventHandle(event);
        }
    }
}
