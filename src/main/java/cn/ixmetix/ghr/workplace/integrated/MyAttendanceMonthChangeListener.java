/*
 * CalendarManager month listener that hands each month change to MyAttendanceActivity.loadMonthOf.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.manager.CalendarManager;

import org.joda.time.LocalDate;

/**
 * Passes both the paging direction and the month unchanged to loadMonthOf, and holds the activity
 * strongly.
 */
final class MyAttendanceMonthChangeListener implements CalendarManager.MonthChangeListener {
  private final MyAttendanceActivity activity;

  private MyAttendanceMonthChangeListener(MyAttendanceActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a separate listener bound to the given activity; nothing is shared between
   * listeners.
   */
  public static CalendarManager.MonthChangeListener create(MyAttendanceActivity activity) {
    return new MyAttendanceMonthChangeListener(activity);
  }

  @Override
  public void onMonthChanged(String direction, LocalDate month) {
    activity.loadMonthOf(direction, month);
  }
}
