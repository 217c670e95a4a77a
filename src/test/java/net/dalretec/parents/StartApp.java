/*
 * Launches the manifest's launcher activity while a Backend instance runs, and lets it settle for
 * at most 5000 each time. If the guide appears, it moves the pager to page 2 and taps the start
 * button, then settles again from the guide. It then prints the class of the activity reached and
 * each text under its window, followed by the texts of the latest dialog if that dialog is still
 * showing. The finally block stops the backend even when launching or settling throws.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;

import android.support.v4.view.ViewPager;

import net.dalretec.parents.view.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, runs past the splash and prints the screen reached and its texts.
 * Not a test (plain `mvn test` skips it): run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            // the user accepts the permissions the app asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
            Activity shown = Driver.settle(Driver.launch(Driver.launcherIntent()), 5000);
            if (shown instanceof GuideActivity) {
                // the first start shows the guide: the user pages to its end and taps its button
                System.out.println("Guide shown on the first start; paging through it");
                ((ViewPager) shown.findViewById(R.id.vp_guide)).setCurrentItem(2);
                shown.findViewById(R.id.tv_guide_start).performClick();
                // The activity reached after the click replaces shown, so the report below
                // describes where the guide led and not the guide itself.
                shown = Driver.settle(shown, 5000);
            }
            System.out.println("Screen reached: " + shown.getClass().getName());
            for (String text : Driver.texts(shown.getWindow().getDecorView())) {
                System.out.println("    " + text);
            }
            // Only the most recently created dialog is checked, so an earlier dialog that is still
            // open is not printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog shown:");
                for (String text : Driver.texts(dialog.getWindow().getDecorView())) {
                    System.out.println("    " + text);
                }
            }
        } finally {
            backend.stop();
        }
    }
}
