/*
 * Drives the company binding screens from the Mine tab against the test server. The tests cover a
 * successful bind, two rejected binds, and showing then removing an existing binding. Each test
 * signs in with SignIn.as, which also makes the relay login when the account is bound. Each then
 * checks both the stored user preferences and the Mine tab row. A final sign-in shows that the
 * server side kept the change, or kept nothing.
 */
package cn.ixmetix.ghr.companybind;

import static cn.ixmetix.ghr.SignIn.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.mine.companybind.CompanyBindActivity;
import cn.ixmetix.ghr.mine.companybind.CompanyBindInfoActivity;
import cn.ixmetix.ghr.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyBindTest {

    /**
     * JUnit makes a new instance for each test, so this Phone's recorded screens do not carry over
     * between tests.
     */
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    /**
     * Index 3 is the Mine tab. Which screen the click opens depends on the binding:
     * CompanyBindActivity for an unbound account, CompanyBindInfoActivity for a bound one, as the
     * tests assert.
     */
    private Activity openFromMineTab() {
        Activity home = SignIn.home(phone, 3);
        home.findViewById(R.id.linearLayout_mine_companyBind).performClick();
        return phone.follow(home, 1000);
    }

    /**
     * Uses a separate Phone, so opening another home page leaves the test's own phone untouched.
     */
    private static String companyRow() {
        Activity home = SignIn.home(new Phone(), 3);
        return ((TextView) home.findViewById(R.id.textView_mine_companyBind)).getText().toString();
    }

    private Dialog bind(Activity screen, String company, String phoneNum, String pwd) {
        ((EditText) screen.findViewById(R.id.editText_companyBind_companyName)).setText(company);
        ((EditText) screen.findViewById(R.id.editText_companyBind_phoneNum)).setText(phoneNum);
        ((EditText) screen.findViewById(R.id.editText_companyBind_EHRPwd)).setText(pwd);
        screen.findViewById(R.id.textView_companyBind_bind).performClick();
        // Gives the bind request 1.5 seconds before looking for a dialog; dialog can return null,
        // as happens when the bind succeeds.
        phone.run(1500);
        return phone.dialog(100);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    @Test
    public void bindsTheCompanyFromTheMineTab() {
        SignIn.as(phone, "13800000002", "abc12345");
        Activity screen = openFromMineTab();
        assertTrue(screen instanceof CompanyBindActivity);
        // The typed name is padded and shortened, yet ehr_ent_name must hold the full stored name,
        // so the typed text is not what gets saved.
        bind(screen, " 明德科技 ", "13800000002", "ln123456");
        phone.waitFor(() -> screen.isFinishing() ? true : null, 10000);
        assertTrue(screen.isFinishing());
        assertNull(phone.dialog(500));
        assertEquals("lina", pref("ehr_account"));
        assertEquals("明德科技有限公司", pref("ehr_ent_name"));
        assertTrue(pref("ehr_session").startsWith("JSESSIONID="));
        assertEquals("明德科技有限公司", companyRow());
        // both servers now hold the binding: a new login answers it and the relay login passes
        SignIn.as(phone, "13800000002", "abc12345");
        assertEquals("lina", pref("ehr_account"));
    }

    @Test
    public void anUnknownCompanyOrAWrongEhrPasswordIsShownAndNothingIsBound() {
        SignIn.as(phone, "13800000002", "abc12345");
        Activity screen = openFromMineTab();
        Dialog dialog = bind(screen, "无名公司", "13800000002", "ln123456");
        // Confirming the first error dialog closes it before the second attempt, so it is not left
        // over the form.
        assertEquals("未找到该企业", title(dialog));
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        dialog = bind(screen, "明德科技", "13800000002", "wrong1");
        assertEquals("企业账号密码错误", title(dialog));
        assertFalse(screen.isFinishing());
        // Both failures leave ehr_account empty, and a new login keeps ehr_url empty too, so the
        // server kept no binding and SignIn.as skips the relay login.
        assertEquals("", pref("ehr_account"));
        SignIn.as(phone, "13800000002", "abc12345");
        assertEquals("", pref("ehr_url"));
    }

    @Test
    public void showsTheBindingAndUnbindsIt() {
        SignIn.as(phone, "13800000001", "123456");
        assertEquals("明德科技有限公司", companyRow());
        Activity screen = openFromMineTab();
        assertTrue(screen instanceof CompanyBindInfoActivity);
        assertEquals("已绑定公司：明德科技有限公司", ((TextView) screen.findViewById(R.id.textView_CBI_bindCompany)).getText().toString());
        assertEquals("绑定账号：zhangwei", ((TextView) screen.findViewById(R.id.textView_CBI_bindAccount)).getText().toString());
        screen.findViewById(R.id.textView_CBI_unbind).performClick();
        Dialog confirm = phone.dialog(1000);
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The confirm dialog closes first. A progress dialog then turns into the success title,
        // and the screen must still be open when that title appears, which the assertFalse between
        // the two waits checks.
        assertFalse(confirm.isShowing());
        Dialog progress = phone.dialog(1000);
        phone.waitFor(() -> title(progress).equals("修改成功") ? true : null, 10000);
        assertFalse(screen.isFinishing());
        phone.waitFor(() -> screen.isFinishing() ? true : null, 10000);
        assertTrue(screen.isFinishing());
        assertNull(phone.dialog(500));
        // The key is passed as the message, so a failure names the key that was left set.
        for (String key : new String[]{"ehr_session", "ehr_account", "ehr_url", "ehr_info", "ehr_ent_name"}) {
            assertEquals(key, "", pref(key));
        }
        assertEquals("未绑定", companyRow());
        SignIn.as(phone, "13800000001", "123456");
        assertEquals("", pref("ehr_account"));
    }
}
