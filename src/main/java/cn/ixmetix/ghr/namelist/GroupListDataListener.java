/*
 * An rx success callback that casts the emitted value to a raw List and passes it to the
 * activity's showGroups; element types are not checked here.
 */
package cn.ixmetix.ghr.namelist;

import java.util.List;

final class GroupListDataListener implements rx.functions.Action1 {
  private final GroupListActivity activity;

  private GroupListDataListener(GroupListActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(GroupListActivity activity) {
    return new GroupListDataListener(activity);
  }

  @Override
  public void call(Object group) {
    activity.showGroups((List) group);
  }
}
