package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class GroupListDataListener implements rx.c.c {
  private final GroupListActivity activity;

  private GroupListDataListener(GroupListActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(GroupListActivity activity) {
    return new GroupListDataListener(activity);
  }

  private static rx.c.c create(GroupListActivity activity) {
    return new GroupListDataListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object group) {
    // The cast checks only that the value is a List; element types are not checked at this point.
    activity.showGroups((List) group);
  }
}
