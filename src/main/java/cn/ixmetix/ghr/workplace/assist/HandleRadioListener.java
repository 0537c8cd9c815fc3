/*
 * Forwards check changes from the radio group in MissionHandleActivity to onHandleModeChanged,
 * which switches isFinish and reloads; initViews attaches it after the first button is already
 * checked.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.RadioGroup;

final class HandleRadioListener implements RadioGroup.OnCheckedChangeListener {
  private final MissionHandleActivity activity;

  private HandleRadioListener(MissionHandleActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(MissionHandleActivity activity) {
    return new HandleRadioListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onHandleModeChanged(group, checkedId);
  }
}
