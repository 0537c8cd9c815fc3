/*
 * Receives the date string chosen in DatePickDialog and hands it to
 * SignHistoryActivity.setDateFilter, which stores it as the filter and requests the history again.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

final class SignHistoryDateListener implements DatePickDialog.OnDatePickListener {
  private final SignHistoryActivity activity;

  private SignHistoryDateListener(SignHistoryActivity activity) {
    this.activity = activity;
  }

  public static DatePickDialog.OnDatePickListener create(SignHistoryActivity activity) {
    return new SignHistoryDateListener(activity);
  }

  @Override
  public void onDatePick(String date) {
    this.activity.setDateFilter(date);
  }
}
