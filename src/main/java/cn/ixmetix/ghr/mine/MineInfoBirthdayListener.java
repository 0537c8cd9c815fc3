/*
 * Connects a DatePickDialog to MineInfoActivity, so a picked date is written through setBirthday.
 * This class does no formatting or checking of its own.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

/**
 * Passes the picked date string unchanged to MineInfoActivity.setBirthday.
 */
final class MineInfoBirthdayListener implements DatePickDialog.OnDatePickListener {
  private final MineInfoActivity activity;

  private MineInfoBirthdayListener(MineInfoActivity activity) {
    this.activity = activity;
  }

  public static DatePickDialog.OnDatePickListener create(MineInfoActivity activity) {
    return new MineInfoBirthdayListener(activity);
  }

  @Override
  public void onDatePick(String date) {
    // Whatever string the dialog reports, null included, is what setBirthday receives.
    activity.setBirthday(date);
  }
}
