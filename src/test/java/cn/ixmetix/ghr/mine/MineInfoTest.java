/*
 * Robolectric tests of the profile screen against a local test server. Each test signs in as the
 * seeded account, opens MineInfoActivity through profile(), and drives its dialogs and avatar
 * picker with taps. The tests then check both the fields shown on screen and the values written to
 * preferences, read through Account.pref. Some tests give the Umeng share stub a fake platform
 * user, and tearDown clears it so a user set in one test never carries into the next.
 */
package cn.ixmetix.ghr.mine;

import static cn.ixmetix.ghr.mine.Account.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineInfoTest {

    /**
     * One Phone per test instance; every helper below uses it to open activities, find dialogs and
     * run the main looper.
     */
    private final Phone phone = new Phone();

    @Before
    public void signIn() throws Exception {
        // The server is started before SignIn.as because the sign-in talks to it.
        TestServer.start();
        SignIn.as(phone, "13800000001", "123456");
    }

    @After
    public void stopServer() {
        // Both platforms are reset so that a fake user set for one platform in one test cannot
        // make an authorization succeed in a later test.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, null);
        TestServer.stop();
    }

    /** Opens the profile and waits until the account has loaded. */
    private Activity profile() {
        Activity info = phone.open(new Intent(RuntimeEnvironment.getApplication(), MineInfoActivity.class));
        // The phone field is filled only once the account has loaded, so the lambda returns null,
        // meaning keep waiting, while it is empty; a null from waitFor after 30 seconds fails the
        // assert.
        assertNotNull(phone.waitFor(() -> text(info, R.id.textView_mineInfo_phone).isEmpty() ? null : true, 30000));
        // Extra looper time lets the remaining fields settle before the tests read them.
        phone.run(1000);
        return info;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the user map the share stub returns on authorization; the WeChat and QQ users differ
     * only in uid.
     */
    private static Map<String, String> user(String uid) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", uid);
        user.put("name", "张伟");
        user.put("gender", "男");
        user.put("iconurl", "");
        user.put("province", "广东");
        user.put("city", "深圳");
        return user;
    }

    @Test
    public void viewAndEditTheProfile() {
        Activity info = profile();
        // These expected values are the seeded account's data on the test server.
        assertEquals("张伟", text(info, R.id.textView_mineInfo_nickName));
        assertEquals("男", text(info, R.id.textView_mineInfo_gender));
        assertEquals("1990-05-12", text(info, R.id.textView_mineInfo_birthday));
        assertEquals("广东省-深圳市", text(info, R.id.textView_mineInfo_country));
        assertEquals("13800000001", text(info, R.id.textView_mineInfo_phone));

        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_nickName));
        Dialog dialog = phone.dialog(1000);
        ((EditText) dialog.findViewById(R.id.editText_nickNameChange_name)).setText("张大伟");
        // Tapping this id applies the typed name, as the nickname check after reopening shows.
        Account.tap(phone, dialog.findViewById(R.id.dialog_Nickname_cancel_confirm));
        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_gender));
        dialog = phone.dialog(1000);
        Account.tap(phone, dialog.findViewById(R.id.radio_genderPicker_female));
        Account.tap(phone, dialog.findViewById(R.id.dialogGender_confirm));
        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_birthday));
        dialog = phone.dialog(1000);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(1991, 0, 2);
        Account.tap(phone, dialog.findViewById(R.id.dialog_date_confirm));
        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_country));
        dialog = phone.dialog(1000);
        // Confirming without scrolling keeps the picker's initial selection, which replaces the
        // old region with the one asserted next.
        Account.tap(phone, dialog.findViewById(R.id.dialogcity_confrim));
        assertEquals("北京市-北京市", text(info, R.id.textView_mineInfo_country));

        Account.tap(phone, info.findViewById(R.id.textView_mineInfo_commit));
        // The loading title is passed so the check is made on the outcome title that follows it,
        // not on the progress dialog.
        assertEquals("修改成功", Account.title(phone, phone.dialog(1000), "加载中…"));
        // A successful save closes the screen, so waiting for isFinishing confirms the save ended.
        assertNotNull(phone.waitFor(() -> info.isFinishing() ? true : null, 5000));
        // The new nickname also lands in local preferences, not only on the server.
        assertEquals("张大伟", pref("user_name"));

        // Reopening reloads the account from the server, which proves all four edits were stored
        // there and not only shown.
        Activity again = profile();
        assertEquals("张大伟", text(again, R.id.textView_mineInfo_nickName));
        assertEquals("女", text(again, R.id.textView_mineInfo_gender));
        assertEquals("1991-01-02", text(again, R.id.textView_mineInfo_birthday));
        assertEquals("北京市-北京市", text(again, R.id.textView_mineInfo_country));
    }

    @Test
    public void uploadAnAvatar() throws Exception {
        MineInfoActivity info = (MineInfoActivity) profile();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picked image is 400x300, yet the stored copy is checked at 200x200 below, so the
        // upload always yields that square size whatever the source shape.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_Avatar));
        // The avatar row starts a picker for a result; the test reads that intent from the shadow
        // and answers it itself.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // RESULT_OK with a file URI feeds the written PNG back into the activity's result
        // handling, which starts the upload.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("上传成功", Account.title(phone, info.loadingDialog, "加载中…"));
        String path = pref("user_avatar");
        // The stored path begins with the avatar folder, then 10001 and a dash; the path itself is
        // printed if this fails.
        assertTrue(path, path.startsWith("avatar/10001-"));
        // The file is fetched back from the server's files/ route to check what was actually kept.
        try (InputStream in = new URL(Account.app().getServerUrl() + "files/" + path).openStream()) {
            BufferedImage kept = ImageIO.read(in);
            assertEquals(200, kept.getWidth());
            assertEquals(200, kept.getHeight());
        }
        // profile() reloads the account, and the stored avatar path must survive that reload
        // unchanged.
        profile();
        assertEquals(path, pref("user_avatar"));
    }

    @Test
    public void aFileThatIsNoPictureOrARefusedSaveIsShown() throws Exception {
        MineInfoActivity info = (MineInfoActivity) profile();
        // The picked picture can't be read (here: it is gone).
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        Account.tap(phone, info.findViewById(R.id.linearLayout_mineInfo_Avatar));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The read failure is reported through the activity's loadingDialog as a failure title,
        // and no upload is made.
        assertEquals("读取图片失败", Account.title(phone, info.loadingDialog, "加载中…"));

        // The server was restarted, so the session is gone and the save is refused.
        TestServer.start();
        // No field is changed first; the commit alone sends a save, and the server's refusal turns
        // into the failure title.
        Account.tap(phone, info.findViewById(R.id.textView_mineInfo_commit));
        assertEquals("修改失败", Account.title(phone, phone.dialog(1000), "加载中…"));
    }

    @Test
    public void unbindWeChatAndBindQQ() {
        Activity info = profile();
        // The seeded account starts bound to WeChat, which is stored as "1" in preferences.
        assertEquals("1", pref("wx_bind"));
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, user("wx-openid-zhangwei"));
        Account.tap(phone, info.findViewById(R.id.imageView_mineInfo_wx));
        Dialog confirm = phone.dialog(1000);
        Account.tap(phone, confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Unbinding ends with wx_bind set to "0"; polling that preference waits out the server
        // call instead of racing it.
        assertNotNull(phone.waitFor(() -> "0".equals(pref("wx_bind")) ? true : null, 30000));

        // No QQ user has been set yet, so authorization yields the cancelled title and nothing is
        // bound.
        Account.tap(phone, info.findViewById(R.id.imageView_mineInfo_qq));
        assertEquals("授权已取消", Account.title(phone, phone.dialog(1000), "加载中…"));

        // With a QQ user set, the same tap now authorizes and binds.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, user("qq-openid-zhangwei"));
        Account.tap(phone, info.findViewById(R.id.imageView_mineInfo_qq));
        Dialog done = phone.dialog(1000);
        assertEquals("绑定成功", Account.title(phone, done, "加载中…"));
        Account.tap(phone, done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // The success dialog is confirmed first, and qq_bind must then reach "1" within 30
        // seconds.
        assertNotNull(phone.waitFor(() -> "1".equals(pref("qq_bind")) ? true : null, 30000));
    }
}
