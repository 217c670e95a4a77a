package net.dalretec.parents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.frame_module.StartUpActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstRunOpensTheGuide_whoseButtonLeadsBackToTheStart() {
        Activity guide = Driver.settle(Driver.launch(Driver.launcherIntent()), 100);
        assertTrue(guide instanceof GuideActivity);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        Activity next = Driver.settle(click(guide, R.id.tv_guide_start), 5000);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void withNoBackendTheSplashOffersExitOrRetry() {
        System.setProperty(Backend.SETTING, "http://127.0.0.1:9");
        Activity shown = start();
        assertTrue(shown instanceof StartUpActivity);
        assertTrue(shown.findViewById(R.id.iv_advertise) != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(shown.getString(R.string.retry), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theSplashShowsTheFirstAdvertWithItsCountdownThenLogin() {
        SharedPreferenceHandler.saveUserGuideShow(app, false);
        Activity splash = Driver.launch(Driver.launcherIntent());
        Driver.idle(1800);
        TextView skip = splash.findViewById(R.id.btnJump);
        assertEquals(splash.getString(R.string.jump) + 3, skip.getText().toString());
        Activity next = click(splash, R.id.btnJump);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void aForcedUpdateBlocksTheStart() {
        backend.data.getAsJsonObject("appConfig").getAsJsonObject("version_info").addProperty("minversion", 2);
        Activity shown = start();
        assertTrue(shown instanceof StartUpActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Driver.texts(dialog.getWindow().getDecorView()).contains(shown.getString(R.string.version_exit)));
        assertNull(shadowOf(shown).getNextStartedActivity());
    }
}
