/*
 * Covers three ways to sign in against the test server: a password from the mine tab, a verify
 * code across two screens, and WeChat authorization followed by binding a phone number. Results
 * are read from the loading dialog's title once it changes, from screens finishing, and from the
 * user_info preferences. A WeChat user is planted with UMShareAPI.setPlatformUser, and stopServer
 * clears it so later tests start with no authorized user.
 */
package cn.ixmetix.ghr.mine;

import static cn.ixmetix.ghr.mine.Account.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ghr.server.GhrServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The server is kept so the tests can read the verify codes it issues.
     */
    private GhrServer server;
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, null);
        TestServer.stop();
    }

    private AppCompatActivity mineTab() {
        // A new home page is opened on every call, so the mine tab shows the login state as it is
        // now. passwordLogin calls this once before login and once after.
        AppCompatActivity home = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        // Child 3 of the tab host is the tab this helper uses as the mine tab.
        Account.tap(phone, ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(3));
        phone.visibleFragment(home);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginFromTheMineTab() {
        AppCompatActivity home = mineTab();
        assertEquals("登录 / 注册", text(home, R.id.textView_mine_name));
        Account.tap(phone, home.findViewById(R.id.linearLayout_mine_user));
        Activity login = phone.follow(home, 1000);

        type(login, R.id.editText_login_phone, "13800000001");
        type(login, R.id.editText_login_pwd, "12345");
        // With a five-character password, the login button stays disabled.
        assertFalse(login.findViewById(R.id.textView_login_login).isEnabled());
        // A wrong password of valid length reaches the server. The error title comes back and the
        // login screen stays open.
        type(login, R.id.editText_login_pwd, "654321");
        Account.tap(phone, login.findViewById(R.id.textView_login_login));
        Dialog dialog = phone.dialog(1000);
        assertEquals("账号或密码错误", Account.title(phone, dialog, "加载中…"));
        assertFalse(login.isFinishing());

        type(login, R.id.editText_login_pwd, "123456");
        Account.tap(phone, login.findViewById(R.id.textView_login_login));
        dialog = phone.dialog(1000);
        assertEquals("登录成功", Account.title(phone, dialog, "加载中…"));
        assertNotNull(phone.waitFor(() -> login.isFinishing() ? true : null, 5000));
        // A password login stores the uid, the password's MD5, the IM user, the ehr account and a
        // non-empty ehr session.
        assertEquals("10001", pref("user_id"));
        assertEquals(CommonUtils.md5("123456"), pref("fgsdklfm"));
        assertEquals("10001", pref("im_user"));
        assertEquals("zhangwei", pref("ehr_account"));
        assertFalse(pref("ehr_session").isEmpty());

        AppCompatActivity again = mineTab();
        assertEquals("13800000001", text(again, R.id.textView_mine_phone));
        assertEquals("明德科技有限公司", text(again, R.id.textView_mine_companyBind));
    }

    @Test
    public void verifyCodeLoginClosesAllThreeScreens() {
        Activity login = phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Account.tap(phone, login.findViewById(R.id.textView_login_phoneLogin));
        Activity first = phone.follow(login, 1000);

        // A number with no account stops on the first screen with the not-exists alert. Dismissing
        // it clears the way for the next dialog.
        type(first, R.id.editText_verifyCodeLogin_phone, "13900000000");
        Account.tap(phone, first.findViewById(R.id.textView_verifyCodeLogin_next));
        Dialog dialog = phone.dialog(1000);
        assertEquals(first.getString(R.string.non_exists_phone), Account.title(phone, dialog, "加载中…"));
        dialog.dismiss();

        type(first, R.id.editText_verifyCodeLogin_phone, "13800000002");
        Account.tap(phone, first.findViewById(R.id.textView_verifyCodeLogin_next));
        // This waits up to 30 s for the second screen, which carries the number over from the
        // first.
        Activity second = phone.follow(first, 30000);
        assertEquals("13800000002", text(second, R.id.editText_VerifyCodeLogin2_phoneNum));
        // The code is read at once, with no wait, so the server must have issued it by the time
        // the second screen opens.
        type(second, R.id.editText_VerifyCodeLogin2_verifyCode, server.verifyCode("13800000002"));
        Account.tap(phone, second.findViewById(R.id.textView_VerifyCodeLogin2_login));
        assertEquals("登录成功", Account.title(phone, phone.dialog(1000), "加载中…"));
        assertNotNull(phone.waitFor(() -> second.isFinishing() ? true : null, 5000));
        assertEquals("10002", pref("user_id"));

        // returnResult hands each finished screen's result to the screen below it. Each one then
        // finishes in turn, so a single successful login closes all three.
        phone.returnResult(second, first);
        assertTrue(first.isFinishing());
        phone.returnResult(first, login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginBindsAPhoneToANewSocialAccount() {
        Map<String, String> user = new HashMap<>();
        user.put("uid", "wx-openid-1");
        user.put("name", "微信用户");
        user.put("gender", "男");
        user.put("iconurl", "");
        user.put("province", "江苏");
        user.put("city", "南京");
        Activity login = phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // No QQ user is planted, so that authorization comes back as cancelled.
        Account.tap(phone, login.findViewById(R.id.imageView_login_QQ));
        assertEquals("授权已取消", Account.title(phone, phone.dialog(1000), "加载中…"));

        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, user);
        Account.tap(phone, login.findViewById(R.id.imageView_login_WX));
        // The latest dialog may be the loading one, so the bind dialog is recognised by its
        // account field.
        Dialog bind = phone.waitFor(() -> {
            Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.editText_dialogSNSBind_account) != null ? d : null;
        }, 30000);
        ((EditText) bind.findViewById(R.id.editText_dialogSNSBind_account)).setText("13800000002");
        Account.tap(phone, bind.findViewById(R.id.textView_dialogSNSBind_getVerify));
        String code = phone.waitFor(() -> server.verifyCode("13800000002"), 30000);
        // The short run lets main-thread work from the get-code tap finish before the code is
        // typed.
        phone.run(300);
        ((EditText) bind.findViewById(R.id.editText_dialogSNSBind_verifyCode)).setText(code);
        Account.tap(phone, bind.findViewById(R.id.dialog_dialogSNSBind_confirm));

        // Binding finishes the login screen and closes the dialog. The uid is 10002, the account
        // behind the bound number.
        assertNotNull(phone.waitFor(() -> login.isFinishing() ? true : null, 30000));
        assertFalse(bind.isShowing());
        assertEquals("10002", pref("user_id"));
        assertEquals("13800000002", pref("user_account"));

        // Once the WeChat uid is bound, a second WeChat login signs straight in without a bind
        // dialog.
        Activity next = phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Account.tap(phone, next.findViewById(R.id.imageView_login_WX));
        assertEquals("登录成功", Account.title(phone, phone.dialog(1000), "加载中…"));
    }
}
