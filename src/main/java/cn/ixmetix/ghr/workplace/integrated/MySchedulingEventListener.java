package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * Both the string and the date reach loadMonthSchedule unchanged, so the activity decides what
 * either means and how null is handled.
 */
final class MySchedulingEventListener implements CalendarManager.DateSelectListener {
    private final MySchedulingActivity activity;

    private MySchedulingEventListener(MySchedulingActivity mySchedulingActivity) {
        this.activity = mySchedulingActivity;
    }

    public static CalendarManager.DateSelectListener create(MySchedulingActivity activity) {
        return new MySchedulingEventListener(activity);
    }

    private static CalendarManager.DateSelectListener newInstance(MySchedulingActivity activity) {
        return new MySchedulingEventListener(activity);
    }

    @Override
    public void onEventChanged(String str, LocalDate localDate) {
        this.activity.loadMonthSchedule(str, localDate);
    }
}
