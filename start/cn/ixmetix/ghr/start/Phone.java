/*
 * Drives the Robolectric main looper forward together with real time, so the app's background
 * requests can answer. tick advances the looper clock by 10 ms and sleeps 10 ms, and run and
 * waitFor repeat it. open builds each activity through setup and keeps its controller in opened,
 * so closeAll can tear them down newest first. follow turns an intent the current activity started
 * into the next opened activity. Every opened activity, dialog and visible fragment is flattened
 * to its visible texts and appended to screens as well as printed.
 */
package cn.ixmetix.ghr.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app under Robolectric as a person with a phone would: launches the launcher activity,
 * runs the main looper while the app's background requests come back, follows each activity that
 * the app starts and prints every screen it reaches (its name and its visible texts).
 */
public class Phone {

    /**
     * The same list is returned by screens(), so callers also see lines added later.
     */
    private final List<String> screens = new ArrayList<>();

    /**
     * Kept in the order opened, so closeAll can walk it backwards.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The screens printed so far, one line each. */
    public List<String> screens() {
        return screens;
    }

    /** Runs the main looper for about the given time, as the app's callbacks arrive. */
    public void run(long millis) {
        // A do-while, so even zero milliseconds runs one tick.
        long end = System.currentTimeMillis() + millis;
        do {
            tick();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition gives a value, up to the timeout. */
    public <T> T waitFor(Supplier<T> condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        T value;
        // The condition is checked before each tick, so one already met returns without ticking;
        // on timeout the last value, null, is returned.
        while ((value = condition.get()) == null && System.currentTimeMillis() < end) {
            tick();
        }
        return value;
    }

    /** Taps the launcher icon, the user having allowed the permissions that the app asks for. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Every permission the app requests is granted up front, so no permission prompt
            // interrupts the launch.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The package's launch intent names its launcher activity, which open then builds.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the activity that the intent names, and prints it. */
    public Activity open(Intent intent) {
        try {
            // The intent must name a component; asSubclass throws when the class is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            Activity activity = controller.get();
            // Printed right after setup, so the line shows the screen before any load has
            // answered.
            print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs what is due (e.g. a click listener's re-enabling), then leaves every activity opened so
     * far (pause, stop, destroy), newest first, as a phone put away.
     */
    public void closeAll() {
        // The 100 ms lets posted tasks run before the activities go.
        run(100);
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Newest first, so each screen leaves before the ones beneath it.
            opened.get(i).pause().stop().destroy();
        }
        // Cleared so a second call has nothing left to tear down.
        opened.clear();
    }

    /** Waits until the activity starts another one, then opens that one. Null when none starts. */
    public Activity follow(Activity from, long timeoutMillis) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once; while it gives null, waitFor keeps ticking.
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity(), timeoutMillis);
        return next == null ? null : open(next);
    }

    /** Hands the result that a finished activity set back to the activity that started it for a result. */
    public void returnResult(Activity finished, Activity caller) {
        // The finished activity's own intent stands for the request, paired with its result code
        // and result intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // 100 ms so what the caller does with the result takes effect.
        run(100);
    }

    /** The dialog showing now, if any, printed once. */
    public Dialog dialog(long timeoutMillis) {
        Dialog dialog = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a dialog that is showing counts; a latest dialog that has closed keeps the wait
            // going.
            return latest != null && latest.isShowing() ? latest : null;
        }, timeoutMillis);
        if (dialog != null) {
            // Printed once per call, after the wait.
            print("dialog", dialog.getWindow().getDecorView());
        }
        return dialog;
    }

    /** Prints the fragment that the user sees now in the activity. */
    public Fragment visibleFragment(AppCompatActivity activity) {
        // 200 ms so a fragment change started by a tab tap has run before the fragments are
        // checked.
        run(200);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment in the manager's list that has its user-visible hint set and a
            // view; fragments without a view are passed over.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                print(fragment.getClass().getSimpleName(), fragment.getView());
                return fragment;
            }
        }
        // Null when no fragment qualifies.
        return null;
    }

    public void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String line = "[screen] " + name + ": " + String.join(" | ", texts);
        screens.add(line);
        System.out.println(line);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each screen stays on one printed line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lets 10 ms pass on the phone's clock and in real time, running what is due. */
    private static void tick() {
        // idleFor moves the looper clock 10 ms ahead and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            // The real sleep gives background threads time to post their results to the looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the caller's loop goes on regardless.
            Thread.currentThread().interrupt();
        }
    }
}
