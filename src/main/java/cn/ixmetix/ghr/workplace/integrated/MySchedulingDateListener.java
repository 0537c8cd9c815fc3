/*
 * Bridges CollapseCalendarView date selection to MySchedulingActivity, passing each selected
 * LocalDate straight to showDayDetail.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;

import org.joda.time.LocalDate;

final class MySchedulingDateListener implements CollapseCalendarView.OnDateSelectListener {
    private final MySchedulingActivity activity;

    private MySchedulingDateListener(MySchedulingActivity mySchedulingActivity) {
        this.activity = mySchedulingActivity;
    }

    public static CollapseCalendarView.OnDateSelectListener create(MySchedulingActivity activity) {
        return new MySchedulingDateListener(activity);
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // Nothing is filtered here, so every date the calendar reports, a repeat included, reaches
        // showDayDetail.
        this.activity.showDayDetail(date);
    }
}
