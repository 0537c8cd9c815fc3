/*
 * All four helpers share one state: the app's user_info preferences, which as clears and the
 * logins refill, and which pref, home and im then read. Each network step stores its outcome in a
 * one-element array from its callback. Phone.waitFor polls that array for up to ten seconds, and a
 * failure raises an AssertionError that carries the stored outcome.
 */
package cn.ixmetix.ghr;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.robolectric.RuntimeEnvironment;

/**
 * For the tests: signs in as LoginActivity does (the account server's password
 * login through the app's RxApiClient and GHRApplication.handleLoginResponse, then, for a bound
 * account, the EHR relay login and GhrApi.saveLoginInfo), and opens the home page at a tab.
 */
public final class SignIn {

    private SignIn() {
    }

    public static GHRApplication app() {
        return (GHRApplication) RuntimeEnvironment.getApplication();
    }

    public static String pref(String key) {
        return app().getUserInfo(key);
    }

    public static void as(Phone phone, String mobile, String password) {
        // Starts from empty user info so values left by an earlier sign-in cannot pass the checks
        // below; commit writes the clear synchronously, before the login is sent.
        app().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        String md5 = CommonUtils.md5(password);
        // A one-element array lets the lambdas store the outcome; it stays null until a callback
        // runs.
        String[] result = new String[1];
        RxApiClient.getInstance().login(mobile, md5,
                response -> result[0] = app().handleLoginResponse(mobile, md5, response),
                error -> result[0] = String.valueOf(error));
        // A successful handleLoginResponse result starts with ghr_sign:; an error is stored as its
        // string form, so it fails this check and appears in the message.
        if (!phone.waitFor(() -> result[0], 10000).startsWith("ghr_sign:")) {
            throw new AssertionError("login failed: " + result[0]);
        }
        // An account with no company binding has no ehr_url, so the relay login is skipped.
        if (pref("ehr_url").isEmpty()) return;
        GhrApi ehrApi = new GhrApi(pref("ehr_url"));
        String[] ehr = new String[1];
        // The relay login takes the sign after the prefix, e.g. ghr_sign:abc gives abc.
        ehrApi.ehrLogin(mobile, pref("ehr_account"), result[0].replace("ghr_sign:", ""), response -> {
            ehrApi.saveLoginInfo(app(), response);
            ehr[0] = response.body().getError();
        }, error -> ehr[0] = String.valueOf(error));
        phone.waitFor(() -> ehr[0], 10000);
        // The value waitFor returns is not checked; success is judged only by saveLoginInfo having
        // stored an ehr_session.
        if (pref("ehr_session").isEmpty()) throw new AssertionError("EHR login failed: " + ehr[0]);
    }

    /** the home page, showing the tab at the index (1 workplace, 3 mine) */
    public static AppCompatActivity home(Phone phone, int tab) {
        // The tab host's children are clicked by position, so tab must be below its child count.
        AppCompatActivity home = (AppCompatActivity) phone.open(new Intent(app(), HomePageActivity.class));
        ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(tab).performClick();
        phone.visibleFragment(home);
        return home;
    }

    /** The IM login that MainActivity makes with the stored im_user and im_pass. */
    public static void im(Phone phone) {
        String[] result = new String[1];
        // Uses the IM credentials stored by the last sign-in; onProgress is ignored and onError's
        // message becomes the failure text.
        EMClient.getInstance().login(pref("im_user"), pref("im_pass"), new EMCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                result[0] = error;
            }
        });
        if (!"ok".equals(phone.waitFor(() -> result[0], 10000))) {
            throw new AssertionError("IM login failed: " + result[0]);
        }
    }
}
