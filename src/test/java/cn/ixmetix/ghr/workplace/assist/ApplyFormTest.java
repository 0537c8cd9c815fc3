/*
 * Fills in application forms whose fields the server describes, and submits them or saves them as
 * drafts, with Robolectric against the test server. form opens the form screen and waits for the
 * server's fields to appear as label and input rows. input finds a row by its label, and pickDate
 * drives the date and time dialog. The tests then submit, attach a picture, or save and reopen a
 * draft, and check the result through other signed-in users' mission lists and detail screens.
 * Tapping, waiting for rows and reading dialogs use the static helpers of AssistListTest.
 */
package cn.ixmetix.ghr.workplace.assist;

import static cn.ixmetix.ghr.workplace.assist.AssistListTest.dialogResult;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.rowTexts;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.screen;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.tap;
import static cn.ixmetix.ghr.workplace.assist.AssistListTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.start.Phone;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** New applications through the form the server describes, and drafts. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFormTest {

    /**
     * Drives the looper and opens screens; one per test.
     */
    private final Phone phone = new Phone();

    /**
     * Holds the picture written in the first test and removes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
     * The workflow id goes in as apply_id, and the name serves as both type and title; the content
     * layout fills only after the server answers, hence the wait of up to 10000 ms followed by a
     * short run.
     */
    private Activity form(String wfId, String name) {
        Activity form = phone.open(new Intent(RuntimeEnvironment.getApplication(), ApplyFormActivity.class)
                .putExtra("apply_id", wfId).putExtra("type", name).putExtra("title", name));
        ViewGroup content = (ViewGroup) form.findViewById(R.id.linearLayout_applyForm_content);
        phone.waitFor(() -> content.getChildCount() > 0 ? true : null, 10000);
        phone.run(200);
        return form;
    }

    /** the input of the row whose label is the field name */
    private static View input(Activity form, String fieldCn) {
        // Each field row is a ViewGroup with the label at child 0 and the input at child 1; other
        // children are skipped, and an unknown label fails the test.
        ViewGroup content = (ViewGroup) form.findViewById(R.id.linearLayout_applyForm_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            if (row instanceof ViewGroup && ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().equals(fieldCn)) {
                return ((ViewGroup) row).getChildAt(1);
            }
        }
        throw new AssertionError("no row " + fieldCn);
    }

    /**
     * month is 1-based here (5 for the fifth month) and becomes the DatePicker's 0-based month;
     * the minute is always 0, and the dialog title must equal the field's label.
     */
    private void pickDate(Activity form, String fieldCn, int year, int month, int day, int hour) {
        input(form, fieldCn).performClick();
        phone.run(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(fieldCn, ((TextView) dialog.findViewById(R.id.textView_title)).getText().toString());
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
        time.setHour(hour);
        time.setMinute(0);
        tap(phone, dialog.findViewById(R.id.textView_dateTime_confirm));
    }

    /**
     * Opens the list of the user's own applications and waits until it has at least the given
     * number of rows laid out.
     */
    private RecyclerView mine(int rows) {
        Activity list = phone.open(new Intent(RuntimeEnvironment.getApplication(), MissionHandleActivity.class).putExtra("type", "我发起的"));
        return waitRows(phone, list, R.id.recyclerView_missionHandle_content, rows);
    }

    @Test
    public void newLeaveApplicationIsSubmittedToTheApprover() throws Exception {
        // The applicant signs in; the approver signs in further down.
        SignIn.as(phone, "13800000001", "123456");
        Activity form = form("1", "请假");
        ((Spinner) input(form, "请假类型")).setSelection(2);
        // The start and end times of the same day at 9 and 18 o'clock; the end field shows them in
        // the form "yyyy-MM-dd HH:mm".
        pickDate(form, "开始时间", 2017, 5, 2, 9);
        pickDate(form, "结束时间", 2017, 5, 2, 18);
        assertEquals("2017-05-02 18:00", ((TextView) input(form, "结束时间")).getText().toString());
        ((EditText) input(form, "请假天数")).setText("1");
        // Submitting without a reason gives a validation dialog with an empty content, hence the
        // trailing " | ".
        tap(phone, form.findViewById(R.id.textView_applyForm_apply));
        assertEquals("请假事由不能为空 | ", dialogResult(phone, 5000));
        // Dismissed, so the next dialogResult does not read this dialog again.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) input(form, "请假事由")).setText("看病");
        // The picture view starts a picker for a result; that start is answered by hand below.
        tap(phone, form.findViewById(R.id.xcRoundRectImageView_applyFrom));
        File picture = folder.newFile("note.png");
        // A 40 × 30 PNG with one coloured pixel, enough for ImageIO to decode it back to a
        // positive width.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff0000);
        ImageIO.write(image, "png", picture);
        Uri picked = Uri.parse("content://media/external/images/media/12");
        // Whenever the form opens the picked content uri, it reads the bytes of this file.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Answers the picker with RESULT_OK and the content uri, as a gallery would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        tap(phone, form.findViewById(R.id.textView_applyForm_apply));
        String result = dialogResult(phone, 10000);
        // The success text starts with a summary of the type and the applicant.
        assertTrue(result, result.startsWith("提交成功 | 申请类型 :请假 \n 申请人 :张伟"));
        // Confirming the success dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(form.isFinishing());

        // The approver's pending list, with the new application expected at row 0 of 3.
        SignIn.as(phone, "13800000003", "888888");
        Activity toMe = phone.open(new Intent(RuntimeEnvironment.getApplication(), MissionHandleActivity.class).putExtra("type", "待我办理"));
        RecyclerView rows = waitRows(phone, toMe, R.id.recyclerView_missionHandle_content, 3);
        rows.getChildAt(0).performClick();
        // Built from the intent that the row click started; the controller is kept so the screen
        // can later be paused and resumed.
        ActivityController<MissionDetailActivity> shownDetail =
                Robolectric.buildActivity(MissionDetailActivity.class, shadowOf(toMe).getNextStartedActivity()).setup();
        Activity detail = shownDetail.get();
        waitRows(phone, detail, R.id.recyclerView_nameList_content, 2);
        String shown = screen(phone, detail);
        // The spinner's index 2 shows as the third leave type; the times and the reason come back
        // as entered.
        assertTrue(shown, shown.contains("请假类型 :  | 病假 | 开始时间 :  | 2017-05-02 09:00 | 结束时间 :  | 2017-05-02 18:00 | 请假天数 :  | 1 | 请假事由 :  | 看病"));
        ViewGroup thumbnails = (ViewGroup) ((RecyclerView) detail.findViewById(R.id.recyclerView_nameList_content))
                .getChildAt(0).findViewById(R.id.linearLayout_IADP_attachments);
        // The first step shows one thumbnail, the picked picture.
        assertEquals(1, thumbnails.getChildCount());
        thumbnails.getChildAt(0).performClick();
        Intent attachment = shadowOf(detail).getNextStartedActivity();
        // The title is the uri's last segment, "12".
        assertEquals("12", attachment.getStringExtra("title"));
        // The content is an img tag; the regex keeps only its src.
        String url = attachment.getStringExtra("content").replaceAll("<img src=\"(.*)\"/>", "$1");
        // The file is stored under the server's base url, which the application holds as ehr_url,
        // followed by files/apply/.
        assertTrue(url, url.startsWith(((GHRApplication) RuntimeEnvironment.getApplication()).getUserInfo("ehr_url") + "files/apply/"));
        // Downloading and decoding the url proves that real image bytes were stored.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(ImageIO.read(in).getWidth() > 0);
        }

        // back on the detail after approving, each step shows its own attachments or text
        tap(phone, detail.findViewById(R.id.textView_missionDetail_deal));
        Activity explain = phone.follow(detail, 1000);
        ((EditText) explain.findViewById(R.id.editText_missionExplain_memo)).setText("好");
        tap(phone, explain.findViewById(R.id.textView_missionExplain_commit));
        assertTrue(dialogResult(phone, 10000).startsWith("处理成功"));
        // Pause and resume make the detail load again, now with a third step.
        shownDetail.pause().resume();
        RecyclerView steps = waitRows(phone, detail, R.id.recyclerView_nameList_content, 3);
        assertEquals(1, ((ViewGroup) steps.getChildAt(0).findViewById(R.id.linearLayout_IADP_attachments)).getChildCount());
        assertEquals(0, ((ViewGroup) steps.getChildAt(1).findViewById(R.id.linearLayout_IADP_attachments)).getChildCount());
        TextView approved = (TextView) steps.getChildAt(1).findViewById(R.id.textView_IADP_state);
        assertEquals(View.VISIBLE, approved.getVisibility());
        // Whitespace runs are collapsed, so line breaks in the state text do not matter.
        assertEquals("同意 好", approved.getText().toString().replaceAll("\\s+", " "));

        // a row reused for another step shows that step's own attachments and text
        RecyclerView.ViewHolder reused = steps.getChildViewHolder(steps.getChildAt(0));
        // Binding row 0's holder to position 1 checks that the binding clears the previous step's
        // thumbnails and shows the state text.
        steps.getAdapter().bindViewHolder(reused, 1);
        assertEquals(0, ((ViewGroup) reused.itemView.findViewById(R.id.linearLayout_IADP_attachments)).getChildCount());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.textView_IADP_state).getVisibility());
    }

    @Test
    public void aDraftThatCannotReachTheServerSaysSo() {
        SignIn.as(phone, "13800000001", "123456");
        Activity form = form("2", "报销");
        ((EditText) input(form, "报销金额")).setText("88");
        // The form is complete, so the only failure left is the network.
        pickDate(form, "发生日期", 2017, 4, 20, 12);
        // Stopped after the form has loaded, so only the save request fails.
        TestServer.stop();
        tap(phone, form.findViewById(R.id.textView_applyForm_saveDraft));
        assertTrue(dialogResult(phone, 10000).startsWith("网络连接失败"));
    }

    @Test
    public void partialDraftIsSavedReopenedAndSubmitted() {
        SignIn.as(phone, "13800000001", "123456");
        Activity form = form("2", "报销");
        // Even a draft needs the amount, so the first save is refused.
        tap(phone, form.findViewById(R.id.textView_applyForm_saveDraft));
        assertEquals("报销金额不能为空 | ", dialogResult(phone, 5000));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) input(form, "报销金额")).setText("88");
        pickDate(form, "发生日期", 2017, 4, 20, 12);
        tap(phone, form.findViewById(R.id.textView_applyForm_saveDraft));
        String result = dialogResult(phone, 10000);
        // The second save, with the amount and date filled in, succeeds.
        assertTrue(result, result.startsWith("草稿已保存"));

        RecyclerView rows = mine(3);
        // The draft heads the list under a title built from the applicant's name and the type.
        assertEquals("张伟的报销", rowTexts(rows, R.id.textView_IAL_title).get(0));
        assertEquals("草稿", rowTexts(rows, R.id.textView_IAL_state).get(0));
        Activity list = (Activity) rows.getContext();
        rows.getChildAt(0).performClick();
        // Opening a draft gives the form again, and the wait below is the same one that form()
        // does.
        Activity draft = phone.follow(list, 1000);
        ViewGroup content = (ViewGroup) draft.findViewById(R.id.linearLayout_applyForm_content);
        phone.waitFor(() -> content.getChildCount() > 0 ? true : null, 10000);
        phone.run(200);
        // On a draft the save-draft button becomes a delete button.
        assertEquals("删除", ((TextView) draft.findViewById(R.id.textView_applyForm_saveDraft)).getText().toString());
        assertEquals("88", ((EditText) input(draft, "报销金额")).getText().toString());
        ((EditText) input(draft, "费用说明")).setText("打车");
        tap(phone, draft.findViewById(R.id.textView_applyForm_apply));
        result = dialogResult(phone, 10000);
        // Either success wording is accepted.
        assertTrue(result, result.startsWith("修改成功") || result.startsWith("编辑成功"));

        rows = mine(3);
        // After submission the former draft is under review.
        assertEquals("审批中", rowTexts(rows, R.id.textView_IAL_state).get(0));
    }
}
