/*
 * Exercises the account-and-safety screens against the test server for an account signed in during
 * setup: changing the password and changing the phone number. Each test opens the menu, taps a row
 * and follows it to the screen that row starts, then fills fields and commits. Outcomes are read
 * from toasts, from whether the screen finishes, from the stored preferences, and finally from a
 * fresh sign-in with the new credentials.
 */
package cn.ixmetix.ghr.mine;

import static cn.ixmetix.ghr.mine.Account.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.mine.setting.AccountAndSafeActivity;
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
public class AccountSafeTest {

    /**
     * The server is kept from start() so changePhoneNumber can read the verify code it issued.
     */
    private GhrServer server;
    private final Phone phone = new Phone();

    @Before
    public void signIn() throws Exception {
        server = TestServer.start();
        SignIn.as(phone, "13800000002", "abc12345");
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    private Activity open(int row) {
        Activity menu = phone.open(new Intent(RuntimeEnvironment.getApplication(), AccountAndSafeActivity.class));
        Account.tap(phone, menu.findViewById(row));
        // follow returns the screen the row tap opened on top of the menu.
        return phone.follow(menu, 1000);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String toast(String expected) {
        // This polls the latest toast for up to 30 s and returns expected or null, so
        // assertNotNull means the toast appeared.
        return phone.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()) ? expected : null, 30000);
    }

    @Test
    public void changePassword() {
        Activity edit = open(R.id.textView_AAS_editPwd);
        type(edit, R.id.editText_editPwd_oldPwd, "abc12345");
        type(edit, R.id.editText_editPwd_newPwd, "newpass1");
        type(edit, R.id.editText_editPwd_confirmPwd, "newpass2");
        Account.tap(phone, edit.findViewById(R.id.editText_editPwd_commit));
        // The mismatch is caught before any request: the toast is read right after the tap, with
        // no wait.
        assertEquals(edit.getString(R.string.tip_editPwd_mismatch), ShadowToast.getTextOfLatestToast());

        // With a wrong old password and matching new ones, the request reaches the server. Its
        // error comes back as a toast and the screen stays open.
        type(edit, R.id.editText_editPwd_oldPwd, "wrong123");
        type(edit, R.id.editText_editPwd_confirmPwd, "newpass1");
        Account.tap(phone, edit.findViewById(R.id.editText_editPwd_commit));
        assertNotNull(toast("原密码错误"));
        assertFalse(edit.isFinishing());

        type(edit, R.id.editText_editPwd_oldPwd, "abc12345");
        Account.tap(phone, edit.findViewById(R.id.editText_editPwd_commit));
        assertNotNull(toast("修改成功"));
        assertTrue(edit.isFinishing());
        // SignIn.as reports the server's refusal as an AssertionError that carries the server's
        // message. The old password is now refused and the new one signs in.
        AssertionError refused = assertThrows(AssertionError.class, () -> SignIn.as(phone, "13800000002", "abc12345"));
        assertEquals("login failed: 账号或密码错误", refused.getMessage());
        SignIn.as(phone, "13800000002", "newpass1");
    }

    @Test
    public void changePhoneNumber() {
        Activity edit = open(R.id.textView_AAS_editPhoneNum);
        EditText number = edit.findViewById(R.id.editText_editPhoneNum_phoneNum);
        TextView error = edit.findViewById(R.id.textView_editPhoneNum_error);
        View getCode = edit.findViewById(R.id.textView_editPhoneNum_getVerifyCode);
        number.setText("13800000001");
        // Calling the focus listener directly plays the field losing focus, which starts the
        // registration check. The number is already registered, so the error shows and get-code
        // stays disabled.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        assertNotNull(phone.waitFor(() -> error.getText().length() > 0 ? true : null, 30000));
        assertEquals("该手机号已注册", error.getText().toString());
        assertFalse(getCode.isEnabled());

        number.setText("13900000077");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        // For a number with no account, get-code becomes enabled once the check returns.
        assertNotNull(phone.waitFor(() -> getCode.isEnabled() ? true : null, 30000));
        Account.tap(phone, getCode);
        // The code is read from the server once it has been issued, then typed with the unchanged
        // password.
        String code = phone.waitFor(() -> server.verifyCode("13900000077"), 30000);
        assertNotNull(toast(edit.getString(R.string.tip_verifyCode_sended)));
        type(edit, R.id.editText_editPhoneNum_pwd, "abc12345");
        type(edit, R.id.editText_editPhoneNum_verifyCode, code);
        Account.tap(phone, edit.findViewById(R.id.textView_editPhoneNum_commit));
        assertNotNull(toast("修改成功"));
        assertTrue(edit.isFinishing());
        // The stored account follows the change, and the new number signs in with the old
        // password.
        assertEquals("13900000077", pref("user_account"));
        SignIn.as(phone, "13900000077", "abc12345");
    }
}
