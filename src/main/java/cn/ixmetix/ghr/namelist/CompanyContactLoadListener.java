/*
 * An rx success callback that casts the emitted value to Bean_ContactList and passes it to the
 * activity's onContactsLoaded; a value of another type makes the cast throw.
 */
package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.bean.Bean_ContactList;

final class CompanyContactLoadListener implements rx.functions.Action1 {
  private final CompanyContactActivity activity;

  private CompanyContactLoadListener(CompanyContactActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(CompanyContactActivity activity) {
    return new CompanyContactLoadListener(activity);
  }

  @Override
  public void call(Object contactList) {
    activity.onContactsLoaded((Bean_ContactList) contactList);
  }
}
