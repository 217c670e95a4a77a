/*
 * Signs in through AppTest's login helper with each seeded account and checks which screen
 * follows: a parent lands on ParentHomeActivity, a teacher on HomeActivity, and a refused sign-in
 * leaves LoginActivity on top with a toast giving the reason.
 */
package net.dalretec.parents;

import android.app.Activity;

import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void aParentSignsInToTheParentHome() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        assertTrue(home.getClass().getName(), home instanceof ParentHomeActivity);
    }

    @Test
    public void aTeacherSignsInToTheTeacherHome() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        assertTrue(home.getClass().getName(), home instanceof HomeActivity);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity shown = login(PARENT, "wrong-password");
        assertTrue(shown instanceof LoginActivity);
        // The toast carries the backend's own message for a wrong password, shown as it comes.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        Activity shown = login(PARENT, "");
        assertTrue(shown instanceof LoginActivity);
        // With an empty password the toast is the app's own string resource, not a message from
        // the backend.
        assertEquals(shown.getString(R.string.login_pwd_tip), ShadowToast.getTextOfLatestToast());
    }
}
