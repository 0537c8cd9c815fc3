/*
 * Builds the whole calendar in code: a header with previous, title and next, a weekday row, six
 * fixed rows of seven DayCells and a toggle line. All visible state comes from the
 * CalendarManager: refresh reads the active month, mode, week start, selected day and date bounds
 * and rebinds every shown cell. Each action that changes the manager (paging, toggling, tapping a
 * day) therefore calls refresh straight after. Nothing is filled in until a manager is set, and
 * marks from setArrayData appear only on the next refresh.
 */
package cn.ixmetix.ghr.custom.newcalender;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.json.JSONObject;

/**
 * 可收起的月历：顶部是上一页、年月、下一页，下面是星期和日期格子，底部的箭头在整月和一周之间切换。
 * 每个日期格子下方显示setArrayData给出的该日标记（{"attendance": 类型} 或 {"type": "班/节/假"}）。
 */
public class CollapseCalendarView extends LinearLayout {

    /**
     * Six rows cover any month laid out Monday-first, e.g. a 31-day month that starts on a Sunday
     * spans six weeks.
     */
    private static final int MAX_WEEKS = 6;

    private CalendarManager manager;
    private OnDateSelectListener dateSelectListener;
    /**
     * Starts empty so bind can look up dates before any marks are given.
     */
    private JSONObject arrayData = new JSONObject();

    private final TextView prevView;
    private final TextView titleView;
    private final TextView nextView;
    private final TextView toggleView;
    private final LinearLayout[] weekRows = new LinearLayout[MAX_WEEKS];
    private final DayCell[][] cells = new DayCell[MAX_WEEKS][7];

