/*
 * Passes the letter chosen on the SideBar straight to the activity's scrollToLetter. Each call to
 * of() makes a separate listener bound to the activity passed in.
 */
package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.custom.sortlistview.SideBar;

final class MyContact2SideBarListener implements SideBar.OnLetterSelectedListener {
  private final MyContact2Activity activity;

  private MyContact2SideBarListener(MyContact2Activity activity) {
    this.activity = activity;
  }

  public static SideBar.OnLetterSelectedListener of(MyContact2Activity activity) {
    return new MyContact2SideBarListener(activity);
  }

  @Override
  public void onLetterSelected(String s) {
    activity.scrollToLetter(s);
  }
}
