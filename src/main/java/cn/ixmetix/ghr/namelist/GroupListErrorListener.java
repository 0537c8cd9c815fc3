package cn.ixmetix.ghr.namelist;

import java.lang.invoke.LambdaForm$Hidden;

final class GroupListErrorListener implements rx.c.c {
  private final GroupListActivity activity;

  private GroupListErrorListener(GroupListActivity activity) {
    this.activity = activity;
  }

  public static rx.c.c of(GroupListActivity activity) {
    return new GroupListErrorListener(activity);
  }

  private static rx.c.c create(GroupListActivity activity) {
    return new GroupListErrorListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object e) {
    // Unlike the print-only handlers, this hands the error to the activity, which decides how to
    // report it.
    activity.showLoadError((Throwable) e);
  }
}
