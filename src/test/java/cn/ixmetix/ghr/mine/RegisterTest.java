/*
 * Runs the registration flow end to end on the test server. The register screen checks a typed
 * number against existing accounts and refuses a submit that has no password. The test then
 * requests a code, reads it straight from the server, and registers. A fresh login screen receives
 * the registered number, and signing in stores the account and an MD5 of the password in
 * preferences.
 */
package cn.ixmetix.ghr.mine;

import static cn.ixmetix.ghr.mine.Account.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.start.Phone;

import ghr.server.GhrServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Kept from TestServer.start() so that verifyCode can be read for the number being registered.
     */
    private GhrServer server;
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerANewPhoneThenLogIn() {
        Activity login = phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Account.tap(phone, login.findViewById(R.id.textView_login_register));
        Activity register = phone.follow(login, 1000);
        TextView error = register.findViewById(R.id.textView_register_error);
        TextView getCode = register.findViewById(R.id.textView_register_getCode);

        type(register, R.id.editText_register_phone, "13800000001");
        // The registration check answers asynchronously after typing; any error text means it has
        // answered.
        assertNotNull(phone.waitFor(() -> error.getText().length() > 0 ? true : null, 30000));
        assertEquals("该手机号已注册", error.getText().toString());
        // A number that is already taken leaves the get-code button disabled.
        assertFalse(getCode.isEnabled());

        type(register, R.id.editText_register_phone, "13900000009");
        assertNotNull(phone.waitFor(() -> getCode.isEnabled() ? true : null, 30000));
        Account.tap(phone, register.findViewById(R.id.textView_register_register));
        // With no password typed, the register tap only shows the short-password toast and goes no
        // further.
        assertEquals(register.getString(R.string.tip_pwd_less), ShadowToast.getTextOfLatestToast());

        Account.tap(phone, getCode);
        // Polls the server until it has issued a code for the number; the lambda's null means no
        // code has been issued yet.
        String code = phone.waitFor(() -> server.verifyCode("13900000009"), 30000);
        // Not asserted: this waits up to five seconds for the code-sent toast so that it cannot
        // overwrite the success toast checked later.
        phone.waitFor(() -> register.getString(R.string.tip_verifyCode_sended).equals(ShadowToast.getTextOfLatestToast()) ? true : null, 5000);
        type(register, R.id.editText_register_pwd, "pass1234");
        type(register, R.id.editText_register_verifyCode, code);
        Account.tap(phone, register.findViewById(R.id.textView_register_register));
        // Successful registration finishes the register screen; the toast is read only after that.
        assertNotNull(phone.waitFor(() -> register.isFinishing() ? true : null, 30000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        Activity again = phone.follow(register, 1000);
        assertTrue(again instanceof LoginActivity);
        // the LoginActivity that opened the register screen gives way to this one
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The new login screen arrives already filled with the registered number.
        assertEquals("13900000009", ((EditText) again.findViewById(R.id.editText_login_phone)).getText().toString());
        type(again, R.id.editText_login_pwd, "pass1234");
        Account.tap(phone, again.findViewById(R.id.textView_login_login));
        assertNotNull(phone.waitFor(() -> again.isFinishing() ? true : null, 30000));
        assertEquals("13900000009", pref("user_account"));
        // fgsdklfm holds CommonUtils.md5 of the password, not the password itself.
        assertEquals(CommonUtils.md5("pass1234"), pref("fgsdklfm"));
    }
}
