/*
 * Drives the signed-in home screen end to end: signing in and the remembered login on the next
 * start, the parent home's header and module grid, switching its bottom tabs, opening a module
 * from the grid, and logging out. Each test begins with login or start, both inherited from
 * AppTest. shownTab reads the fragment in the content frame to tell which tab is showing. Module
 * counts and links are checked against the backend's JSON data rather than fixed numbers.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.prirario.widget.TabBarView;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.frame_module.login.SettingActivity;
import net.dalretec.parents.frame_module.mine.MineFragment;
import net.dalretec.parents.service.UpLoadImageService;
import net.dalretec.parents.view.AddressListActivity;
import net.dalretec.parents.view.outdoor.FindFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp tall screen lets the home page lay out its module cells as child views, which
 * aModuleLinkOpensItsScreen reaches through getChildAt.
 */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTest {

    /**
     * Returns the fragment now in the home's content frame. The cast assumes a FragmentActivity,
     * and the result is null while no tab fragment has been added.
     */
    private static Fragment shownTab(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
    }

    @Test
    public void signingInStoresTheLogin_andTheNextStartSignsInByItselfAndStartsTheUploadService() {
        assertTrue(login(PARENT, PARENT_PASSWORD) instanceof ParentHomeActivity);
        assertEquals(PARENT, SharedPreferenceHandler.getLoginParams(app).name);

        // A second start with the stored login skips the login screen and lands on the home. The
        // next service started must then be the upload service.
        assertTrue(start() instanceof ParentHomeActivity);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpLoadImageService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void theParentHomeShowsTheUserAndTheModuleGrid_andItsTabsSwitch() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        assertTrue(shownTab(home) instanceof MineFragment);
        assertTrue(Driver.texts(home.getWindow().getDecorView()).contains("张小明"));
        GridView grid = home.findViewById(R.id.gv_module);
        // The grid shows one cell per entry in the backend's parent module list, so adding a
        // module to the data changes the expected count.
        assertEquals(backend.data.getAsJsonObject("modules").getAsJsonArray("parent").size(), grid.getAdapter().getCount());
        // the newest homework of the child's class heads the page
        assertTrue(!Driver.texts(home.getWindow().getDecorView()).contains(home.getString(R.string.no_homework_now)));

        // Visits tabs 1 to 4 in turn, and the tab bar's position must follow each tap. Tab 0 is
        // skipped because the home opens on it.
        for (int i = 1; i < 5; i++) {
            tab(home, i);
            assertEquals(i, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getCurrentPosition());
        }
        tab(home, 3);
        assertTrue(shownTab(home) instanceof FindFragment);
    }

    @Test
    public void theTeacherHomeOpensEachTab() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        // Walks from the last tab to the first so every tab's fragment is built and given a view.
        // Ending on tab 0 leaves the mine page showing.
        for (int i = 4; i >= 0; i--) {
            tab(home, i);
            assertNotNull(shownTab(home).getView());
        }
        assertTrue(shownTab(home) instanceof MineFragment);
    }

    @Test
    public void aModuleLinkOpensItsScreen() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        GridView grid = home.findViewById(R.id.gv_module);
        // Finds the index of the txl module in the teacher list, taken as its grid position. The
        // loop has no bound, so a missing link ends in an exception from the JSON array.
        int txl = 0;
        while (!"txl".equals(backend.data.getAsJsonObject("modules").getAsJsonArray("teacher").get(txl).getAsJsonObject().get("link").getAsString())) {
            txl++;
        }
        // Child views are counted from the first visible cell, so the position is shifted by
        // getFirstVisiblePosition. For cell 5 with nothing scrolled, child 5 is clicked.
        Activity shown = click(home, grid.getChildAt(txl - grid.getFirstVisiblePosition()));
        assertTrue(shown.getClass().getName(), shown instanceof AddressListActivity);
    }

    @Test
    public void logoutReturnsToLogin_andTheNextStartStopsThere() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        Activity settings = click(home, R.id.setting_iv_id);
        assertTrue(settings instanceof SettingActivity);
        click(settings, R.id.tv_logout);
        // Tapping logout only opens a confirmation dialog; the login is cleared once that dialog's
        // confirm button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Activity shown = click(settings, Driver.withText(confirm.getWindow().getDecorView(), settings.getString(R.string.confirm)));
        assertTrue(shown instanceof LoginActivity);
        // Logging out removes the stored login entirely, so the next start has nothing to sign in
        // with and stops at the login screen.
        assertEquals(null, SharedPreferenceHandler.getLoginParams(app));
        assertTrue(start() instanceof LoginActivity);
    }
}
