/*
 * Sets up and tears down a Robolectric run around each test. Static singletons are reset, a
 * Backend is started before the test and stopped after it, and the app is put in touch mode with
 * its permissions granted. Subclasses then go from start to login, then on through click, type,
 * openModule and tab. Each of these steps hands back the Activity found shown after it, so each
 * step must be given the screen returned by the one before. find and openModule search view trees
 * and adapters, not only what is on screen.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.prirario.widget.TabBarView;

import butterknife.internal.DebouncingOnClickListener;

import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.frame_module.login.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in runs, and a user drives the app from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String TEACHER = "13800000001";
    public static final String TEACHER_PASSWORD = "teacher123";
    public static final String PARENT = "13800000002";
    public static final String PARENT_PASSWORD = "parent123";

    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // the app's and its libraries' singletons outlive one test in Robolectric's class loader: each
        // test starts afresh
        reset(DataLoader.class, "dataLoader", null);
        reset(EventBus.class, "defaultInstance", null);
        // butterknife's static debounce flag is set back to true because of how the debounce
        // works. If a click's re-enable step never ran before the last test ended, the flag would
        // stay false and swallow every click in this one.
        reset(DebouncingOnClickListener.class, "enabled", true);
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // a user touches the screen: views keep no focus of their own, as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // the user accepts the permissions the app asks for
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * This works only on static fields, since the receiver passed to set is null. getDeclaredField
     * looks only at the named class itself, so a renamed or moved field fails the setup with
     * NoSuchFieldException.
     */
    private static void reset(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopBackend() {
        // JUnit runs @After also after a failed test, so a failed test does not leave its backend
        // running into the next one.
        backend.stop();
    }

    /** The app from its launcher, with the guide already seen, up to the screen it stops at. */
    protected Activity start() {
        // The guide flag is written before launching, so the launch does not depend on what an
        // earlier run left stored. settle is given 5000 as its limit, against 1000 after a click.
        SharedPreferenceHandler.saveUserGuideShow(app, false);
        return Driver.settle(Driver.launch(Driver.launcherIntent()), 5000);
    }

    /** From the start to the login screen, then signed in: the home screen reached. */
    protected Activity login(String phone, String password) {
        Activity login = start();
        // Fails right here, naming the screen reached, instead of failing later on a missing input
        // field.
        if (!(login instanceof LoginActivity)) {
            throw new AssertionError("the start stopped at " + login.getClass().getName() + ", not at the login screen");
        }
        type(login, R.id.et_username, phone);
        type(login, R.id.et_pwd, password);
        return click(login, R.id.btn_login);
    }

    /**
     * Sets the text directly, so no key events are sent. The view must be an EditText or the cast
     * fails.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view and follows the screen it opens, if any; returns the screen shown after. */
    protected static Activity click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    protected static Activity click(Activity activity, View view) {
        // Lets queued work run first, so the click does not land on a screen still being set up.
        Driver.idle(100);
        view.performClick();
        return Driver.settle(activity, 1000);
    }

    /** The first view of a type in a tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first and pre-order. The root itself is checked first, then each
        // child's whole subtree in order; the result is null when no view matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home's module grid: the cell named, as the grid builds it when the user scrolls to it. */
    protected static Activity openModule(Activity home, String name) {
        Driver.idle(1000);
        GridView grid = home.findViewById(R.id.gv_module);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter with no recycled view, so cells not yet
            // scrolled into sight are found too. The click goes to this built view, not to a cell
            // on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (Driver.texts(cell).contains(name)) {
                return click(home, cell);
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** The home's tab bar: shows the tab at the index. */
    protected static void tab(Activity home, int index) {
        ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(index).performClick();
        Driver.idle(1500);
    }
}
