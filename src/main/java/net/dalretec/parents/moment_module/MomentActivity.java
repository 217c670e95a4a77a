/*
 * Shows a tab bar fragment whose display mode and navigation-bar title come from intent extras
 * written by the static launcher. onCreate reads both extras, sets a search icon on the right, and
 * places a new fragment carrying the mode in the container. Tapping the icon opens the search
 * screen, and activity results are passed on to the UMeng share SDK.
 */
package net.dalretec.parents.moment_module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;

public class MomentActivity extends NavigationBarActivity {
    public static String modeKey = "monitorMode";
    public static String titleKey = "titleKey";

    /**
     * The mode and title go under modeKey and titleKey, the same keys onCreate reads back.
     */
    public static void startTagActivity(Activity activity, int model, String title) {
        Intent intent = new Intent(activity, MomentActivity.class);
        intent.putExtra(modeKey, model);
        intent.putExtra(titleKey, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.dalretec.parents.R.layout.activity_moment_container);
        ButterKnife.bind(this);
        // Falls back to 1 when the intent has no mode extra.
        int VISIT_MODEL = getIntent().getIntExtra(modeKey, 1);
        setNavbarTitle(getIntent().getStringExtra(titleKey));
        setRightImage(R.mipmap.nav_ico_sousuo, 0);
        MomentTabbarFragment momentTabbarFragment = new MomentTabbarFragment();
        // The mode is handed over by a setter, not through fragment arguments.
        momentTabbarFragment.setMonitorMode(VISIT_MODEL);
        // replace drops a tab bar restored after recreation, which has lost its mode, so only the
        // new one remains.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_layout_id, momentTabbarFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        SearchMomentActivity.StartAct(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the UMeng share SDK get the results of share screens it opened from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
