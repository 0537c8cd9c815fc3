/*
 * DatePickDialog listener that forwards the picked date string to
 * CheckInHistoryActivity.onDatePicked.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

/**
 * Passes the picked date string unchanged to onDatePicked. It keeps a strong reference to the
 * activity.
 */
final class CheckInDatePickListener implements DatePickDialog.OnDatePickListener {
  private final CheckInHistoryActivity activity;

  private CheckInDatePickListener(CheckInHistoryActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns a new listener on each call, so each dialog can be given its own.
   */
  public static DatePickDialog.OnDatePickListener create(CheckInHistoryActivity activity) {
    return new CheckInDatePickListener(activity);
  }

  @Override
  public void onDatePick(String result) {
    activity.onDatePicked(result);
  }
}
