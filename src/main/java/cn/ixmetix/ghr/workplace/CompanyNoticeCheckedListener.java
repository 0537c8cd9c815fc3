/*
 * Relays RadioGroup selection changes to CompanyNoticeActivity.onNoticeTypeChanged with the group
 * and the newly checked id. Each listener holds one activity, set through create.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.RadioGroup;

final class CompanyNoticeCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final CompanyNoticeActivity activity;

  private CompanyNoticeCheckedListener(CompanyNoticeActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(CompanyNoticeActivity activity) {
    return new CompanyNoticeCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    this.activity.onNoticeTypeChanged(group, checkedId);
  }
}
