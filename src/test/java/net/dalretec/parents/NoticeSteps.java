/*
 * Static steps shared by screen tests and built on Driver: reading a window's texts, finding rows
 * by text in AdapterView and RecyclerView lists, tapping them, pressing dialog buttons and signing
 * out. Each waiting helper polls up to 200 times, with every poll idling the main looper and then
 * sleeping briefly so the app's own threads can progress, and fails with the last state it saw.
 * Rows are built through the list's adapter instead of read off the screen, so rows outside the
 * visible area are found too.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What NoticeTest and AttendanceTest do on a screen: read and tap list rows, press dialog buttons, wait for answers. */
class NoticeSteps {

    static List<String> texts(Activity activity) {
        return Driver.texts(activity.getWindow().getDecorView());
    }

    /** Waits (a few seconds at most) for the app to get there. */
    static void await(BooleanSupplier done) {
        // At most 200 pauses; the condition is asserted once more after the loop, so running out
        // of tries fails the test.
        for (int tries = 0; tries < 200 && !done.getAsBoolean(); tries++) {
            pause();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A moment for the app's own background work (file lists, pictures) to come back to the main thread. */
    static void pause() {
        Driver.idle(100);
        try {
            // The real-time sleep gives the app's background threads time to run, which idling the
            // looper alone does not give.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test instead of carrying on.
            throw new IllegalStateException(e);
        }
    }

    static void assertToast(String text) {
        // The toast may only come after a background answer, so this waits until the latest toast
        // equals the text exactly.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits (a few seconds at most) until the screen shows all these texts. */
    static void assertShows(Activity activity, String... texts) {
        // Declared outside the loop so the failure message can show the last texts seen.
        List<String> shown = null;
        for (int tries = 0; tries < 200; tries++) {
            shown = texts(activity);
            if (shown.containsAll(Arrays.asList(texts))) {
                return;
            }
            pause();
        }
        throw new AssertionError(Arrays.toString(texts) + " not in " + shown);
    }

    static ListView list(Activity activity, int swipeViewId) {
        return ((SwipeView) activity.findViewById(swipeViewId)).getListView();
    }

    /** The first position of a list (or grid) whose row's texts hold the given text, once it is loaded. */
    static int position(AdapterView<?> list, String text) {
        for (int tries = 0; tries < 200; tries++) {
            // The adapter may be null or empty until the data loads, so each try asks again.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // getView with no recycled view builds a fresh row for each position just to read
                // its texts.
                if (Driver.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    return i;
                }
            }
            pause();
        }
        throw new AssertionError("no row " + text + " in " + Driver.texts(list));
    }

    /** The row (or grid cell) showing the text, as the list's adapter makes it. */
    static View row(AdapterView<?> list, String text) {
        // The view returned is a new one made by the adapter, not the row on screen.
        return list.getAdapter().getView(position(list, text), null, list);
    }

    /** Taps the list row showing the text, as a user does, and follows the screen it opens. */
    static Activity tapItem(Activity activity, String text) {
        ListView list = list(activity, R.id.swipview);
        int position = position(list, text);
        // Passes the position and the row's id in the form the list's item click listener receives
        // them.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        return Driver.settle(activity, 1000);
    }

    /** The texts of each item of a RecyclerView, as its adapter binds them. */
    static List<String> items(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for every item, so items outside the visible area are
            // read too; these holders are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(Driver.texts(holder.itemView));
        }
        return texts;
    }

    /** Signs out from the home's settings, as a user does; the next start stops at the login screen. */
    static void logout(Activity home) {
        Activity settings = AppTest.click(home, R.id.setting_iv_id);
        AppTest.click(settings, R.id.tv_logout);
        // Logout asks for confirmation, and the dialog's button is found by the app's own confirm
        // string.
        AppTest.click(settings, Driver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.confirm)));
    }

    /** Clicks the shown TextView (a dialog's button, say) with exactly this text. */
    static void clickText(View root, String text) {
        // A visible TextView whose text matches exactly is clicked at once.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Descends only into the first child whose texts contain the text; when no child
                // does, it returns without clicking.
                if (Driver.texts(((ViewGroup) root).getChildAt(i)).contains(text)) {
                    clickText(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
    }
}
