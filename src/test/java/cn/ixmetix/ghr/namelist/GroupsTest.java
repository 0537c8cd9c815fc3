/*
 * Drives the name list's group screens against the test IM server and checks what a signed-in
 * account 10001 sees and what the server then holds. Each test builds its groups on the server
 * through EMServerPush, opens the group list or group detail screen, waits for the rows or tiles
 * to load, and compares the screen's text with an expected " | "-joined line. Changes made on
 * screen are checked both on screen and on the server by polling it. The server is reset before
 * and after each test, so no group survives from one test to the next.
 */
package cn.ixmetix.ghr.namelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.homepage.conversation.ConversationActivity;
import cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity;
import cn.ixmetix.ghr.start.Phone;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMServerPush;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The name list's group jobs: my groups, and group settings (members, mute, name, description). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class GroupsTest {

    /**
     * A new Phone per test, so screens recorded by seen() belong to this test only.
     */
    private final Phone phone = new Phone();

    private final GHRApplication app = GHRApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        // Clearing the IM server before starting the test server means group ids and members only
        // come from this test's own setup calls.
        EMServerPush.resetServer();
        TestServer.start();
        NameListSession.signIn(phone, "13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Lets queued work finish while the server is still up, before it is stopped and cleared.
        phone.run(100);
        TestServer.stop();
        EMServerPush.resetServer();
    }

    /**
     * Records the view as a screen and returns the text of that last recorded screen, whose
     * visible texts the assertions below read joined by " | ".
     */
    private String seen(View view) {
        phone.print("now", view);
        List<String> screens = phone.screens();
        return screens.get(screens.size() - 1);
    }

    private void click(Activity activity, int id) {
        // Runs pending work first, so a click made right after a load meets the screen as it
        // stands after that load.
        phone.run(100);
        activity.findViewById(id).performClick();
    }

    /** The group as the IM server now holds it, checked until it fits. */
    private EMGroup server(String groupId, Predicate<EMGroup> fits) {
        // The group is fetched again on each poll until the predicate holds or 5000 ms pass. A
        // fetch that throws fails the test at once instead of being retried.
        return phone.waitFor(() -> {
            try {
                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                return fits.test(group) ? group : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 5000);
    }

    private List<String> members(String groupId) throws Exception {
        // Reads the first page of at most 20 member ids, starting from an empty cursor, straight
        // from the server rather than from the screen.
        return EMClient.getInstance().groupManager().fetchGroupMembers(groupId, "", 20).getData();
    }

    @Test
    public void myGroupsAreListedAndARowOpensTheGroupChat() throws Exception {
        // Account 10003 owns all three groups; only the first two include 10001, so only those two
        // may be listed for the signed-in user.
        EMServerPush.createGroup("10003", "周末聚餐", "", "10001");
        String project = EMServerPush.createGroup("10003", "项目组", "", "10001");
        EMServerPush.createGroup("10003", "别人的群", "", "10002");

        Activity list = phone.open(new Intent(app, GroupListActivity.class));
        View root = list.getWindow().getDecorView();
        // The second group's row is waited for before the screen is read, so the list is loaded
        // when it is recorded.
        assertNotNull(phone.waitFor(() -> NameListSession.find(root, "项目组"), 5000));
        String rows = seen(root);
        // Rows appear in creation order, and the group without 10001 must be absent.
        assertTrue(rows, rows.contains("周末聚餐 | 项目组") && !rows.contains("别人的群"));

        NameListSession.tap(root, "项目组");
        // The tap starts the chat screen rather than opening it here, so the started Intent is
        // read from the shadow.
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's target is the group id returned by createGroup, not the group's display name.
        assertEquals(project, chat.getStringExtra("toUserId"));
        // The default of 1 makes a missing extra fail this check, since the group chat type must
        // be 2.
        assertEquals(2, chat.getIntExtra("chatType", 1));
    }

    @Test
    public void withNoGroupTheListSaysSo() {
        // No group is created, so the empty-list dialog is expected instead of rows.
        phone.open(new Intent(app, GroupListActivity.class));
        Dialog dialog = NameListSession.dialogTitled(phone, app.getString(R.string.nameList_myGroup_noGroup));
        assertNotNull(dialog);
    }

    @Test
    public void groupSettingsShowMarksMuteAndChangeMembers() throws Exception {
        // The signed-in account 10001 owns this group, which starts with 10003 as its only other
        // member; 10003 is then made admin.
        String group = EMServerPush.createGroup("10001", "项目组", "", "10003");
        EMServerPush.addGroupAdmin("10001", group, "10003");
        // Account 10002 accepts 10001's invitation but is not a group member; it is the one chosen
        // on the add screen below.
        EMServerPush.sendInvitation("10001", "10002", "");
        EMServerPush.acceptInvitation("10002", "10001");

        ActivityController<GroupDetailActivity> controller = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("group_id", group)).setup();
        GroupDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();
        assertNotNull(phone.waitFor(() -> NameListSession.find(root, "王芳"), 5000));
        // Waiting for the admin's name only shows that loading has begun; the extra run lets the
        // rest of the grid fill before it is read.
        phone.run(300);
        String grid = seen(root);
        // Expected order: owner label, owner, admin label, admin, then the add and remove tiles.
        assertTrue(grid, grid.contains("群主 | 张伟 | 管理员 | 王芳 | 添加成员 | 移除成员"));

        click(detail, R.id.switch_groupSetting_silence);
        // The mute switch only sends a request, so the server is polled until the group shows as
        // blocked, then until the second click unblocks it.
        assertNotNull(server(group, EMGroup::isMsgBlocked));
        click(detail, R.id.switch_groupSetting_silence);
        assertNotNull(server(group, g -> !g.isMsgBlocked()));

        NameListSession.tap(root, "添加成员");
        Activity add = phone.follow(detail, 2000);
        // The detail screen is paused and stopped as if the add screen covered it, so the later
        // restart runs its return path.
        controller.pause().stop();
        assertNotNull(phone.waitFor(() -> NameListSession.find(add.getWindow().getDecorView(), "李娜"), 5000));
        NameListSession.tap(add.getWindow().getDecorView(), "李娜");
        Dialog added = NameListSession.dialogTitled(phone, app.getString(R.string.nameList_groupSetting_addSuccess));
        assertNotNull(added);
        // The member list is read from the server, so the add counts only if the server holds it.
        assertTrue(members(group).contains("10002"));
        add.finish();
        // Bringing the detail screen back must reload the grid, which now has the new member after
        // the admin.
        controller.restart().start().resume();
        assertNotNull(phone.waitFor(() -> NameListSession.find(root, "李娜"), 5000));
        phone.run(300);
        grid = seen(root);
        assertTrue(grid, grid.contains("群主 | 张伟 | 管理员 | 王芳 | 李娜 | 添加成员 | 移除成员"));

        NameListSession.tap(root, "移除成员");
        Activity sub = phone.follow(detail, 2000);
        String rows = seen(sub.getWindow().getDecorView());
        // The remove screen lists the admin and the plain member but not the owner, who is the
        // signed-in user.
        assertTrue(rows, rows.contains("王芳 | 李娜") && !rows.contains("张伟"));
        NameListSession.tap(sub.getWindow().getDecorView(), "李娜");
        Dialog removed = NameListSession.dialogTitled(phone, app.getString(R.string.nameList_groupSetting_subSuccess));
        assertNotNull(removed);
        assertFalse(members(group).contains("10002"));
        // After a successful removal the removed member's row must also leave the remove screen.
        assertTrue(NameListSession.find(sub.getWindow().getDecorView(), "李娜") == null);
    }

    @Test
    public void adminsComeBeforePlainMembersWhateverTheReplyOrder() throws Exception {
        // The accounts are asked, and answered, in the order 10002, 10001, 10003: the plain member
        // and the admin come before the owner.
        String group = EMServerPush.createGroup("10003", "项目组", "", "10001", "10002");
        // Account 10001 is made admin, so the grid must put it before 10002 even though 10002 is
        // answered first.
        EMServerPush.addGroupAdmin("10003", group, "10001");

        Activity detail = phone.open(new Intent(app, GroupDetailActivity.class).putExtra("group_id", group));
        View root = detail.getWindow().getDecorView();
        assertNotNull(phone.waitFor(() -> NameListSession.find(root, "李娜"), 5000));
        // Settles the grid after the last member's name shows, as in the settings test above.
        phone.run(300);
        String grid = seen(root);
        // Expected: the owner 10003, then admin 10001, then plain member 10002, then the two
        // action tiles.
        assertTrue(grid, grid.contains("群主 | 王芳 | 管理员 | 张伟 | 李娜 | 添加成员 | 移除成员"));
    }

    @Test
    public void groupNameAndDescriptionAreChangedThroughTheInputDialog() throws Exception {
        // Account 10001 owns the group and 10003 is a member. The group starts with a description
        // that both edits replace.
        String group = EMServerPush.createGroup("10001", "项目组", "旧的描述", "10003");
        Intent open = new Intent(app, GroupDetailActivity.class).putExtra("group_id", group);
        // Each pair holds a view id kept as text, parsed back before the click, and the text typed
        // into the input dialog.
        String[][] edits = {{"" + R.id.linearLayout_groupSetting_setName, "新项目组"},
                {"" + R.id.linearLayout_groupSetting_setDescription, "每周一例会"}};
        for (String[] edit : edits) {
            // A fresh detail screen is opened on each pass, because confirming the success dialog
            // finishes the screen.
            Activity detail = phone.open(open);
            assertNotNull(phone.waitFor(() -> NameListSession.find(detail.getWindow().getDecorView(), "王芳"), 5000));
            click(detail, Integer.parseInt(edit[0]));
            // The input dialog is waited for, then filled, and its confirm button is pressed once
            // the typed text has been handled.
            Dialog input = phone.dialog(2000);
            ((EditText) input.findViewById(R.id.editText_inputDialog_input)).setText(edit[1]);
            phone.run(100);
            input.findViewById(R.id.textView_inputDialog_confirm).performClick();
            Dialog result = NameListSession.dialogTitled(phone, app.getString(R.string.edit_success));
            assertNotNull(result);
            // Confirming the success dialog must finish the detail screen, which the next line
            // checks.
            result.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            assertTrue(detail.isFinishing());
        }
        // A predicate that always holds makes this a single fetch of the group as the server now
        // has it.
        EMGroup changed = server(group, g -> true);
        assertEquals("新项目组", changed.getGroupName());
        assertEquals("每周一例会", changed.getDescription());
        // A new detail screen must show both new values loaded from the server.
        Activity detail = phone.open(open);
        assertNotNull(phone.waitFor(() -> NameListSession.find(detail.getWindow().getDecorView(), "每周一例会"), 5000));
        assertNotNull(NameListSession.find(detail.getWindow().getDecorView(), "新项目组"));
    }
}
