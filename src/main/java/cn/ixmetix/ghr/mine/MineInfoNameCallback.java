package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.custom.dialog.DatePickDialog;

/**
 * Passes the picked date string unchanged to MineInfoActivity.setBirthday.
 */
final class MineInfoNameCallback implements DatePickDialog.OnDatePickListener {
  private final MineInfoActivity activity;

  private MineInfoNameCallback(MineInfoActivity activity) {
    this.activity = activity;
  }

  public static DatePickDialog.OnDatePickListener create(MineInfoActivity activity) {
    return new MineInfoNameCallback(activity);
  }

  @Override
  public void onDatePick(String date) {
    activity.setBirthday(date);
  }
}
