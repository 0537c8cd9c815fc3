package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * Passes both the time string and the date unchanged to loadMonthOf, and holds the activity
 * strongly.
 */
final class MyAttendanceMonthChangeListener implements CalendarManager.MonthChangeListener {
  private final MyAttendanceActivity activity;

  private MyAttendanceMonthChangeListener(MyAttendanceActivity activity) {
    this.activity = activity;
  }

  public static CalendarManager.MonthChangeListener create(MyAttendanceActivity activity) {
    return new MyAttendanceMonthChangeListener(activity);
  }

  @Override
  public void onMonthChanged(String time, LocalDate date) {
    activity.loadMonthOf(time, date);
  }
}
