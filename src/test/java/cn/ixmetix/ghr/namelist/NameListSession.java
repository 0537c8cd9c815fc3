package cn.ixmetix.ghr.namelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test help for the name list: a signed-in user (GHR, EHR and IM, as the login screen does) and taps on rows. */
final class NameListSession {

    private NameListSession() {
    }

    /** Logs in through the app's own calls: GHR login, EHR login with the GHR sign, IM login. */
    static void signIn(Phone phone, String mobile, String pass) {
        // ButterKnife takes taps again once a posted runnable runs; an earlier test's looper may have dropped it
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        GHRApplication app = GHRApplication.getInstance();
        String pwd = CommonUtils.md5(pass);
        AtomicReference<Object> login = new AtomicReference<>();
        RxApiClient.getInstance().requestWithParams(mobile, pwd, login::set, login::set);
        assertTrue(String.valueOf(phone.waitFor(login::get, 10000)), login.get() instanceof retrofit2.Response);
        String sign = app.handleLoginResponse(mobile, pwd, (retrofit2.Response) login.get());
        assertTrue(sign, sign.startsWith("ghr_sign:"));
        if (!app.getUserInfo("ehr_url").isEmpty()) {
            GhrApi api = new GhrApi(app.getUserInfo("ehr_url"));
            AtomicReference<Object> ehr = new AtomicReference<>();
            api.ehrLogin(app.getUserInfo("user_account"), app.getUserInfo("ehr_account"), sign.replace("ghr_sign:", ""),
                    response -> {
                        api.saveLoginInfo(app, response);
                        ehr.set(response);
                    }, ehr::set);
            assertTrue(String.valueOf(phone.waitFor(ehr::get, 10000)), ehr.get() instanceof retrofit2.Response);
        }
        AtomicReference<String> im = new AtomicReference<>();
        EMClient.getInstance().login(app.getUserInfo("im_user"), app.getUserInfo("im_pass"), new EMCallBack() {
            public void onSuccess() {
                im.set("ok");
            }

            public void onError(int code, String error) {
                im.set(error);
            }

            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(im.get(), "ok".equals(phone.waitFor(im::get, 5000)));
    }

    /** Waits for the showing alert dialog to carry this title; null if it does not come. */
    static android.app.Dialog dialogTitled(Phone phone, String text) {
        return phone.waitFor(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView title = d == null || !d.isShowing() ? null : d.findViewById(cn.pedant.SweetAlert.R.id.title_text);
            return title != null && text.equals(title.getText().toString()) ? d : null;
        }, 5000);
    }

    /** The view showing exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row, grid tile or view that shows this text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (parent instanceof RecyclerView) {
                view.performClick();
                return;
            }
            if (view.isClickable()) {
                break;
            }
            view = parent;
        }
        view.performClick();
    }
}
