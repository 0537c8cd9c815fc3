/*
 * Relays the letter picked on the SideBar, as given, to the activity's scrollToLetter. Each call
 * to of() builds a new listener bound to the activity passed in.
 */
package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.custom.sortlistview.SideBar;

final class CompanyContactSideBarListener implements SideBar.OnLetterSelectedListener {
  private final CompanyContactActivity activity;

  private CompanyContactSideBarListener(CompanyContactActivity activity) {
    this.activity = activity;
  }

  public static SideBar.OnLetterSelectedListener of(CompanyContactActivity activity) {
    return new CompanyContactSideBarListener(activity);
  }

  @Override
  public void onLetterSelected(String text) {
    activity.scrollToLetter(text);
  }
}
