/*
 * Forwards date picks from a CollapseCalendarView to MyAttendanceActivity.showDayDetails, and
 * keeps a reference to the activity for as long as the listener stays registered.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;

import org.joda.time.LocalDate;

final class MyAttendanceDateListener implements CollapseCalendarView.OnDateSelectListener {
    private final MyAttendanceActivity activity;

    private MyAttendanceDateListener(MyAttendanceActivity myAttendanceActivity) {
        this.activity = myAttendanceActivity;
    }

    public static CollapseCalendarView.OnDateSelectListener create(MyAttendanceActivity activity) {
        return new MyAttendanceDateListener(activity);
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // The Joda LocalDate is passed on unchanged.
        this.activity.showDayDetails(date);
    }
}
