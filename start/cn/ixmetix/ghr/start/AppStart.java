/*
 * Runs the test server, walks the app from its launcher icon to the home page, signs in from the
 * Mine tab and launches again. The second launch shows the splash with a session, and the server
 * is stopped even if a step fails. The static helpers hold the steps so they can run with any
 * Phone.
 */
package cn.ixmetix.ghr.start;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.ixmetix.ghr.R;

import ghr.server.GhrServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the server replacement on this machine (port 8383, the app's
 * server_url), then the app from its launcher icon under Robolectric as a phone would, and prints
 * each screen reached: the splash, the upgrade dialog when the server has a newer version
 * (cancelled, as a user who goes on), then the home page with its four tabs. A user then signs in
 * from the Mine tab (13800000001, a seeded account) and opens the app again, so the splash's
 * session check runs before the home page shows the signed-in user.
 * Run with `mvn -B test -Dtest=AppStart`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Stopped in the finally block so the port is freed whatever happens.
        GhrServer server = GhrServer.start(8383);
        try {
            Phone phone = new Phone();
            AppCompatActivity home = home(phone);
            signIn(phone, home, "13800000001", "123456");
            // The second launch starts again from the launcher icon and the splash.
            home(phone);
        } finally {
            server.stop();
        }
    }

    /** From the Mine tab's sign-in row, the login screen with the phone and password typed. */
    static void signIn(Phone phone, AppCompatActivity home, String mobile, String password) {
        home.findViewById(R.id.linearLayout_mine_user).performClick();
        // Up to 5 s for the sign-in row to start the login activity.
        Activity login = phone.follow(home, 5000);
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.editText_login_pwd)).setText(password);
        login.findViewById(R.id.textView_login_login).performClick();
        // Waits up to 5 s for the dialog the login tap shows; the result is not used beyond
        // printing it.
        phone.dialog(5000);
        // Its result is ignored, so after 10 s without the login finishing the steps go on anyway.
        phone.waitFor(() -> login.isFinishing() ? login : null, 10000);
    }

    /** From the launcher icon to the home page, each of its tabs shown; returns the home page. */
    public static AppCompatActivity home(Phone phone) {
        Activity splash = phone.launch();
        // 1.5 s of splash time before looking for the upgrade dialog.
        phone.run(1500);
        // Null when no dialog shows within 3 s, that is, when no upgrade is offered.
        Dialog upgrade = phone.dialog(3000);
        if (upgrade != null) {
            upgrade.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        }
        AppCompatActivity home = (AppCompatActivity) phone.follow(splash, 10000);
        ViewGroup tabs = home.findViewById(R.id.homeTabHost);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // Prints each tab's fragment after its tap.
            phone.visibleFragment(home);
        }
        return home;
    }
}
