/*
 * Test helpers for the Workplace tests: they sign in account 13800000001, open the home page on
 * its Workplace tab, tap an entry there and hand back the screen it starts. They also drive a
 * pull-to-refresh gesture by touch events. The pull waits for the refresh animation and then
 * reports the animation's end to the spinner view, since the test environment does not report it.
 * Callers sign in first, because the entries load from endpoints that need the stored session.
 */
package cn.ixmetix.ghr.workplace;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Signs in 13800000001 (bound to the EHR staff zhangwei) as the login screen does: the account
 * login and handleLoginResponse, then the EHR relay login and saveLoginInfo, which stores the
 * ehr_session that the *.jc endpoints need. Opens the workplace entries from the Workplace tab, and
 * pulls lists to refresh them.
 */
final class BoundUser {

    private BoundUser() {
    }

    static void signIn(Phone phone) {
        // Always the same bound account and password, so every caller runs as the same EHR staff
        // member.
        SignIn.as(phone, "13800000001", "123456");
    }

    /** The home page with its Workplace tab shown. */
    static AppCompatActivity workplace(Phone phone) {
        AppCompatActivity home = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(1).performClick();
        phone.visibleFragment(home);
        return home;
    }

    /** Taps the entry on the Workplace tab and opens the screen it starts. */
    static Activity open(Phone phone, int entryId) {
        AppCompatActivity home = workplace(phone);
        home.findViewById(entryId).performClick();
        // Returns the screen the entry started, waiting up to 2000 ms for it.
        return phone.follow(home, 2000);
    }

    /**
     * A finger drags the pull-to-refresh view down from its top by 400 px and lets go. Robolectric
     * runs the refresh spinner's animation but not the drawing pass that reports its end to the
     * spinner view, so that end is reported here, as a phone's next frame would.
     */
    static void pull(Phone phone, View view) {
        // All events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The drag starts 10 px below the view's top at its horizontal centre.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves go from y 20 to 410 in 30 px steps, 14 events, ending 400 px below the start.
        for (int y = 20; y <= 410; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 410, 0));
        // Gives the release time to start the refresh and run the spinner animation.
        phone.run(500);
        // The pull view's first child is the SwipeRefreshLayout, and its last child is the spinner
        // view that gets the animation's end.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) view).getChildAt(0);
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(swipe.getChildCount() - 1), "onAnimationEnd");
        // Lets the refresh load that follows the animation's end run.
        phone.run(200);
    }
}
