/*
 * Adapts the EaseContactListFragment item-click callback to the activity by passing the clicked
 * EaseUser to onContactClicked, leaving all handling of the click to the activity; instances come
 * from of().
 */
package cn.ixmetix.ghr.namelist;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;

final class MyContactItemClickListener implements EaseContactListFragment.EaseContactListItemClickListener {
  private final MyContactActivity activity;

  private MyContactItemClickListener(MyContactActivity activity) {
    this.activity = activity;
  }

  public static EaseContactListFragment.EaseContactListItemClickListener of(MyContactActivity activity) {
    return new MyContactItemClickListener(activity);
  }

  @Override
  public void onListItemClicked(EaseUser user) {
    activity.onContactClicked(user);
  }
}
