/*
 * Web page screen that adds a menu image to the navigation bar. Tapping it opens a share board
 * with the page title as the name and the intent's url extra as the link. An exception while
 * filling these is swallowed, so the board opens with whatever was set.
 */
package net.dalretec.parents.album_module;

import android.os.Bundle;
import android.view.View;

import net.dalretec.parents.R;
import net.dalretec.parents.view.WebViewActivity;
import net.zalrefen.SharedboardWindow;

import org.json.JSONObject;

public class ShareWebActivity extends WebViewActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightImage(getResources().getDrawable(R.mipmap.nav_ico_sandian), View.VISIBLE);
    }

    @Override
    public void onRightImgClick(View view) {
        JSONObject shareContainer = new JSONObject();

        try {
            // putOpt skips null values, so a missing url extra just leaves out the link key.
            shareContainer.putOpt("name", getTitle());
            shareContainer.putOpt("link", getIntent().getStringExtra("url"));

        } catch (Exception e) {

        }

        SharedboardWindow sharedboardWindow = new SharedboardWindow(this, shareContainer);
        sharedboardWindow.show();
    }

}
