/*
 * Drives the friend features end to end against the test server and the IM client: searching an
 * account and reading its profile, inviting it with a typed reason, and the new-friends list,
 * which shows pending requests next to phone contacts that have an account. Every test starts the
 * server and signs in with IM through ImSession.logIn, which also wipes the IM server and the
 * local invitation records, so no test sees another's invitations. Screens are opened and awaited
 * through Phone, whose waitFor polls a lambda until it returns non-null or the timeout ends. The
 * nested Contacts provider answers the contacts authority, so the new-friends screen reads only
 * the contacts a test inserts.
 */
package cn.ixmetix.ghr.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.db.LocalStore;
import cn.ixmetix.ghr.homepage.conversation.AddFriendActivity;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServerPush;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Finding an account and its profile, adding a friend, and the new-friends screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        // The server has to be running before logIn, because logIn signs the account in through
        // it.
        TestServer.start();
        ImSession.logIn(phone, true);
    }

    @After
    public void stopServer() {
        phone.closeAll();
        TestServer.stop();
    }

    @Test
    public void searchFindsAnAccountAndShowsItsProfileButNotAMissingOne() {
        Activity search = phone.open(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class));
        EditText account = search.findViewById(R.id.editText_searchUser_account);
        // This number has no account on the test server, so the search ends in an alert whose
        // title is the non_exists_phone string.
        account.setText("13900000000");
        search.findViewById(R.id.textView_searchUser_search).performClick();
        String missing = search.getString(R.string.non_exists_phone);
        // A mismatch maps to null so waitFor keeps polling for up to 10 s. While no dialog exists,
        // text returns "" and equals stays false instead of throwing.
        phone.waitFor(() -> missing.equals(text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.title_text))
                ? true : null, 10000);
        assertEquals(missing, text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.title_text));
        ShadowDialog.getLatestDialog().dismiss();

        account.setText("13800000003");
        search.findViewById(R.id.textView_searchUser_search).performClick();
        // The profile views may not exist until the answer arrives, so the null check comes before
        // the visibility check.
        TextView add = phone.waitFor(() -> {
            View v = search.findViewById(R.id.textView_otherInfo_addFriend);
            return v != null && v.getVisibility() == View.VISIBLE ? (TextView) v : null;
        }, 10000);
        assertTrue(add != null);
        assertEquals("王芳", text(search, R.id.textView_otherInfo_nickName));
        assertEquals("明德科技有限公司", text(search, R.id.textView_otherInfo_companyName));
        assertEquals("13800000003", text(search, R.id.textView_otherInfo_phoneNum));
        // Right after logIn the account is not yet a contact, so only adding is offered and the
        // send-message action is GONE.
        assertEquals(View.GONE, search.findViewById(R.id.textView_otherInfo_sendMessage).getVisibility());

        // A search_key extra makes the screen run the search as soon as it opens, and it ends in
        // the same not-found dialog.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("search_key", "13900000000"));
        assertEquals(missing, phone.waitFor(() -> missing.equals(text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.title_text))
                ? missing : null, 10000));
    }

    @Test
    public void leavingTheSearchOrAProfileBeforeItsAnswerIsNoCrash() {
        // The answers wait until both screens are gone; a crash in a main-thread callback goes
        // to the thread's uncaught exception handler, which ends the app on a phone.
        TestScheduler network = new TestScheduler();
        // Every IO-scheduled call now runs on the TestScheduler, which runs nothing until
        // triggerActions. Both requests therefore stay pending while their screens are destroyed.
        RxJavaHooks.setOnIOScheduler(io -> network);
        // A one-element array lets the handler lambda record the throwable.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // A crash is recorded here instead of ending the run. The previous handler is saved above
        // and put back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ActivityController<AddFriendActivity> screen = Robolectric.buildActivity(AddFriendActivity.class).setup();
            ((EditText) screen.get().findViewById(R.id.editText_searchUser_account)).setText("13800000003");
            screen.get().findViewById(R.id.textView_searchUser_search).performClick();
            // The search is still waiting on the network scheduler when this screen is destroyed.
            screen.pause().stop().destroy();
            Robolectric.buildActivity(AddFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)
                    .putExtra("search_key", "10002")).setup().pause().stop().destroy();
            // This releases both pending answers, whose callbacks now reach destroyed screens.
            // run(500) lets the main looper deliver them before the check.
            network.triggerActions();
            phone.run(500);
        } finally {
            // Both restores sit in finally, so a failure here cannot leave later tests with the
            // frozen scheduler or with a handler that swallows crashes.
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    @Test
    public void addFriendSendsTheInvitationAndRecordsItUntilAnswered() throws Exception {
        Activity profile = phone.open(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)
                .putExtra("search_key", "10002"));
        View add = profile.findViewById(R.id.textView_otherInfo_addFriend);
        // The add button turns visible only once the profile has loaded, so the test waits on it
        // before reading any profile text.
        phone.waitFor(() -> add.getVisibility() == View.VISIBLE ? true : null, 10000);
        assertEquals("未绑定公司", text(profile, R.id.textView_otherInfo_companyName));
        add.performClick();
        // The add tap opens the reason dialog. The short run lets pending main-thread work settle
        // before its field is filled.
        Dialog reason = phone.dialog(10000);
        phone.run(100);
        ((EditText) reason.findViewById(R.id.editText_addFriendReason_name)).setText("我是张伟");
        reason.findViewById(R.id.dialog_addFriendReason_confirm).performClick();
        assertEquals("好友请求已发送", phone.waitFor(ShadowToast::getTextOfLatestToast, 5000));
        // The invitation is recorded in the local store under the invitee's IM user, with state
        // SENT and the typed reason.
        Map<String, String> sent = LocalStore.getInstance(profile).queryInvitedHistory(ImSession.ME).get("10002");
        assertEquals(LocalStore.INVITE_STATE_SENT, sent.get("state"));
        assertEquals("我是张伟", sent.get("reason"));

        // The invitee's acceptance is pushed through the IM server. The app has to move the local
        // record to ACCEPTED by itself, so the test polls the store before it checks the server's
        // contact list.
        EMServerPush.acceptInvitation("10002", ImSession.ME);
        phone.waitFor(() -> LocalStore.INVITE_STATE_ACCEPTED.equals(LocalStore.getInstance(profile)
                .queryInvitedHistory(ImSession.ME).get("10002").get("state")) ? true : null, 10000);
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("10002"));
    }

    @Test
    public void newFriendsAcceptsARequestAndAddsAPhoneContactWithAnAccount() throws Exception {
        // This creates a pending request from 10003, carrying its reason, before the screen opens.
        EMServerPush.sendInvitation("10003", ImSession.ME, "我是王芳");
        // Registering Contacts under the contacts authority sends the screen's contact queries to
        // the rows added just below.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // One contact's number is written with spaces and belongs to an account. The other's
        // number has no account.
        addPhoneContact(1, "李娜", "138 0000 0002");
        addPhoneContact(2, "陌生人", "13900000000");
        phone.run(100);

        Activity screen = phone.open(new Intent(RuntimeEnvironment.getApplication(), InvitedHistoryActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView_invitedHistory);
        // Three children: the request at 0 and the contact with an account at 2. The contact whose
        // number has no account gets no row.
        phone.waitFor(() -> list.getChildCount() == 3 ? true : null, 10000);
        View request = list.getChildAt(0);
        assertEquals("王芳", text(request, R.id.textView_IIH_title));
        assertEquals("我是王芳", text(request, R.id.textView_IIH_subTitle));
        View contact = list.getChildAt(2);
        // The number is shown after the name and two spaces, with its spaces removed: "138 0000
        // 0002" becomes "13800000002".
        assertEquals("李娜  13800000002", text(contact, R.id.textView_IIH_subTitle));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.textView_IIH_add).getVisibility());

        // Accepting turns row 0's state to the agreed text and makes 10003 a contact on the IM
        // server.
        request.findViewById(R.id.textView_IIH_accepted).performClick();
        phone.run(200);
        assertEquals("同意", text(list.getChildAt(0), R.id.textView_IVH_state));
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("10003"));

        // After the invitation is sent, a row titled with the nickname and a visible state shows
        // it as sent. The count stays 3, because the contact row gives way to the invitation row.
        contact.findViewById(R.id.textView_IIH_add).performClick();
        Dialog reason = phone.dialog(10000);
        phone.run(100);
        ((EditText) reason.findViewById(R.id.editText_addFriendReason_name)).setText("通讯录好友");
        reason.findViewById(R.id.dialog_addFriendReason_confirm).performClick();
        View sent = phone.waitFor(() -> row(list, "李娜"), 10000);
        assertEquals("已发送", text(sent, R.id.textView_IVH_state));
        assertEquals(3, list.getChildCount());
        // The invited contact's number belongs to account 10002, so its acceptance is pushed last.
        EMServerPush.acceptInvitation("10002", ImSession.ME);
    }

    @Test
    public void aDeclinedRequestIsGoneFromTheImServer() throws Exception {
        EMServerPush.sendInvitation("10002", ImSession.ME, "你好");
        phone.run(100);
        Activity screen = phone.open(new Intent(RuntimeEnvironment.getApplication(), InvitedHistoryActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView_invitedHistory);
        // Once the list has two children, the request is at 0.
        View request = phone.waitFor(() -> list.getChildCount() == 2 ? list.getChildAt(0) : null, 10000);
        request.findViewById(R.id.textView_IIH_declined).performClick();
        phone.run(200);
        assertEquals("拒绝", text(list.getChildAt(0), R.id.textView_IVH_state));
        // Declining writes the declined state to the local store as well as to the row.
        assertEquals("拒绝", LocalStore.getInstance(screen).queryInvitedHistory(ImSession.ME).get("10002").get("state"));
        // Accepting the same invitation directly through the IM client has to throw, because
        // declining removed it from the server. The contact list stays empty.
        try {
            EMClient.getInstance().contactManager().acceptInvitation("10002");
            fail("the declined invitation is still pending");
        } catch (HyphenateException expected) {
            assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().isEmpty());
        }
    }

    /** The invitation row (above the separator) of the user with this nickname. */
    private static View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Requiring a visible state view limits the match to invitation rows.
            if (nickname.equals(text(row, R.id.textView_IIH_title)) && row.findViewById(R.id.textView_IVH_state).getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        // Returning null keeps a surrounding waitFor polling.
        return null;
    }

    private static String text(Object root, int id) {
        // A null root or a missing view reads as "", so waitFor lambdas can compare text before
        // the screen or dialog exists. Any root that is not an Activity or a Dialog is cast to
        // View.
        if (root == null) {
            return "";
        }
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static void addPhoneContact(long id, String name, String phone) {
        // This writes one raw_contacts row plus name and phone data rows that share contact_id,
        // which is the column Contacts.query filters data by.
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put("contact_id", id);
        resolver.insert(Uri.parse("content://com.android.contacts/raw_contacts"), raw);
        // These are the standard ContactsContract item types for a structured name and a phone
        // number. data1 carries the value.
        String[][] rows = {{"vnd.android.cursor.item/name", name}, {"vnd.android.cursor.item/phone_v2", phone}};
        for (String[] row : rows) {
            ContentValues data = new ContentValues();
            data.put("contact_id", id);
            data.put("mimetype", row[0]);
            data.put("data1", row[1]);
            resolver.insert(Uri.parse("content://com.android.contacts/data"), data);
        }
    }

    /** The phone's contacts: raw_contacts and data rows as inserted, data filtered by contact_id. */
    public static class Contacts extends ContentProvider {
        /**
         * Both tables are lists in insertion order. Nothing is ever removed, because delete and
         * update change nothing.
         */
        private final List<ContentValues> raw = new ArrayList<>();
        private final List<ContentValues> data = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = uri.getPath().endsWith("raw_contacts") ? raw : data;
            table.add(values);
            // The returned id is the table's new size, so ids count from 1 separately in each
            // table.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // raw_contacts returns every row. data returns only the rows whose contact_id equals
            // args[0] and ignores the selection text. For example, after contacts 1 and 2 are
            // added, args {"2"} yields the second contact's name and phone rows.
            boolean rawTable = uri.getPath().endsWith("raw_contacts");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rawTable ? raw : data) {
                // A data query needs args[0]: null args throws here.
                if (rawTable || row.getAsString("contact_id").equals(args[0])) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // A projected column that a row lacks comes back as null.
                        values[i] = row.getAsString(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
