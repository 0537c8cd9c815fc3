package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * Both the string and the date reach loadMonthSchedule unchanged, so the activity decides what
 * either means and how null is handled.
 */
final class MySchedulingEventListener implements CalendarManager.MonthChangeListener {
    private final MySchedulingActivity activity;

    private MySchedulingEventListener(MySchedulingActivity mySchedulingActivity) {
        this.activity = mySchedulingActivity;
    }

    public static CalendarManager.MonthChangeListener create(MySchedulingActivity activity) {
        return new MySchedulingEventListener(activity);
    }

    private static CalendarManager.MonthChangeListener newInstance(MySchedulingActivity activity) {
        return new MySchedulingEventListener(activity);
    }

    @Override
    public void onMonthChanged(String str, LocalDate localDate) {
        this.activity.loadMonthSchedule(str, localDate);
    }
}
