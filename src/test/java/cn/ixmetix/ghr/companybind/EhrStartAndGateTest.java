/*
 * Covers two ways the EHR side depends on account state. At app start, the stored password is used
 * to log in again and the EHR login is restored after the server has forgotten both sessions. The
 * workplace entries refuse to open without a login, then without a binding, and open their own
 * screens once both exist.
 */
package cn.ixmetix.ghr.companybind;

import static cn.ixmetix.ghr.SignIn.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.start.AppStart;
import cn.ixmetix.ghr.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EhrStartAndGateTest {

    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void theStartLogsInAgainWithTheStoredPasswordThenRestoresTheEhrLogin() throws Exception {
        SignIn.as(phone, "13800000001", "123456");
        // The old values are kept to prove that start replaced both sessions instead of leaving
        // them.
        String oldAccountSession = pref("session_name");
        String oldSession = pref("ehr_session");
        TestServer.start(); // a fresh server knows neither session: both have timed out
        AppStart.home(phone);
        // The lambda answers true once ehr_session differs from the old value.
        phone.waitFor(() -> oldSession.equals(pref("ehr_session")) ? null : true, 10000);
        assertNotEquals(oldAccountSession, pref("session_name"));
        assertNotEquals(oldSession, pref("ehr_session"));
        assertEquals("明德科技有限公司", pref("ehr_ent_name"));
        // the EHR server serves the workplace for the new session
        String[] intro = new String[1];
        // A request made with the new session must return an intro; a missing intro becomes the
        // string null and an error stores an empty string, so the checks below reject both.
        new GhrApi(SignIn.app()).getCompanyIntroduce(answer -> intro[0] = String.valueOf(answer.getIntro()), e -> intro[0] = "");
        assertNotEquals("null", phone.waitFor(() -> intro[0], 10000));
        assertNotEquals("", intro[0]);
    }

    @Test
    public void workplaceEntriesNeedALoginThenABindingThenOpenTheirScreens() {
        // Opened before any sign-in, so the first click meets the not-logged-in case.
        Activity home = SignIn.home(phone, 1);
        // Drops the activity starts recorded so far, so getNextStartedActivity reports only what
        // the entry clicks start.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.linearLayout_workplace_company_info).performClick();
        phone.run(50); // ButterKnife's clicks are enabled again by a post to the main looper
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        SignIn.as(phone, "13800000002", "abc12345");
        home.findViewById(R.id.linearLayout_workplace_company_notice).performClick();
        phone.run(50);
        assertEquals("请先绑定公司账号", ShadowToast.getTextOfLatestToast());
        // Neither refused click may have started an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The same home page is used after signing in as a bound account, so the clicks below run
        // with that login's state.
        SignIn.as(phone, "13800000001", "123456");
        int[] entries = {R.id.linearLayout_workplace_company_info, R.id.linearLayout_workplace_company_dynamic,
                R.id.linearLayout_workplace_company_space, R.id.linearLayout_workplace_company_notice,
                R.id.linearLayout_workplace_company_assist, R.id.linearLayout_workplace_search_overall,
                R.id.linearLayout_workplace_local_sign, R.id.linearLayout_workplace_sign_history};
        String[] screens = {"CompanyIntroductionActivity", "CompanyDynamicActivity", "CompanySpaceActivity",
                "CompanyNoticeActivity", "AssistActivity", "IntegratedActivity", "MobileSignActivity",
                "SignHistoryActivity"};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            phone.run(50);
            Intent started = shadowOf(home).getNextStartedActivity();
            // Compares only the simple class name: everything up to the last dot is removed, e.g.
            // a.b.X becomes X.
            assertEquals(screens[i], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }
}
