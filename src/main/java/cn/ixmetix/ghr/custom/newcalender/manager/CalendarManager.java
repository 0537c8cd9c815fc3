/*
 * Keeps one calendar's paging state and moves it a month or a week at a time within the minDate
 * and maxDate given at construction. Both month and weekStart start from the selected date.
 * toggleView resets weekStart when the calendar collapses to a week, and prev and next move
 * whichever of the two the current State uses. Every move goes through setMonth, which fires the
 * listener only when the shown month's first day really changes, so paging by week inside one
 * month fires nothing.
 */
package cn.ixmetix.ghr.custom.newcalender.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * 日历的状态：选中的日期、按月还是按周显示、正在显示的月和周，以及可翻到的最早和最晚日期。
 * 翻页翻到另一个月时通知监听器。
 */
public class CalendarManager {

    /**
     * 通知监听器时的翻页方向
     */
    public static final String PREVIOUS = "previous";
    public static final String NEXT = "next";

    public enum State {
        MONTH, WEEK
    }

    private LocalDate selected;
    private State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    /**
     * 正在显示的月的1号
     */
    private LocalDate month;
    /**
     * 按周显示时，该周的周一
     */
    private LocalDate weekStart;
    private MonthChangeListener listener;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        // month always holds the first day of a month, in week view too, because setMonth compares
        // it with equals.
        this.month = selected.withDayOfMonth(1);
        // withDayOfWeek stays in the same ISO week, so a Sunday selection gives the Monday six
        // days earlier, which can lie in the previous month.
        this.weekStart = selected.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    /**
     * 显示的月改变时回调，参数为翻页方向和新的月的1号
     */
    public void setMonthChangeListener(MonthChangeListener listener) {
        this.listener = listener;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public void selectDay(LocalDate date) {
        selected = date;
    }

    public State getState() {
        return state;
    }

    public LocalDate getActiveMonth() {
        return month;
    }

    public LocalDate getWeekStart() {
        return weekStart;
    }

    public LocalDate getMinDate() {
        return minDate;
    }

    public LocalDate getMaxDate() {
        return maxDate;
    }

    /**
     * 在按月和按周之间切换。收起成一周时显示选中日期所在的周（不在当前月时显示该月的第一周），显示的月不变。
     */
    public void toggleView() {
        if (state == State.MONTH) {
            // If the selected day is in the shown month, its week is used. Otherwise the first of
            // the shown month anchors the week, and its Monday may fall in the month before.
            LocalDate anchor = selected.withDayOfMonth(1).equals(month) ? selected : month;
            weekStart = anchor.withDayOfWeek(DateTimeConstants.MONDAY);
            state = State.WEEK;
        } else {
            state = State.MONTH;
        }
    }

    public boolean hasPrev() {
        if (state == State.MONTH) {
            // Month view may go back while the last day of the previous month is not before
            // minDate. For example, with minDate on the 15th of that month, paging back is
            // allowed.
            return !month.minusDays(1).isBefore(minDate);
        }
        return !weekStart.minusDays(1).isBefore(minDate);
    }

    public boolean hasNext() {
        if (state == State.MONTH) {
            // The first day of the next month must not be after maxDate.
            return !month.plusMonths(1).isAfter(maxDate);
        }
        return !weekStart.plusWeeks(1).isAfter(maxDate);
    }

    /**
     * 向前翻一个月（按周显示时翻一周），翻不动时返回false
     */
    public boolean prev() {
        if (!hasPrev()) {
            return false;
        }
        if (state == State.MONTH) {
            setMonth(month.minusMonths(1), PREVIOUS);
        } else {
            // In week view, month follows the new Monday, so the listener fires only when that
            // Monday crosses into another month.
            weekStart = weekStart.minusWeeks(1);
            setMonth(weekStart.withDayOfMonth(1), PREVIOUS);
        }
        return true;
    }

    /**
     * 向后翻一个月（按周显示时翻一周），翻不动时返回false
     */
    public boolean next() {
        if (!hasNext()) {
            return false;
        }
        if (state == State.MONTH) {
            setMonth(month.plusMonths(1), NEXT);
        } else {
            weekStart = weekStart.plusWeeks(1);
            setMonth(weekStart.withDayOfMonth(1), NEXT);
        }
        return true;
    }

    private void setMonth(LocalDate newMonth, String direction) {
        // An unchanged first day means no callback, which keeps week paging inside one month
        // silent.
        if (newMonth.equals(month)) {
            return;
        }
        month = newMonth;
        if (listener != null) {
            listener.onMonthChanged(direction, month);
        }
    }

    /**
     * 显示的月改变时回调：direction 为 PREVIOUS 或 NEXT，month 为新的月的1号
     */
    public interface MonthChangeListener {
        void onMonthChanged(String direction, LocalDate month);
    }
}
