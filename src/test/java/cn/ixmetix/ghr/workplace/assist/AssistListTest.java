/*
 * Checks the assist entry's grid of form types and its mission lists, and provides the static
 * helpers that ApplyFormTest and MissionTest import. waitRows forces layout while polling until
 * enough rows exist, rowTexts reads one text view from each laid-out row, tap clicks and then runs
 * the looper, and dialogResult polls the latest dialog until it no longer shows the loading title.
 * These helpers take the Phone as an argument, so each test class keeps its own instance.
 */
package cn.ixmetix.ghr.workplace.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;
import cn.ixmetix.ghr.workplace.AssistActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Form types and the mission lists of the assist entry. */
@RunWith(RobolectricTestRunner.class)
public class AssistListTest {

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
     * Reads only the rows that are laid out as children, not every adapter item, so callers lay
     * the list out first, for example through waitRows.
     */
    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static RecyclerView waitRows(Phone phone, Activity activity, int listId, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        phone.waitFor(() -> {
            // Layout is forced on every poll at 1080 × 4000 px, tall enough for all rows to become
            // children; otherwise the child count would stay 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= rows ? true : null;
        }, 10000);
        return list;
    }

    /** a tap, then the looper runs (ButterKnife's click handlers ignore a second tap until it has) */
    static void tap(Phone phone, View view) {
        view.performClick();
        phone.run(50);
    }

    /** prints the activity as it looks now and gives its texts */
    static String screen(Phone phone, Activity activity) {
        // The printed screen is the newest entry of phone.screens(), which is returned as its
        // texts.
        phone.print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        return phone.screens().get(phone.screens().size() - 1);
    }

    /** waits until the showing dialog's title is no longer the loading text; gives "title | content" */
    static String dialogResult(Phone phone, long timeoutMillis) {
        // The title text that a dialog shows while a request is still running.
        String loading = RuntimeEnvironment.getApplication().getString(R.string.network_loading);
        String text = phone.waitFor(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Keeps polling while no dialog exists or the latest one has been closed.
            if (dialog == null || !dialog.isShowing()) return null;
            String title = ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
            TextView content = (TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
            // An empty content gives "title | ".
            return title.equals(loading) ? null : title + " | " + content.getText();
        }, timeoutMillis);
        phone.dialog(0);
        // If waitFor gives null, String.valueOf turns it into the string "null", so callers fail
        // on an assertion rather than on a null reference.
        return String.valueOf(text);
    }

    @Test
    public void formTypesShowAsAGrid() {
        // The applicant signs in.
        SignIn.as(phone, "13800000001", "123456");
        Activity assist = phone.open(new Intent(RuntimeEnvironment.getApplication(), AssistActivity.class));
        RecyclerView grid = waitRows(phone, assist, R.id.recyclerView_assist, 3);
        // The three form types in server order.
        assertEquals(List.of("请假", "报销", "出差"), rowTexts(grid, R.id.textView_IA_name));

        // The second cell is the one expected to carry workflow id "2" into the form intent.
        grid.getChildAt(1).performClick();
        Intent form = phone.waitFor(() -> org.robolectric.Shadows.shadowOf(assist).getNextStartedActivity(), 1000);
        assertEquals("2", form.getStringExtra("apply_id"));
        assertEquals("报销", form.getStringExtra("title"));
    }

    @Test
    public void theMyMissionTextOpensMyMissions() {
        SignIn.as(phone, "13800000001", "123456");
        Activity assist = phone.open(new Intent(RuntimeEnvironment.getApplication(), AssistActivity.class));
        // The my-missions text opens the list of the user's own applications.
        tap(phone, assist.findViewById(R.id.textView_assist_myMission));
        Activity mine = phone.follow(assist, 1000);
        assertEquals("我发起的", ((TextView) mine.findViewById(R.id.textView_missionHandle_title)).getText().toString());
    }

    @Test
    public void listsToMeAndMineSwitchBetweenPendingAndHandled() {
        // The approver signs in.
        SignIn.as(phone, "13800000003", "888888");
        Activity assist = phone.open(new Intent(RuntimeEnvironment.getApplication(), AssistActivity.class));
        tap(phone, assist.findViewById(R.id.linearLayout_assist_beHandle));
        Activity toMe = phone.follow(assist, 1000);
        RecyclerView list = waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 2);
        assertEquals("待我办理", ((TextView) toMe.findViewById(R.id.textView_missionHandle_title)).getText().toString());
        // Two pending missions in this order, each with a visible checkbox for batch handling.
        assertEquals(List.of("李娜的报销", "张伟的请假"), rowTexts(list, R.id.textView_IAL_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox_IAL).getVisibility());

        // Switching to handled reloads the list; the adapter count is awaited, then the list is
        // laid out again so rowTexts sees the new rows.
        tap(phone, toMe.findViewById(R.id.radioButton_finish));
        phone.waitFor(() -> list.getAdapter().getItemCount() == 1 ? true : null, 10000);
        list.layout(0, 0, 1080, 4000);
        assertEquals(List.of("张伟的报销"), rowTexts(list, R.id.textView_IAL_title));
        assertEquals(List.of("已通过"), rowTexts(list, R.id.textView_IAL_state));
    }
}
