/*
 * Covers an approver's and an applicant's work on missions against the test server: the detail
 * screen, approving one or several, forwarding, urging, voiding, and failed reloads or submits.
 * list opens a mission list of a given type, detail taps a row and waits for the step rows, and
 * explain fills in and commits the memo screen that a button opens, returning the dialog text.
 * Changes are checked by opening the lists again, since each submit alters server state that later
 * steps read. Tapping, waiting and reading dialogs use AssistListTest's static helpers.
 */
package cn.ixmetix.ghr.workplace.assist;

import static cn.ixmetix.ghr.workplace.assist.AssistListTest.dialogResult;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.rowTexts;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.screen;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.tap;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Mission detail, handling one or several missions, forwarding. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    /**
     * Drives the looper and opens screens; one per test.
     */
    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        // Lets pending UI work and requests settle before the server goes away.
        phone.run(100);
        TestServer.stop();
    }

    /**
     * The type extra chooses which list the screen shows, such as pending or own applications.
     */
    private Activity list(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionHandleActivity.class).putExtra("type", type);
        return phone.open(intent);
    }

    /** taps the list row with the title and waits for the detail to load */
    private Activity detail(Activity list, String title) {
        // lastIndexOf picks the last row carrying the title when several share it.
        RecyclerView rows = waitRows(phone, list, R.id.recyclerView_missionHandle_content, 1);
        rows.getChildAt(rowTexts(rows, R.id.textView_IAL_title).lastIndexOf(title)).performClick();
        Activity detail = phone.follow(list, 1000);
        // A detail counts as loaded once at least two step rows exist.
        waitRows(phone, detail, R.id.recyclerView_nameList_content, 2);
        return detail;
    }

    /** on the explain screen the button opened: types the memo, commits, gives the result dialog */
    private String explain(Activity from, int button, String memo) {
        // A button of 0 means the second person in the forward list, not a view id.
        if (button == 0) {
            ((RecyclerView) from.findViewById(R.id.recyclerView_missionForward_content)).getChildAt(1).performClick();
        } else {
            tap(phone, from.findViewById(button));
        }
        Activity explain = phone.follow(from, 1000);
        ((EditText) explain.findViewById(R.id.editText_missionExplain_memo)).setText(memo);
        tap(phone, explain.findViewById(R.id.textView_missionExplain_commit));
        String text = dialogResult(phone, 10000);
        // Waits for the explain screen to close after the result, so the next step starts from the
        // screen below it.
        phone.waitFor(() -> explain.isFinishing() ? true : null, 3000);
        return text;
    }

    @Test
    public void detailShowsFieldsAndStepsThenApproveMovesIt() {
        SignIn.as(phone, "13800000003", "888888");
        Activity detail = detail(list("待我办理"), "张伟的请假");
        String shown = screen(phone, detail);
        assertTrue(shown, shown.contains("请假类型 :  | 年假"));
        assertTrue(shown, shown.contains("请假事由 :  | 回老家办理证件"));
        assertTrue(shown, shown.contains("张伟 | 待审批 | 研发部"));
        assertTrue(shown, shown.contains("发起了申请") && shown.contains("待审批"));
        // Approving with a memo.
        String result = explain(detail, R.id.textView_missionDetail_deal, "同意请假");
        assertTrue(result, result.contains("处理成功"));
        Activity handled = list("待我办理");
        // In the handled list, the mission now shows the approval and the next pending approver.
        tap(phone, handled.findViewById(R.id.radioButton_finish));
        Activity after = detail(handled, "张伟的请假");
        shown = screen(phone, after);
        // The approver's step now shows the approve state followed by the memo.
        assertTrue(shown, shown.contains("王芳 | ") && shown.contains("同意 同意请假"));
        assertTrue(shown, shown.contains("刘洋") && shown.contains("待审批"));
    }

    @Test
    public void aFailedReloadLeavesNoRowsAndSaysWhy() throws Exception {
        SignIn.as(phone, "13800000003", "888888");
        Activity toMe = list("待我办理");
        // The first load succeeds before the server is replaced.
        waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 2);
        TestServer.start(); // the restarted server has lost the session, so it refuses the reload
        tap(phone, toMe.findViewById(R.id.radioButton_finish));
        assertTrue(dialogResult(phone, 10000).startsWith("登录已失效"));
        // After the refused reload the list is emptied; a wanted count of 0 only forces layout.
        assertEquals(0, waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 0).getChildCount());

        // With the server down, switching back to pending fails with the network message instead.
        TestServer.stop();
        tap(phone, toMe.findViewById(R.id.radioButton_handleMission_inRough));
        assertTrue(dialogResult(phone, 10000).startsWith("网络连接失败"));
    }

    @Test
    public void aSubmitThatCannotReachTheServerSaysSo() {
        SignIn.as(phone, "13800000003", "888888");
        Activity detail = detail(list("待我办理"), "张伟的请假");
        tap(phone, detail.findViewById(R.id.textView_missionDetail_deal));
        Activity explain = phone.follow(detail, 1000);
        // Stopped after the explain screen has opened, so only the commit fails.
        TestServer.stop();
        tap(phone, explain.findViewById(R.id.textView_missionExplain_commit));
        assertTrue(dialogResult(phone, 10000).startsWith("网络连接失败"));
    }

    @Test
    public void severalTickedMissionsAreApprovedInOneGo() {
        SignIn.as(phone, "13800000003", "888888");
        Activity toMe = list("待我办理");
        RecyclerView rows = waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 2);
        ((CompoundButton) rows.getChildAt(0).findViewById(R.id.checkbox_IAL)).setChecked(true);
        ((CompoundButton) toMe.findViewById(R.id.checkbox_handleMission_more)).setChecked(true);
        // Ticking the more checkbox shows a popup; the same popup is used again further down.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.textView_PMGM_dealS).performClick();
        // A single ticked row is not enough for batch handling.
        assertEquals("请选择多个处理内容", ShadowToast.getTextOfLatestToast());

        // a reload (here a switch to the handled missions and back) unticks every row
        ((CompoundButton) rows.getChildAt(1).findViewById(R.id.checkbox_IAL)).setChecked(true);
        tap(phone, toMe.findViewById(R.id.radioButton_finish));
        // An unchanging copy of rows, because the lambdas below need a variable that is not
        // reassigned, and rows is reassigned further down.
        RecyclerView shown = rows;
        phone.waitFor(() -> shown.getAdapter().getItemCount() == 1 ? true : null, 10000);
        tap(phone, toMe.findViewById(R.id.radioButton_handleMission_inRough));
        phone.waitFor(() -> shown.getAdapter().getItemCount() == 2 ? true : null, 10000);
        // The rows are laid out again after the reload before their checkboxes are read.
        rows = waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 2);
        assertFalse(((CompoundButton) rows.getChildAt(0).findViewById(R.id.checkbox_IAL)).isChecked());
        assertFalse(((CompoundButton) rows.getChildAt(1).findViewById(R.id.checkbox_IAL)).isChecked());

        ((CompoundButton) rows.getChildAt(0).findViewById(R.id.checkbox_IAL)).setChecked(true);
        ((CompoundButton) rows.getChildAt(1).findViewById(R.id.checkbox_IAL)).setChecked(true);
        // With both rows ticked, the batch action opens the explain screen.
        more.getContentView().findViewById(R.id.textView_PMGM_dealS).performClick();
        Activity explain = phone.follow(toMe, 1000);
        ((EditText) explain.findViewById(R.id.editText_missionExplain_memo)).setText("都同意");
        tap(phone, explain.findViewById(R.id.textView_missionExplain_commit));
        assertTrue(dialogResult(phone, 10000).startsWith("批量处理成功"));

        toMe = list("待我办理");
        tap(phone, toMe.findViewById(R.id.radioButton_finish));
        RecyclerView handled = waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 3);
        // Three handled missions in this order; one still shows as under review.
        assertEquals(List.of("李娜的报销", "张伟的请假", "张伟的报销"), rowTexts(handled, R.id.textView_IAL_title));
        assertEquals(List.of("已通过", "审批中", "已通过"), rowTexts(handled, R.id.textView_IAL_state));
    }

    @Test
    public void forwardToAColleagueMakesItTheirs() {
        // The approver signs in.
        SignIn.as(phone, "13800000003", "888888");
        Activity detail = detail(list("待我办理"), "李娜的报销");
        tap(phone, detail.findViewById(R.id.textView_missionDetail_forward));
        Activity forward = phone.follow(detail, 1000);
        RecyclerView people = waitRows(phone, forward, R.id.recyclerView_missionForward_content, 2);
        List<String> names = rowTexts(people, R.id.textView_IMF_name);
        // Two colleagues with their departments; the second one is used by explain(forward, 0,
        // ...).
        assertEquals(List.of("张伟", "刘洋"), names);
        assertEquals(List.of("研发部", "人事部"), rowTexts(people, R.id.textView_IMF_dept));

        String result = explain(forward, 0, "请刘洋处理");
        assertTrue(result, result.contains("已转交给刘洋"));
        // The explain screen's printed title names the person the mission is forwarded to.
        assertTrue(phone.screens().stream().anyMatch(s -> s.startsWith("[screen] MissionExplainActivity: 转办给 刘洋")));

        RecyclerView left = waitRows(phone, list("待我办理"), R.id.recyclerView_missionHandle_content, 1);
        // Only the other mission is left pending for this approver.
        assertEquals(List.of("张伟的请假"), rowTexts(left, R.id.textView_IAL_title));
    }

    @Test
    public void applicantUrgesThenVoidsAndAnApproverCannotHandleItAnyMore() {
        SignIn.as(phone, "13800000001", "123456");
        Activity detail = detail(list("我发起的"), "张伟的请假");
        String shown = screen(phone, detail);
        // The applicant's detail ends with comment, urge and void buttons.
        assertTrue(shown, shown.endsWith("评论 | 催办 | 作废"));
        assertTrue(explain(detail, R.id.textView_missionDetail_urg, "急").contains("已催办王芳"));
        // Voiding ends the application before any approver acts.
        assertTrue(explain(detail, R.id.textView_missionDetail_cancel, "不请了").contains("已作废"));

        SignIn.as(phone, "13800000003", "888888");
        // The approver opens the detail straight from an intent with the mission's extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("mission_id", "1").putExtra("type", "请假").putExtra("from", "待我办理").putExtra("applicant", "张伟");
        detail = phone.open(open);
        // Three step rows, the void step included with its memo.
        waitRows(phone, detail, R.id.recyclerView_nameList_content, 3);
        assertTrue(screen(phone, detail).contains("作废 不请了"));
        String result = explain(detail, R.id.textView_missionDetail_reject, "驳回");
        // Handling an ended application is refused.
        assertTrue(result, result.startsWith("该申请已结束"));
    }
}
