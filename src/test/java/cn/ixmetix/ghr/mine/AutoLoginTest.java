/*
 * Checks start-up after the session has expired when no password is stored. Setup signs in, then
 * starts a fresh server that no longer knows that session. The test removes the key that LoginTest
 * shows holding the password's MD5 and starts the app. It must land on the home page with user_id
 * cleared, that is, logged out.
 */
package cn.ixmetix.ghr.mine;

import static cn.ixmetix.ghr.mine.Account.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.AppStart;
import cn.ixmetix.ghr.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    private final Phone phone = new Phone();

    @Before
    public void signInThenLoseTheSession() throws Exception {
        TestServer.start();
        SignIn.as(phone, "13800000001", "123456");
        TestServer.start(); // a fresh server knows no session: the stored one has timed out
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void withoutAStoredPasswordTheUserIsLoggedOut() {
        // With this key removed, start-up has no stored password to sign in with again.
        Account.app().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().remove("fgsdklfm").commit();
        assertTrue(AppStart.home(phone) instanceof HomePageActivity);
        // An empty user_id, the default of pref for a missing key, shows the login state was
        // cleared.
        assertEquals("", pref("user_id"));
    }
}
