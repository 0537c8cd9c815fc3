/*
 * Checks the integrated query screens end to end under Robolectric against a locally started test
 * server. The server is started and the user signed in before each test, and the server is stopped
 * after it. Each test opens a screen through the shared Phone and waits for its loading dialog to
 * close. It then compares the rendered calendar marks, list rows and day dialogs with values
 * worked out from day offsets relative to today. The private helpers at the bottom find a calendar
 * cell by arithmetic from the Monday that starts the month grid, flatten list rows into
 * space-joined texts, and wait on the latest dialog. Tests that need a failure stop the server
 * first so the screen's requests fail.
 */
package cn.ixmetix.ghr.workplace.integrated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.SignIn;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.custom.MyVacationView;
import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The integrated query as zhangwei (13800000001) uses it against the server replacement,
 * whose data file dates his records relative to today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IntegratedQueryTest {

    /**
     * JUnit builds a new instance for every test, so each test gets a fresh Phone whose printed
     * screens and opened controllers start empty.
     */
    private final Phone phone = new Phone();
    /**
     * Read once per test so every expected date in a test derives from the same day.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void signIn() throws Exception {
        // The server has to be running before signing in; stopServer stops it after every test.
        TestServer.start();
        SignIn.as(phone, "13800000001", "123456");
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    @Test
    public void workplaceEntryOpensTheMenuAndItsFiveScreens() {
        // The home page is opened by intent rather than through the launcher and splash; child 1
        // of the tab host is its second tab.
        AppCompatActivity home = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        ((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(1).performClick();
        // visibleFragment runs 200 ms of looper time first, so the tab switch has taken effect
        // before the fragment's view is searched.
        phone.visibleFragment(home).getView().findViewById(R.id.linearLayout_workplace_search_overall).performClick();
        // Waits up to 2 s for the home page to start another activity, then opens it.
        Activity menu = phone.follow(home, 2000);
        assertTrue(menu instanceof IntegratedActivity);

        // entries and screens are parallel arrays: tapping entries[i] must start screens[i], so
        // both must keep the same order.
        int[] entries = {R.id.linearLayout_integrated_myAttendance, R.id.linearLayout_integrated_signHistory,
                R.id.linearLayout_integrated_myVacation, R.id.linearLayout_integrated_myPay, R.id.linearLayout_integrated_myScheduling};
        Class<?>[] screens = {MyAttendanceActivity.class, CheckInHistoryActivity.class, MyVacationActivity.class,
                MyPayActivity.class, MySchedulingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Lets a posted task run before each tap; per the note at the end of this test, a tap
            // before that would be ignored.
            phone.run(50);
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the recorded intent, so each pass sees only what its
            // own tap started; the started screen is only checked, never opened.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        phone.run(50);
        menu.findViewById(R.id.imageView_integrated_back).performClick();
        assertTrue(menu.isFinishing());
        phone.run(50); // ButterKnife re-arms its one static click gate in a post; a test that ends before it leaves every later click dead
    }

    /** zhangwei's attendance in data.json: day offset, type, detail, elapsed time, unit */
    private static final Object[][] ATTENDANCE = {
            {-12, "请假", "事假 1 天", 1.0, "天"}, {-8, "迟到", "迟到 12 分钟", 0.0, null},
            {-5, "加班", "加班 2.5 小时", 2.5, "小时"}, {-3, "出差", "上海客户拜访", 1.0, "天"},
            {-2, "早退", "早退 20 分钟", 0.0, null}, {-1, "未刷卡", "上班未刷卡", 0.0, null}, {-1, "补签", "补签上班卡", 0.0, null}};

    @Test
    public void attendanceMarksTheMonthTotalsItShowsADayAndReloadsOnPaging() {
        // open waits for the first load's dialog to close before the calendar is read.
        Activity screen = open(MyAttendanceActivity.class);
        CollapseCalendarView calendar = screen.findViewById(R.id.calendarView_myAttendance);
        YearMonth month = YearMonth.from(today);
        LocalDate yesterday = today.minusDays(1);
        // Two pages: the current month, then the previous one after the calendar header's first
        // child is tapped at the end of each pass.
        for (int page = 0; page < 2; page++) {
            Map<LocalDate, String> marks = new LinkedHashMap<>();
            List<String> totals = new ArrayList<>();
            for (Object[] a : ATTENDANCE) {
                LocalDate day = today.plusDays((Integer) a[0]);
                // Records outside the page's month are skipped; on the 3rd of a month, for
                // example, the -5 overtime record is expected only on the previous page.
                if (!YearMonth.from(day).equals(month)) continue;
                // Keyed by day, so when two records share offset -1 the later put wins: the last
                // such record in ATTENDANCE gives the expected mark.
                marks.put(day, (String) a[1]);
                String unit = (String) a[4];
                // Worked example: the leave record of 1.0 day becomes 1.0 × 24 = "24.00" hours,
                // and the overtime of 2.5 hours stays "2.50". Records with no unit count as "1"
                // occurrence with the count unit instead of hours.
                totals.add((unit == null ? "1" : String.format("%.2f", (Double) a[3] * (unit.equals("天") ? 24 : 1)))
                        + " " + a[1] + "/" + (unit == null ? "次" : "小时"));
            }
            // Every day of the month is checked, so a day with no record must show an empty mark,
            // not just the marked days a correct one.
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                assertEquals(d.toString(), marks.getOrDefault(d, ""), mark(calendar, month, d));
            }
            // Compared as sets, so row order does not matter, but two identical total rows in one
            // month would collapse into one.
            assertEquals(new TreeSet<>(totals), new TreeSet<>(rows(screen.findViewById(R.id.recyclerView_myAttendance))));

            // The day dialog is checked only on the page that holds yesterday; on the 1st that is
            // the second page.
            if (YearMonth.from(yesterday).equals(month)) {
                cell(calendar, month, yesterday).performClick();
                Dialog day = phone.dialog(1000);
                assertEquals(yesterday.toString(), text(day, cn.pedant.SweetAlert.R.id.title_text));
                // The dialog lists both of yesterday's records in array order, joined by a
                // newline, although the calendar mark shows only one.
                assertEquals("上班未刷卡\n补签上班卡", text(day, cn.pedant.SweetAlert.R.id.content_text));
                day.dismiss();
            }
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
            // The month is stepped back only after the tap, so the next pass computes its
            // expectations for the month now shown.
            month = month.minusMonths(1);
            // loaded takes whatever dialog is latest when it is called, so it must come after the
            // tap that starts the reload.
            loaded();
        }
    }

    @Test
    public void attendanceDayTappedAfterAFailedLoadShowsNoData() {
        // With the server down, the screen's first load fails.
        TestServer.stop();
        // Opened with phone.open rather than open(), because open() waits for the loading dialog
        // to close, not to turn into the failure.
        Activity screen = phone.open(new Intent(RuntimeEnvironment.getApplication(), MyAttendanceActivity.class));
        failed();
        // Even with nothing loaded, tapping today's cell still opens the day dialog, which then
        // shows the no-data text.
        cell(screen.findViewById(R.id.calendarView_myAttendance), YearMonth.from(today), today).performClick();
        Dialog day = phone.dialog(1000);
        assertEquals(today.toString(), text(day, cn.pedant.SweetAlert.R.id.title_text));
        assertEquals("暂无数据", text(day, cn.pedant.SweetAlert.R.id.content_text));
    }

    @Test
    public void checkInHistoryGroupsClocksByMonthAndQueriesThePickedRange() {
        Activity screen = open(CheckInHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView_myCheckInHistory);
        // The oldest clock in the data is 36 days back; the list starts with its "yyyy-MM" header
        // (substring(0, 7)) and then its day row.
        LocalDate oldest = today.minusDays(36);
        assertEquals(Arrays.asList(oldest.toString().substring(0, 7), row(oldest, "08:55")), rows(list).subList(0, 2));

        // the last day of a month and the first of the next, each with one clock
        LocalDate first = today.minusDays(5).withDayOfMonth(1);
        // first is the 1st of the month that holds the day five days back, so first and the day
        // before it are both in the past and in different months.
        LocalDate last = first.minusDays(1);
        // Opens the range picker; pick expects the start-date dialog first and the end-date dialog
        // after it.
        screen.findViewById(R.id.imageView_myCheckInHistory_date).performClick();
        pick(last, "开始日期");
        // Gives the start dialog time to close, so the next pick finds the end-date dialog as the
        // showing one rather than the old one.
        phone.run(300);
        pick(first, "结束日期");
        // Confirming the end date starts the query, and its loading dialog is what loaded waits
        // on.
        loaded();
        // The range spans two months, so each month gets its own header row ahead of its single
        // clock row.
        assertEquals(Arrays.asList(last.toString().substring(0, 7), row(last, "08:55"), first.toString().substring(0, 7), row(first, "08:55")),
                rows(list));
    }

    @Test
    public void vacationShowsTheYearsDaysAndTheGauge() {
        Activity screen = open(MyVacationActivity.class);
        // Runs 2.5 s more after the load before the texts and the gauge are read.
        phone.run(2500);
        assertEquals("3", text(screen, R.id.textView_myVacation_leaveDays));
        assertEquals("7", text(screen, R.id.textView_myVacation_surplus));
        assertEquals("10", text(screen, R.id.textView_myVacation_total));
        assertEquals("有效期：" + today.getYear() + "-01-01-" + today.getYear() + "-12-31", text(screen, R.id.textView_myVacation_rank));
        MyVacationView gauge = screen.findViewById(R.id.myVacationView);
        // The gauge's proportion is remaining over total, 7 / 10 = 0.7; it is read by reflection
        // from the private field.
        assertEquals(0.7f, (float) ReflectionHelpers.getField(gauge, "proportion"), 0.001f);
        // The latest dialog, the loading one, must have closed, so no error dialog replaced it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payListsThePickedMonthsAndOpensAMonthsDetail() {
        // Opened without waiting for a load, because the screen starts on the password form.
        AppCompatActivity screen = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), MyPayActivity.class));
        YearMonth lastMonth = YearMonth.from(today).minusMonths(1);
        screen.findViewById(R.id.imageView_myPay_datePick).performClick();
        // Start two months back and end one month back; the range is confirmed, then the correct
        // password runs the query.
        pick(today.minusMonths(2), "开始日期");
        phone.run(300);
        pick(today.minusMonths(1), "结束日期");
        query(screen, "666666");
        loaded();
        RecyclerView list = screen.findViewById(R.id.recyclerView_myPayList);
        // Newest month first: last month, then the one before it, both with the same gross and
        // net.
        assertEquals(Arrays.asList(pay(lastMonth), pay(lastMonth.minusMonths(1))), rows(list));

        // Tapping the first row, last month, starts the detail activity that follow opens.
        list.getChildAt(0).performClick();
        Activity detail = phone.follow(screen, 1000);
        loaded();
        assertEquals(lastMonth + "工资明细", text(detail, R.id.textView_myPayDetail_title));
        List<String> lines = rows(detail.findViewById(R.id.recyclerView_myPayDetail_content));
        // Ten detail lines: the first is the basic pay and the last is the net pay, which matches
        // the list's net.
        assertEquals(10, lines.size());
        assertEquals("基本工资 9000.00", lines.get(0));
        assertEquals("实发工资 10299.50", lines.get(9));
    }

    @Test
    public void payPasswordRefusedWhenShortOrWrong() {
        AppCompatActivity screen = (AppCompatActivity) phone.open(new Intent(RuntimeEnvironment.getApplication(), MyPayActivity.class));
        // Five digits are refused locally with a toast, and the form fragment stays the visible
        // one.
        query(screen, "66666");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.visibleFragment(screen) instanceof MyPayQueryFragment);

        // Six digits pass the length check but the server refuses them.
        query(screen, "123456");
        // Polls the latest dialog's title, because the loading dialog comes first and only a later
        // dialog carries the error; text gives null while no dialog exists.
        Dialog error = phone.waitFor(() -> "薪资查询密码错误".equals(text(ShadowDialog.getLatestDialog(), cn.pedant.SweetAlert.R.id.title_text))
                ? ShadowDialog.getLatestDialog() : null, 5000);
        assertNotNull(error);
        assertTrue(error.isShowing());
        // No pay rows are shown after the refusal.
        assertEquals(0, rows(screen.findViewById(R.id.recyclerView_myPayList)).size());
    }

    @Test
    public void payListFailingAfterTheScreenIsLeftDoesNotCrash() {
        // Built directly instead of through phone.open so the test holds the controller and can
        // destroy the screen itself; setup runs it up to resumed.
        ActivityController<MyPayActivity> controller = Robolectric.buildActivity(MyPayActivity.class).setup();
        View form = phone.visibleFragment(controller.get()).getView();
        // Stopped after the form is shown, so the list request that the query starts fails.
        TestServer.stop();
        ((EditText) form.findViewById(R.id.editText_payQuery_pwd)).setText("666666");
        form.findViewById(R.id.textView_payQuery_query).performClick();
        controller.get().getSupportFragmentManager().executePendingTransactions(); // the list's request starts
        // The screen is destroyed while the request is still in flight, so its failure arrives
        // after the screen has gone.
        controller.pause().stop().destroy();
        // Rx hands a callback's crash to the main thread's uncaught-exception handler
        List<Throwable> crashes = new ArrayList<>();
        // The previous handler is restored in finally, so later tests on this thread keep it.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // One second of looper time for the failure to come back and its callback to run.
            phone.run(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Compared with an empty list rather than asserting emptiness, so a failure prints the
        // collected crashes.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void schedulingFailureShowsTheNetworkFailure() {
        // With no server, the schedule load must end in the network failure dialog.
        TestServer.stop();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MySchedulingActivity.class));
        failed();
    }

    @Test
    public void schedulingMarksTheMonthsShiftsAndShowsADaysTimes() {
        Activity screen = open(MySchedulingActivity.class);
        CollapseCalendarView calendar = screen.findViewById(R.id.calenderView_myScheduling);
        // Month-day strings of the days expected to be marked as holidays in any year.
        List<String> holidays = Arrays.asList("01-01", "05-01", "10-01", "10-02", "10-03");
        YearMonth month = YearMonth.from(today);
        for (int page = 0; page < 2; page++) {
            // Indexed by type: 0 workday, 1 holiday, 2 weekend day.
            int[] counts = new int[3];
            LocalDate workday = null;
            for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
                // Holidays are checked first, so a holiday on a weekday or weekend counts only as
                // a holiday; otherwise Monday to Friday (values 1 to 5) are workdays.
                int type = holidays.contains(d.toString().substring(5)) ? 1 : d.getDayOfWeek().getValue() <= 5 ? 0 : 2;
                counts[type]++;
                // Keeps the month's first workday, which is tapped below.
                if (type == 0 && workday == null) workday = d;
                // The expected mark is the single character at index type; type 1 picks the middle
                // one.
                assertEquals(d.toString(), "班节假".substring(type, type + 1), mark(calendar, month, d));
            }
            // Worked example: a 31-day month starting on a Monday with none of the holidays gives
            // 23 workdays, 0 holidays and 8 weekend days.
            assertEquals(Arrays.asList(counts[0] + " 工作日/天", counts[1] + " 节日/天", counts[2] + " 假日/天"),
                    rows(screen.findViewById(R.id.recyclerView_mYScheduling)));

            // Every month has weekdays that are not holidays, so workday is set by now.
            cell(calendar, month, workday).performClick();
            Dialog day = phone.dialog(1000);
            assertEquals(workday.toString(), text(day, cn.pedant.SweetAlert.R.id.title_text));
            assertEquals("上班时间:09:00 休息时间:12:00-13:00\n 下班时间:18:00", text(day, cn.pedant.SweetAlert.R.id.content_text));
            day.dismiss();
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
            // Pages forward via the header's third child, then moves the expected month along with
            // it.
            month = month.plusMonths(1);
            loaded();
        }
    }

    // ---- the phone's view of the screens ----

    private Activity open(Class<? extends Activity> screen) {
        Activity activity = phone.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        // Waits for the screen's first load, so callers read loaded content.
        loaded();
        return activity;
    }

    /** waits until the loading dialog showing now has closed */
    private void loaded() {
        // Taken before waiting: the latest dialog must exist and is assumed to be the loading one
        // the last action showed.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The supplier gives null while the dialog shows, which keeps waitFor ticking; a 10 s
        // timeout returns null and fails the assert.
        assertNotNull(phone.waitFor(() -> loading.isShowing() ? null : true, 10000));
        // A further 100 ms so results posted after the dialog closes are rendered before the test
        // reads them.
        phone.run(100);
    }

    /** waits until the loading dialog showing now has turned into the network failure */
    private void failed() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // Only the failure title ends the wait; a dialog that just closes is not enough.
        assertNotNull(phone.waitFor(() -> "网络连接失败".equals(text(loading, cn.pedant.SweetAlert.R.id.title_text)) ? true : null, 5000));
    }

    /** sets the date picker showing now to the date and confirms it */
    private void pick(LocalDate date, String title) {
        Dialog dialog = phone.dialog(1000);
        // The title tells the start picker from the end picker, so a pick in the wrong order fails
        // here.
        assertEquals(title, text(dialog, R.id.textView_dataPicker_title));
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // updateDate above takes a zero-based month, hence getMonthValue() - 1; the confirm tap
        // applies the date.
        dialog.findViewById(R.id.dialog_date_confirm).performClick();
    }

    private void query(AppCompatActivity screen, String password) {
        View form = phone.visibleFragment(screen).getView();
        ((EditText) form.findViewById(R.id.editText_payQuery_pwd)).setText(password);
        form.findViewById(R.id.textView_payQuery_query).performClick();
        // 300 ms for the tap to be handled, whether it shows a toast, swaps the fragment or starts
        // a load.
        phone.run(300);
    }

    /** the day's cell: the month view starts on the Monday on or before the 1st */
    private static ViewGroup cell(CollapseCalendarView calendar, YearMonth month, LocalDate date) {
        // with(MONDAY) stays within the ISO week, so it gives the Monday on or before the 1st; if
        // the 1st is a Wednesday, start is two days earlier.
        LocalDate start = month.atDay(1).with(DayOfWeek.MONDAY);
        // k counts days from the grid's first cell and is never negative for a date in the month.
        int k = (int) (date.toEpochDay() - start.toEpochDay());
        // Week rows start at the calendar's child 2; row k / 7, column k % 7. With the 1st on a
        // Wednesday, the 10th gives k = 11, so row child 3, column 4, a Friday.
        ViewGroup cell = (ViewGroup) ((ViewGroup) calendar.getChildAt(2 + k / 7)).getChildAt(k % 7);
        // Guards the arithmetic: the cell's first text must be the date's day number.
        assertEquals(String.valueOf(date.getDayOfMonth()), ((TextView) cell.getChildAt(0)).getText().toString());
        return cell;
    }

    private static String mark(CollapseCalendarView calendar, YearMonth month, LocalDate date) {
        // The mark is the cell's second child; an unmarked day gives an empty string.
        return ((TextView) cell(calendar, month, date).getChildAt(1)).getText().toString();
    }

    private static String row(LocalDate day, String times) {
        // substring(8) keeps the two-digit day, while the month is written without padding; day 05
        // of month 3 gives "05 3月 08:55".
        return day.toString().substring(8) + " " + day.getMonthValue() + "月 " + times;
    }

    /** a pay row: month, year, gross and net with their labels (both months pay 12500.00 and 10299.50) */
    private static String pay(YearMonth month) {
        // The month is zero-padded to two digits.
        return String.format("%02d %d 税前 12500.00 实发 10299.50", month.getMonthValue(), month.getYear());
    }

    /** the texts of each row of the list, joined by spaces */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only the rows the RecyclerView has laid out as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Empty texts are skipped; unlike the collect in Phone, views that are not visible are
        // still read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // A null dialog gives null, so waitFor suppliers can poll before any dialog has been
        // shown.
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
