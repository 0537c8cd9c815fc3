/*
 * Prepares a signed-in account for the IM tests. It first drops the chat listeners left by earlier
 * applications, then wipes the IM server and the local pass-through and invitation records. It
 * then signs in the account through SignIn and, when im is true, logs it into IM as well.
 */
package cn.ixmetix.ghr.message;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServerPush;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs 13800000001 (uid and IM user 10001) in for the IM tests: a fresh IM server and local store,
 * the account login as LoginActivity makes it, and, if asked, the IM login as MainActivity makes it.
 */
final class ImSession {

    /**
     * This is the IM user of the signed-in account. Tests pass it to EMServerPush as inviter or
     * invitee and to LocalStore queries.
     */
    static final String ME = "10001";

    private ImSession() {
    }

    static GHRApplication logIn(Phone phone, boolean im) {
        GHRApplication app = (GHRApplication) RuntimeEnvironment.getApplication();
        freshPhone(app);
        EMServerPush.resetServer();
        // Clearing both local tables keeps pass-through messages and invitations recorded in
        // earlier tests out of this one.
        LocalStore.getInstance(app).clearPassThrough();
        LocalStore.getInstance(app).clearContactInvited();
        SignIn.as(phone, "13800000001", "123456");
        if (im) {
            SignIn.im(phone);
        }
        return app;
    }

    /**
     * Robolectric keeps static state from earlier tests in this JVM: the IM client still holds the
     * message listeners that earlier tests' applications and screens registered (an application's
     * would store a CMD message first, for its own user; a chat left open marks messages read).
     * A phone has one application and no such leftovers: only this application's listener stays.
     */
    private static void freshPhone(GHRApplication app) {
        try {
            // The chat manager's listener list is private, so it is read by reflection.
            Field listeners = EMChatManager.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            for (Object listener : (List<?>) listeners.get(EMClient.getInstance().chatManager())) {
                boolean ours = false;
                // An anonymous or inner listener class created in GHRApplication keeps its outer
                // instance in the synthetic this$0 field. Comparing that instance with app keeps
                // only the current application's listener.
                if (listener.getClass().getEnclosingClass() == GHRApplication.class) {
                    Field owner = listener.getClass().getDeclaredField("this$0");
                    owner.setAccessible(true);
                    ours = owner.get(listener) == app;
                }
                if (!ours) {
                    EMClient.getInstance().chatManager().removeMessageListener((EMMessageListener) listener);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure aborts the setup as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
