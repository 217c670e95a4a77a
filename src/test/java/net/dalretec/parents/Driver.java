/*
 * Lets tests step through the app's screens. launch turns an intent the app started into a live
 * activity, and next and settle follow those intents from screen to screen. idle and await advance
 * the main looper while waiting on background work. pendingCalls reads DataLoader's subscriber
 * list by reflection, so idle knows when backend answers are still due. texts, withText and shown
 * read only the visible parts of a view tree.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.brisarex.DataLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import rx.Subscription;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user does: starts screens from the intents the app starts, and idles the main looper. */
public class Driver {

    /** The manifest's MAIN/LAUNCHER activity, resolved through the PackageManager. */
    public static Intent launcherIntent() {
        // The package filter keeps the query to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The first match is taken; with no launcher activity, get(0) throws.
        return intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    public static Activity launch(Intent intent) {
        try {
            // The component's class must be an Activity subclass; next never passes an intent
            // without a component.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start, resume and becoming visible, so its
            // views exist when it returns.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets background calls finish and runs what they post to the main thread, with the clock moving on. */
    public static void idle(long millis) {
        // Steps of 100 ms, with both ends included: idle(1000) runs 11 steps and moves the looper
        // clock 1.1 s.
        for (long waited = 0; waited <= millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the app's own background work (files, pictures) runs in real time meanwhile
            sleep(20);
            // the app's backend calls run on other threads and answer on the main thread: wait for them
            for (int i = 0; i < 1000 && pendingCalls() > 0; i++) {
                // At most 1000 polls of 10 ms, about 10 s per step; after that the loop moves on
                // even if a call is still pending.
                sleep(10);
                // A plain idle runs what is already due without moving the clock, so an answer
                // posted from a background thread is handled.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Idles until the app's own background work (files, the picker's scan) is done, for at most a few seconds. */
    public static void await(BooleanSupplier done) {
        // At most 100 rounds; each idles 100 ms (two looper steps) and then sleeps 50 ms.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(100);
            sleep(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend calls DataLoader has started and whose subscriber has not had its answer yet. */
    private static int pendingCalls() {
        try {
            // The field is found by name, so renaming it in DataLoader makes this throw, wrapped
            // as IllegalStateException.
            Field field = DataLoader.class.getDeclaredField("mApiSubscribers");
            field.setAccessible(true);
            List<?> subscribers = (List<?>) field.get(DataLoader.getInstance(RuntimeEnvironment.getApplication()));
            int pending = 0;
            // Iterating over a copy lets other threads change the list meanwhile; a null list
            // counts as no pending calls.
            for (Object subscriber : subscribers == null ? new ArrayList<>() : new ArrayList<>(subscribers)) {
                // A subscriber still subscribed counts as pending; an unsubscribed one has had its
                // answer.
                pending += ((Subscription) subscriber).isUnsubscribed() ? 0 : 1;
            }
            return pending;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the activity started last, launched as the app asked; null when it started none. */
    public static Activity next(Activity activity) {
        // Drains the shadow's queue of started intents and keeps only the last one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Intent last = null;
        while (intent != null) {
            last = intent;
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // An intent without a component is not launched, and null is returned.
        return last == null || last.getComponent() == null ? null : launch(last);
    }

    /** Follows each screen the app opens by itself, idling after each, and returns the one it stops at. */
    public static Activity settle(Activity activity, long millis) {
        // Idling first lets the activity's own requests answer and any screen it opens get
        // started.
        idle(millis);
        // Each screen launched becomes the one watched, and its own starts are followed in turn.
        for (Activity next = next(activity); next != null; next = next(activity)) {
            activity = next;
            idle(millis);
        }
        // a slow first request may still be on its way: look a few more times
        for (int i = 0; i < 10; i++) {
            // Ten more rounds of 200 ms (three looper steps each) catch a late start; finding one
            // restarts the whole settle from that screen.
            idle(200);
            Activity next = next(activity);
            if (next != null) {
                return settle(next, millis);
            }
        }
        return activity;
    }

    /** The shown view of a tree whose text is the one given (a dialog's button, say); null when none. */
    public static TextView withText(View view, String text) {
        // The match is on the whole text, exactly.
        return shown(view, TextView.class, found -> text.equals(found.getText().toString()));
    }

    /** The first shown view of a tree of the type given that matches; null when none. */
    static <T extends View> T shown(View view, Class<T> type, Predicate<T> match) {
        // A hidden view hides its whole subtree; the search is depth-first, the parent before its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews of a view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels never show up in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
