/*
 * Tests three contact lists. The first is recent contacts, built from opened chats on the home
 * page's name-list tab. The second is company contacts, sorted by initial with a letter side bar
 * and a card for messaging. The third is the chat-server friend lists, whose card can call,
 * message and delete. setUp resets the chat push stub, starts the test server and signs in, and
 * tearDown reverses this. Rows are found with NameListSession.find, and whole screens are checked
 * as text dumps printed through phone; the failure tests stop the server before opening a screen
 * and expect the network-failure dialog.
 */
package cn.ixmetix.ghr.namelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.custom.sortlistview.SideBar;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMServerPush;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The name list's contact jobs: recent contacts, company contacts, my friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ContactsTest {

    private final Phone phone = new Phone();

    /**
     * Used to build intents and to read string resources for expected dialog titles.
     */
    private final GHRApplication app = GHRApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        // Resetting the stub keeps friendships from an earlier test out of this one.
        EMServerPush.resetServer();
        TestServer.start();
        NameListSession.signIn(phone, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Drains posted work so that no pending callback reaches the stopped server.
        phone.run(100);
        TestServer.stop();
        EMServerPush.resetServer();
    }

    /**
     * Prints the view into phone's screen log and returns that newest entry, a text dump the tests
     * search by order or by regex.
     */
    private String seen(String name, View view) {
        phone.print(name, view);
        List<String> screens = phone.screens();
        return screens.get(screens.size() - 1);
    }

    /** A tap as a user makes it: after the last one has settled (ButterKnife ignores taps within one frame). */
    private void click(Activity activity, int id) {
        phone.run(100);
        activity.findViewById(id).performClick();
    }

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    /**
     * Finds the vertical middle of the letter's band: with N equal bands over height h, band i
     * spans i·h/N to (i+1)·h/N, so y = (i + 0.5)·h/N; for example, index 2 of 10 letters on a
     * 500-pixel bar gives 125. A down event alone is enough to move the list.
     */
    private static void touchLetter(SideBar bar, String letter) {
        int index = java.util.Arrays.asList(SideBar.LETTERS).indexOf(letter);
        float y = (index + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    private static ListView innerList(View sticky) {
        // The sticky-header view holds its ListView as its first child.
        return (ListView) ((ViewGroup) sticky).getChildAt(0);
    }

    @Test
    public void recentContactsAreTheChatsOpenedAndCanBeSearchedAndOpened() {
        Intent chat = intent(ConversationActivity.class).putExtra("toUserId", "10003");
        // 10003 is opened first and 10002 last, with a looper run in between, so 10002's row
        // should come first, newest first.
        phone.open(chat).finish();
        phone.run(50);
        phone.open(intent(ConversationActivity.class).putExtra("toUserId", "10002")).finish();

        HomePageActivity home = (HomePageActivity) phone.open(intent(HomePageActivity.class));
        ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(2).performClick();
        View tab = phone.visibleFragment(home).getView();
        assertNotNull(phone.waitFor(() -> NameListSession.find(tab, "王芳"), 10000));
        String list = seen("recent", tab);
        // Besides the order, the row must show the contact's company name.
        assertTrue(list, list.indexOf("李娜") < list.indexOf("王芳") && list.contains("明德科技有限公司"));

        ((EditText) tab.findViewById(R.id.editText_nameList_query)).setText("王");
        // The lambda returns non-null only once the row that does not match the query has gone.
        assertNotNull(phone.waitFor(() -> NameListSession.find(tab, "李娜") == null ? "" : null, 5000));
        assertNotNull(NameListSession.find(tab, "王芳"));

        NameListSession.tap(tab, "王芳");
        // Tapping the row opens a conversation with the user behind it, 10003.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("toUserId"));
    }

    @Test
    public void aRecreatedHomePageRefreshesRecentContactsWhenTheirPageIsSelected() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        // The home is rebuilt before the chat is opened, so the recreated page must load recent
        // contacts when the tab is selected, not keep what it loaded at creation.
        controller.recreate();
        HomePageActivity home = controller.get();
        phone.open(intent(ConversationActivity.class).putExtra("toUserId", "10003")).finish();
        ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(2).performClick();
        View tab = phone.visibleFragment(home).getView();
        assertNotNull(phone.waitFor(() -> NameListSession.find(tab, "王芳"), 10000));
    }

    @Test
    public void companyContactsAreSortedByInitialJumpByLetterAndOpenACardToMessage() {
        Activity book = phone.open(intent(CompanyContactActivity.class));
        View sticky = book.findViewById(R.id.stickyHeaderLisView_companyContact);
        assertNotNull(phone.waitFor(() -> NameListSession.find(sticky, "王芳"), 10000));
        // Lets the section headers settle before the dump is taken.
        phone.run(500);
        String rows = seen("company", sticky);
        // Each section letter must precede its names, and the sections must run in alphabetical
        // order.
        assertTrue(rows, rows.matches(".*L.*李娜.*刘洋.*W.*王芳.*Z.*张伟.*"));

        ListView list = innerList(sticky);
        touchLetter((SideBar) book.findViewById(R.id.sidebar_companyContact), "Z");
        // Positions count contact rows only: two L rows come first, so W is at 2 and Z is at 3.
        assertEquals(3, list.getSelectedItemPosition());
        touchLetter((SideBar) book.findViewById(R.id.sidebar_companyContact), "W");
        assertEquals(2, list.getSelectedItemPosition());

        NameListSession.tap(sticky, "王芳");
        Activity card = phone.follow(book, 2000);
        // Waits for the card's e-mail detail to arrive from the server before reading the card.
        assertNotNull(phone.waitFor(() -> NameListSession.find(card.getWindow().getDecorView(), "wangfang@mingde.example"), 10000));
        String shown = seen("card", card.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王芳") && shown.contains("13800000003"));
        click(card, R.id.textView_companyContactInfo_sendMessage);
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals("10003", next.getStringExtra("toUserId"));
        // Sending a message from the card also closes the card.
        assertTrue(card.isFinishing());
    }

    @Test
    public void companyContactsThatCannotLoadSayTheNetworkFailedAndTheSideBarWaits() {
        TestServer.stop();
        Activity book = phone.open(intent(CompanyContactActivity.class));
        // The letter is touched while no rows exist; the failure dialog must still appear.
        touchLetter((SideBar) book.findViewById(R.id.sidebar_companyContact), "Z");
        assertNotNull(NameListSession.dialogTitled(phone, app.getString(R.string.net_work_fail)));
    }

    @Test
    public void friendListsThatCannotLoadSayTheNetworkFailed() {
        TestServer.stop();
        Class<?>[] screens = {MyContact2Activity.class, MyContactActivity.class};
        for (Class<?> screen : screens) {
            // Both friend screens are tried, and each must report the failure on its own.
            phone.open(intent(screen));
            assertNotNull(screen.getSimpleName(), NameListSession.dialogTitled(phone, app.getString(R.string.net_work_fail)));
        }
        // Now the chat server's contact list fails first.
        EMClient.getInstance().logout(false);
        for (Class<?> screen : screens) {
            phone.open(intent(screen));
            assertNotNull(screen.getSimpleName(), NameListSession.dialogTitled(phone, app.getString(R.string.net_work_fail)));
        }
    }

    @Test
    public void myFriendsReloadedTwiceAtOnceAreListedOnceAndLeaveNoLoadingDialog() throws Exception {
        // Makes two friends for the signed-in user on the chat server.
        befriend();
        ActivityController<MyContact2Activity> controller = Robolectric.buildActivity(MyContact2Activity.class,
                intent(MyContact2Activity.class)).setup();
        MyContact2Activity friends = controller.get();
        View sticky = friends.findViewById(R.id.stickyHeaderLisView_myContact2);
        assertNotNull(phone.waitFor(() -> NameListSession.find(sticky, "王芳"), 10000));
        // Away and back twice before either load answers.
        controller.pause().resume().pause().resume();
        // Gives every load started by the resumes time to answer.
        phone.run(1000);
        String rows = seen("friends", sticky);
        // The first and last index match only if the name appears once, so overlapping loads did
        // not double the list.
        assertEquals(rows, rows.indexOf("李娜"), rows.lastIndexOf("李娜"));
        // No dialog is left showing, so every loading dialog was dismissed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void myContactsAnsweredWhileTheScreenIsAwayAreShownOnReturn() throws Exception {
        befriend();
        ActivityController<MyContactActivity> controller = Robolectric.buildActivity(MyContactActivity.class,
                intent(MyContactActivity.class)).setup().pause().stop();
        MyContactActivity contacts = controller.get();
        // The fragment field being set shows that the answer arrived while the screen was stopped.
        assertNotNull(phone.waitFor(() -> contacts.contactListFragment, 10000));
        phone.run(300);
        controller.restart().start().resume();
        // After coming back, the friend loaded while the screen was away must be shown.
        assertNotNull(phone.waitFor(() -> NameListSession.find(contacts.getWindow().getDecorView(), "王芳"), 5000));
    }

    /**
     * For each friend, 10001 sends an invitation that the friend accepts, so both appear among
     * 10001's chat contacts.
     */
    private static void befriend() throws Exception {
        for (String friend : new String[]{"10003", "10002"}) {
            EMServerPush.sendInvitation("10001", friend, "");
            EMServerPush.acceptInvitation(friend, "10001");
        }
    }

    @Test
    public void myFriendsAreListedByInitialSearchedAndTheirCardCallsMessagesAndDeletes() throws Exception {
        befriend();
        Activity friends = phone.open(intent(MyContact2Activity.class));
        View sticky = friends.findViewById(R.id.stickyHeaderLisView_myContact2);
        assertNotNull(phone.waitFor(() -> NameListSession.find(sticky, "王芳"), 10000));
        phone.run(300);
        String rows = seen("friends", sticky);
        // In the dump, each section letter and its name are joined by " | ".
        assertTrue(rows, rows.matches(".*L \\| 李娜.*W \\| 王芳.*"));
        touchLetter((SideBar) friends.findViewById(R.id.sidebar_myContact2), "W");
        // W is at position 1 because one L row comes before it.
        assertEquals(1, innerList(sticky).getSelectedItemPosition());

        ((EditText) friends.findViewById(R.id.editText_myContact2_query)).setText("李");
        assertNotNull(phone.waitFor(() -> NameListSession.find(sticky, "王芳") == null ? "" : null, 5000));
        ((EditText) friends.findViewById(R.id.editText_myContact2_query)).setText("");
        assertNotNull(phone.waitFor(() -> NameListSession.find(sticky, "王芳"), 5000));

        NameListSession.tap(sticky, "李娜");
        Activity card = phone.follow(friends, 2000);
        phone.run(300);
        View view = card.getWindow().getDecorView();
        String shown = seen("card", view);
        assertTrue(shown, shown.contains("李娜") && shown.contains("13800000002") && shown.contains("lina@mingde.example"));
        // The permission is granted before the tap so that the call button can start ACTION_CALL.
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(card, R.id.textView_ehrContact_Call);
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        click(card, R.id.textView_ehrContact_sendMessage);
        assertEquals("10002", shadowOf(card).getNextStartedActivity().getStringExtra("toUserId"));
        // Sending a message finishes the card.
        assertTrue(card.isFinishing());

        NameListSession.tap(sticky, "李娜");
        card = phone.follow(friends, 2000);
        click(card, R.id.textView_ehrContact_delete);
        // Polls the chat server until 10002 is no longer a contact.
        assertNotNull(phone.waitFor(() -> isFriend("10002") ? null : "", 5000));
        android.app.Dialog done = NameListSession.dialogTitled(phone, app.getString(R.string.nameList_groupSetting_subSuccess));
        assertNotNull(done);
        done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the success dialog closes the card.
        assertTrue(card.isFinishing());
    }

    /**
     * Asks the chat server itself, and turns its checked exception into an AssertionError so a
     * failed lookup fails the test.
     */
    private static boolean isFriend(String user) {
        try {
            return EMClient.getInstance().contactManager().getAllContactsFromServer().contains(user);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