    private final int textColor;
    private final int weakTextColor;
    private final int primaryColor;
    private final int selectedBackground;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textColor = ContextCompat.getColor(context, R.color.primary_text);
        weakTextColor = ContextCompat.getColor(context, R.color.normal_secondary);
        primaryColor = ContextCompat.getColor(context, R.color.primary_important);
        selectedBackground = ContextCompat.getColor(context, R.color.weak_background);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prevView = newText(context, "\u2039", 22);
        titleView = newText(context, "", 16);
        nextView = newText(context, "\u203a", 22);
        header.addView(prevView, new LayoutParams(dp(48), dp(40)));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(nextView, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prevView.setOnClickListener(v -> {
            // Redraws only when prev reports that the page changed.
            if (manager != null && manager.prev()) {
                refresh();
            }
        });
        nextView.setOnClickListener(v -> {
            if (manager != null && manager.next()) {
                refresh();
            }
        });

        LinearLayout weekdays = new LinearLayout(context);
        // Headers follow the array order while the cells start on Monday, so the array must begin
        // with Monday.
        for (String name : getResources().getStringArray(R.array.custom_calendar_weekdays)) {
            TextView day = newText(context, name, 12);
            day.setTextColor(weakTextColor);
            weekdays.addView(day, new LayoutParams(0, dp(24), 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // All six rows are created once; refresh only hides unused rows and rebinds cells, so no
        // views are added later.
        for (int w = 0; w < MAX_WEEKS; w++) {
            weekRows[w] = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                cells[w][d] = new DayCell(context);
                weekRows[w].addView(cells[w][d], new LayoutParams(0, dp(44), 1));
            }
            addView(weekRows[w], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        toggleView = newText(context, "", 12);
        toggleView.setTextColor(weakTextColor);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(24)));
        toggleView.setOnClickListener(v -> {
            if (manager != null) {
                manager.toggleView();
                refresh();
            }
        });
    }

    public void init(CalendarManager manager) {
        setCalendarManager(manager);
    }

    public void setCalendarManager(CalendarManager manager) {
        this.manager = manager;
        refresh();
    }

    public void setDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /**
     * 每天的标记，键为 "yyyy-MM-dd"，值为 {"attendance": 考勤类型} 或 {"type": "班"|"节"|"假"}；调用refresh后显示
     */
    public void setArrayData(JSONObject arrayData) {
        // Kept by reference and not drawn here; call refresh afterwards.
        this.arrayData = arrayData;
    }

    /**
     * 按当前的月或周、选中日期和标记重画
     */
    public void refresh() {
        if (manager == null) {
            // Without a manager the header and rows keep their empty initial content.
            return;
        }
        LocalDate month = manager.getActiveMonth();
        titleView.setText(getResources().getString(R.string.custom_calendar_title,
                month.getYear(), month.getMonthOfYear()));
        prevView.setVisibility(manager.hasPrev() ? VISIBLE : INVISIBLE);
        nextView.setVisibility(manager.hasNext() ? VISIBLE : INVISIBLE);

        LocalDate first;
        int weeks;
        if (manager.getState() == CalendarManager.State.MONTH) {
            // The last-day formula treats month as the first day of the month; withDayOfWeek moves
            // back to that week's Monday, which may fall in the previous month.
            first = month.withDayOfWeek(DateTimeConstants.MONDAY);
            LocalDate lastDay = month.plusMonths(1).minusDays(1);
            // For a 30-day month whose 1st is a Wednesday, first is two days earlier, the 30th
            // lies 31 days after it, weeksBetween gives 4 and +1 adds the partial last row, so 5
            // rows.
            weeks = Weeks.weeksBetween(first, lastDay).getWeeks() + 1;
            toggleView.setText("\u25b2");
        } else {
            // Week mode shows a single row starting at the manager's week start.
            first = manager.getWeekStart();
            weeks = 1;
            toggleView.setText("\u25bc");
        }
        LocalDate date = first;
        // date advances through hidden rows too, but their cells are not bound.
        for (int w = 0; w < MAX_WEEKS; w++) {
            weekRows[w].setVisibility(w < weeks ? VISIBLE : GONE);
            for (int d = 0; d < 7; d++) {
                if (w < weeks) {
                    // month is passed so that days from neighbouring months are shown in the weak
                    // color.
                    cells[w][d].bind(date, month);
                }
                date = date.plusDays(1);
            }
        }
    }

    private void onDayClicked(LocalDate date) {
        // Only in-range cells get here, since bind disables the rest; the manager is updated and
        // redrawn before the listener runs.
        manager.selectDay(date);
        refresh();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(date);
        }
    }

    private TextView newText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 24dp at density 1.4 is 33.6, which becomes 34.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 一个日期格子：日期数字在上，当天的标记在下
     */
    private class DayCell extends LinearLayout {
        private final TextView dayView;
        private final TextView markView;
        private LocalDate date;

        DayCell(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            dayView = newText(context, "", 14);
            markView = newText(context, "", 10);
            markView.setTextColor(primaryColor);
            markView.setSingleLine(true);
            addView(dayView);
            addView(markView);
            // Reads the date field when clicked, so this one listener follows whatever date the
            // cell was last bound to.
            setOnClickListener(v -> onDayClicked(date));
        }

        void bind(LocalDate date, LocalDate month) {
            this.date = date;
            // Both bounds are inclusive, so the min and max dates themselves stay clickable.
            boolean inRange = !date.isBefore(manager.getMinDate()) && !date.isAfter(manager.getMaxDate());
            dayView.setText(String.valueOf(date.getDayOfMonth()));
            // Today is highlighted even when it lies in another month or outside the range.
            if (date.equals(LocalDate.now())) {
                dayView.setTextColor(primaryColor);
            } else {
                dayView.setTextColor(date.getMonthOfYear() == month.getMonthOfYear() && inRange ? textColor : weakTextColor);
            }
            // 0 is a transparent background, which clears an earlier selection when cells are
            // rebound.
            setBackgroundColor(date.equals(manager.getSelectedDay()) ? selectedBackground : 0);
            setEnabled(inRange);

            String mark = "";
            // Looks the day up by LocalDate.toString(), i.e. yyyy-MM-dd, the key format
            // setArrayData expects.
            JSONObject day = arrayData.optJSONObject(date.toString());
            if (day != null) {
                // attendance wins when both keys exist; a day object with neither shows an empty
                // mark.
                mark = day.has("attendance") ? day.optString("attendance") : day.optString("type");
            }
            // Set every time, even when empty, so a rebound cell never keeps the previous date's
            // mark.
            markView.setText(mark);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(LocalDate date);
    }
}
