/*
 * Drives the app's start-up through its branches: the first-run guide, the splash with no
 * reachable backend, the splash advert countdown, forced and optional updates, and the privacy
 * prompt on login. Each test launches through Driver or the inherited start() and then checks the
 * activity class reached, the latest dialog from ShadowDialog, or a stored preference. Tests that
 * change backend.data do so before starting, so the app reads the changed config on launch.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.frame_module.StartUpActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.GuideActivity;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import net.dalretec.parents.view.WebViewActivity;
import net.zalrefen.PrivacyDialog;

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
        // Nothing here turns the guide off, so the launcher activity is expected to settle on the
        // guide.
        Activity guide = Driver.settle(Driver.launch(Driver.launcherIntent()), 100);
        assertTrue(guide instanceof GuideActivity);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        Activity next = Driver.settle(click(guide, R.id.tv_guide_start), 5000);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void withNoBackendTheSplashOffersExitOrRetry() {
        // The backend setting is pointed at local port 9 before the launch, so the app's requests
        // go to an address where this test expects no backend.
        System.setProperty(Backend.SETTING, "http://127.0.0.1:9");
        Activity shown = start();
        assertTrue(shown instanceof StartUpActivity);
        assertTrue(shown.findViewById(R.id.iv_advertise) != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The negative button must show the retry string, which tells the retry choice apart from
        // the exit choice.
        assertEquals(shown.getString(R.string.retry), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theSplashShowsTheFirstAdvertWithItsCountdownThenLogin() {
        // Turning the guide off keeps the launcher on the splash instead of sending it to the
        // guide.
        SharedPreferenceHandler.saveUserGuideShow(app, false);
        Activity splash = Driver.launch(Driver.launcherIntent());
        Driver.idle(1800);
        TextView skip = splash.findViewById(R.id.btnJump);
        // After 1800 of idling, the skip button must read the jump string followed by 3, so the
        // countdown value is checked and not just the label.
        assertEquals(splash.getString(R.string.jump) + 3, skip.getText().toString());
        Activity next = click(splash, R.id.btnJump);
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void aForcedUpdateBlocksTheStart() {
        // Raising minversion to 2 is what makes this update forced; the test then expects the exit
        // text in the dialog.
        backend.data.getAsJsonObject("appConfig").getAsJsonObject("version_info").addProperty("minversion", 2);
        Activity shown = start();
        assertTrue(shown instanceof StartUpActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Driver.texts(dialog.getWindow().getDecorView()).contains(shown.getString(R.string.version_exit)));
        // No started activity means the splash never moved on while the dialog was up.
        assertNull(shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void anOptionalUpdateCanBePutOff() {
        // minversion 1 with version 2 offers an update without requiring it, so the dialog carries
        // the cancel text.
        backend.data.getAsJsonObject("appConfig").getAsJsonObject("version_info").addProperty("minversion", 1);
        backend.data.getAsJsonObject("appConfig").getAsJsonObject("version_info").addProperty("version", 2);
        Activity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView later = Driver.withText(dialog.getWindow().getDecorView(), splash.getString(R.string.version_cancel));
        assertTrue(Driver.settle(click(splash, later), 5000) instanceof LoginActivity);
    }

    @Test
    public void theLoginScreenAsksForThePrivacyTerms_whoseLinksOpenTheirPages() {
        Activity login = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(privacy) + " " + login, privacy instanceof PrivacyDialog && privacy.isShowing());
        TextView tip = privacy.findViewById(R.id.tv_pop_privacy_tip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Activity page = Driver.settle(login, 1000);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(page.getIntent().getExtras().toString().contains("用户协议"));

        // Agreeing must both store the consent and close the dialog.
        privacy.findViewById(R.id.tv_pop_privacy_agree).performClick();
        assertTrue(SharedPreferenceHandler.isAgreePrivacy(app));
        assertTrue(!privacy.isShowing());
    }
}
