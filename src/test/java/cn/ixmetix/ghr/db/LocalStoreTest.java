/*
 * Exercises LocalStore's invitation history and read-notice records through the application's
 * shared instance. It checks that the records are kept per local user and that an update replaces
 * the stored state.
 */
package cn.ixmetix.ghr.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final LocalStore store = LocalStore.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void invitationHistoryRoundTripsPerLocalUser() {
        store.addInvitedHistory("u2", "hello", LocalStore.INVITE_STATE_SENT, "u1");
        // u3 has no record yet, and updating its state still adds one, so the history ends with
        // two entries.
        store.updateInvitedState("u3", "u1", LocalStore.INVITE_STATE_REQUEST);
        // Changing u2's state keeps the reason that addInvitedHistory stored.
        store.updateInvitedState("u2", "u1", LocalStore.INVITE_STATE_ACCEPTED);

        Map<String, Map<String, String>> history = store.queryInvitedHistory("u1");
        assertEquals(2, history.size());
        assertEquals(LocalStore.INVITE_STATE_ACCEPTED, history.get("u2").get("state"));
        assertEquals("hello", history.get("u2").get("reason"));
        assertEquals(LocalStore.INVITE_STATE_REQUEST, history.get("u3").get("state"));
        assertTrue(store.queryInvitedHistory("u9").isEmpty());
    }

    @Test
    public void noticeIsMarkedReadOnce() {
        // markNoticeRead answers true only the first time the same notice is marked for a user.
        assertTrue(store.markNoticeRead("n1", "title", "u1", "2026-12-01"));
        assertFalse(store.markNoticeRead("n1", "title", "u1", "2026-12-01"));
        assertEquals(Collections.singletonList("n1"), store.queryReadNoticeIds("u1"));
        assertTrue(store.queryReadNoticeIds("u2").isEmpty());
    }
}
