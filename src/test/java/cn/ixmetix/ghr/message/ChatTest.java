/*
 * Runs IM flows against the test server's IM side. ImSession.logIn prepares the logged-in user,
 * with an IM login only when its flag is true. EMServerPush plays the other user or the server,
 * sending messages, invitations and acceptances to ImSession.ME. Phone opens screens and waits for
 * asynchronous results. Each test checks both what the screens show and what the IM client holds,
 * and every screen is closed before the server stops.
 */
package cn.ixmetix.ghr.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.homepage.conversation.AddFriendActivity;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.namelist.GroupListActivity;
import cn.ixmetix.ghr.start.AppStart;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMServerPush;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** IM login at start, the message tab, a chat and a group made from the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        phone.closeAll();
        TestServer.stop();
    }

    @Test
    public void startSignsTheLoggedInUserIntoTheIm() {
        ImSession.logIn(phone, false);
        // false leaves the IM logged out, so only the start path can make ME the current user.
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        AppStart.home(phone);
        assertEquals(ImSession.ME, phone.waitFor(EMClient.getInstance()::getCurrentUser, 10000));
    }

    @Test
    public void messageTabListsSystemRowsAndConversationsAndOpensTheChat() throws Exception {
        ImSession.logIn(phone, true);
        // Pushed before the home page opens; the list must still show it, with an unread count of
        // 1.
        EMServerPush.sendTextMessage("10002", ImSession.ME, "明天开会");
        Activity home = phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        phone.run(300);
        // texts gathers every TextView's text under the system-items layout, so the check does not
        // depend on how the three rows are nested.
        String system = texts(home.findViewById(R.id.linearLayout_message_systemItems));
        assertTrue(system, system.contains("官方小秘书") && system.contains("企业小助手") && system.contains("新的朋友"));
        // The list may not exist or be filled at first, so the lambda returns null until it has
        // exactly one row.
        ListView list = phone.waitFor(() -> {
            ListView l = home.findViewById(R.id.ease_list);
            return l != null && l.getCount() == 1 ? l : null;
        }, 10000);
        // Builds the row from the adapter directly instead of reading a laid-out child.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("明天开会", ((TextView) row.findViewById(R.id.ease_row_conversation_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.ease_row_conversation_unread)).getText().toString());

        list.performItemClick(row, 0, 0);
        Activity chat = phone.follow(home, 10000);
        assertTrue(chat instanceof ConversationActivity);
        // The last recorded screen is the chat, and its recorded text must include the pushed
        // message.
        assertTrue(phone.screens().get(phone.screens().size() - 1).contains("明天开会"));
    }

    @Test
    public void chatShowsHistorySendsAndReceivesAndTitleOpensTheProfile() throws Exception {
        ImSession.logIn(phone, true);
        // The invitation and acceptance make 10002 a friend before any message arrives, so the
        // profile opened at the end must hide its add-friend button.
        EMServerPush.sendInvitation(ImSession.ME, "10002", "");
        EMServerPush.acceptInvitation("10002", ImSession.ME);
        EMServerPush.sendTextMessage("10002", ImSession.ME, "在吗");
        Activity chat = phone.open(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("toUserId", "10002"));
        ListView messages = chat.findViewById(R.id.ease_chat_messages);
        // Only the message pushed before opening is in the history.
        assertEquals(1, messages.getCount());

        ((EditText) chat.findViewById(R.id.ease_chat_input)).setText("在的");
        chat.findViewById(R.id.ease_chat_send).performClick();
        EMServerPush.sendTextMessage("10002", ImSession.ME, "好的");
        // One sent and one received message join the single earlier one, giving three.
        phone.waitFor(() -> messages.getCount() == 3 ? true : null, 10000);
        assertEquals("好的", ((EMTextMessageBody) ((com.hyphenate.chat.EMMessage) messages.getItemAtPosition(2)).getBody()).getMessage());
        // Checks the IM conversation itself, so the sent text is confirmed as stored at index 1,
        // before the received reply.
        assertEquals("在的", ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("10002")
                .getAllMessages().get(1).getBody()).getMessage());

        chat.findViewById(R.id.ease_chat_title).performClick();
        Activity profile = phone.follow(chat, 10000);
        assertTrue(profile instanceof AddFriendActivity);
        TextView send = profile.findViewById(R.id.textView_otherInfo_sendMessage);
        // The name is read only after the send button becomes visible.
        phone.waitFor(() -> send.getVisibility() == View.VISIBLE ? true : null, 10000);
        assertEquals("李娜", ((TextView) profile.findViewById(R.id.textView_otherInfo_nickName)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.textView_otherInfo_addFriend).getVisibility());
    }

    @Test
    public void groupMadeFromTheMessageTabIsInTheGroupListAndOpensItsChat() throws Exception {
        ImSession.logIn(phone, true);
        Activity home = phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        phone.run(300);
        home.findViewById(R.id.imageView_message_add).performClick();
        phone.run(100);
        // The add button opens a popup window, not an activity; Robolectric's latest popup gives
        // access to its content view.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.textView_popupMessage_createGroup).performClick();
        Dialog dialog = phone.dialog(2000);
        ((EditText) dialog.findViewById(R.id.editText_createGroup_name)).setText("项目组");
        ((EditText) dialog.findViewById(R.id.editText_createGroup_DESC)).setText("新项目讨论");
        dialog.findViewById(R.id.dialog_createGroup_confirm).performClick();
        // Asks the IM server for joined groups until one exists; the lambda cannot throw a checked
        // exception, so one is wrapped and fails the test.
        List<EMGroup> groups = phone.waitFor(() -> {
            try {
                List<EMGroup> joined = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                return joined.isEmpty() ? null : joined;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
        assertNotNull(groups);
        assertEquals("项目组", groups.get(0).getGroupName());
        assertEquals("新项目讨论", groups.get(0).getDescription());
        assertEquals(ImSession.ME, groups.get(0).getOwner());

        Activity list = phone.open(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView_groupList_content);
        // RecyclerView children exist only after layout, so the lambda waits for the single row.
        View row = phone.waitFor(() -> rows.getChildCount() == 1 ? rows.getChildAt(0) : null, 10000);
        assertEquals("项目组", ((TextView) row.findViewById(R.id.textView_IGL_name)).getText().toString());
        row.performClick();
        Activity chat = phone.follow(list, 10000);
        assertEquals("项目组", ((TextView) chat.findViewById(R.id.ease_chat_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.ease_chat_input)).setText("大家好");
        chat.findViewById(R.id.ease_chat_send).performClick();
        // A new group chat has no history, so the sent message is the only entry.
        assertEquals(1, ((ListView) chat.findViewById(R.id.ease_chat_messages)).getCount());
        chat.findViewById(R.id.ease_chat_title).performClick();
        // In a group chat the title opens the group details with the group's id, not a profile.
        Intent details = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(groups.get(0).getGroupId(), details.getStringExtra("group_id"));
    }

    /** The texts inside a view, joined. */
    static String texts(View view) {
        // Depth first: each TextView adds its text followed by |, e.g. a layout holding TextViews
        // A and B gives A|B|. Other views add nothing themselves, but their children are still
        // visited.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
