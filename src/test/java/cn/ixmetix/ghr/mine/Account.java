package cn.ixmetix.ghr.mine;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.start.Phone;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/** The mine area's shared test steps: a login through the app's own login call, and reading what a screen shows. */
final class Account {

    private Account() {
    }

    static GHRApplication app() {
        return (GHRApplication) RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        return app().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(key, "");
    }

    /** Logs in as LoginActivity does (RxApiClient login, then handleLoginResponse) and returns its result. */
    static String login(Phone phone, String mobile, String password) {
        String md5 = CommonUtils.md5(password);
        AtomicReference<String> result = new AtomicReference<>();
        RxApiClient.getInstance().requestWithParams(mobile, md5,
                response -> result.set(app().handleLoginResponse(mobile, md5, response)),
                t -> result.set("failed: " + t));
        phone.waitFor(result::get, 30000);
        return result.get();
    }

    static void signIn(Phone phone, String mobile, String password) {
        String result = login(phone, mobile, password);
        assertTrue(result, result.startsWith("ghr_sign:"));
    }

    /** Taps the view, then lets the looper run a moment (ButterKnife takes one tap per frame). */
    static void tap(Phone phone, View view) {
        view.performClick();
        phone.run(50);
    }

    /** The title of a SweetAlertDialog, once it reads other than the loading text. */
    static String title(Phone phone, Dialog dialog, String loading) {
        return phone.waitFor(() -> {
            String text = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
            return text.equals(loading) ? null : text;
        }, 30000);
    }
}
