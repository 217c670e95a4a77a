/*
 * Hosts an AlbumFragment below a navigation bar titled with the class album string, with the
 * fragment's top view shown and its type set to "1". The caller's boolean, passed as the kPublish
 * extra, decides whether the fragment shows its publish button. Results from activities this
 * screen starts are also passed to UMShareAPI, so the share SDK gets its callbacks.
 */
package net.dalretec.parents.album_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.umeng.socialize.UMShareAPI;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

public class AlbumViewActivity extends NavigationBarActivity {

    /**
     * Intent extra key for the publish flag; a missing extra reads as false.
     */
    private static final String kPublish = "kPublish";


    public static void startTargetActivity(Activity activity, boolean canPublish) {
        Intent intent = new Intent(activity, AlbumViewActivity.class);
        intent.putExtra(kPublish, canPublish);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_album_view);

        setNavbarTitle(getResources().getString(R.string.class_album_title));
        setRightImage(null, View.GONE);

        AlbumFragment frag = new AlbumFragment();
        // The fragment is set up before the transaction, so its settings are in place before it is
        // added.
        frag.setShowTopView(true);
        frag.setType("1");
        if (getIntent().getBooleanExtra(kPublish, false)) {
            frag.showPublishButton();
        }

        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction transac = fragManager.beginTransaction();
        // The fragment is placed on every onCreate; replace drops any fragment restored into the
        // container after recreation so only one remains.
        transac.replace(R.id.container_layout_id, frag);
        transac.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after super, so UMShareAPI receives results from share screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
