/*
 * Adapts the calendar manager's month-change callback to MySchedulingActivity: every
 * onMonthChanged call is passed on to that activity's loadMonthSchedule with the same two
 * arguments.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * Both the string and the date reach loadMonthSchedule unchanged, so the activity decides what
 * either means and how null is handled.
 */
final class MySchedulingMonthChangeListener implements CalendarManager.MonthChangeListener {
    private final MySchedulingActivity activity;

    private MySchedulingMonthChangeListener(MySchedulingActivity mySchedulingActivity) {
        this.activity = mySchedulingActivity;
    }

    /**
     * The constructor is private, so this is the only way to build one; the listener holds the
     * activity for its whole lifetime.
     */
    public static CalendarManager.MonthChangeListener create(MySchedulingActivity activity) {
        return new MySchedulingMonthChangeListener(activity);
    }

    @Override
    public void onMonthChanged(String direction, LocalDate month) {
        this.activity.loadMonthSchedule(direction, month);
    }
}
