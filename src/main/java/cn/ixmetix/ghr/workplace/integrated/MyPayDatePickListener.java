/*
 * DatePickDialog listener that forwards the picked date to MyPayActivity.onDatePicked.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

/**
 * Relays the string picked in DatePickDialog to onDatePicked as is; any parsing or null handling
 * is left to the activity.
 */
final class MyPayDatePickListener implements DatePickDialog.OnDatePickListener {
    /**
     * Held strongly, so a dialog that keeps this listener also keeps the activity reachable.
     */
    private final MyPayActivity activity;

    private MyPayDatePickListener(MyPayActivity myPayActivity) {
        this.activity = myPayActivity;
    }

    /**
     * Returns a new listener on each call.
     */
    public static DatePickDialog.OnDatePickListener create(MyPayActivity activity) {
        return new MyPayDatePickListener(activity);
    }

    @Override
    public void onDatePick(String str) {
        this.activity.onDatePicked(str);
    }
}
