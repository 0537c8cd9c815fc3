/*
 * Instances exist only through create, since the constructor is private, and each keeps the same
 * CompanySpaceActivity for its lifetime; it holds no state other than that reference.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.RadioGroup;

/**
 * Forwards radio selection changes, with group and checked id, to CompanySpaceActivity's
 * onTabChecked.
 */
final class CompanySpaceCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final CompanySpaceActivity activity;

  private CompanySpaceCheckedListener(CompanySpaceActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(CompanySpaceActivity activity) {
    return new CompanySpaceCheckedListener(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    this.activity.onTabChecked(group, checkedId);
  }
}
