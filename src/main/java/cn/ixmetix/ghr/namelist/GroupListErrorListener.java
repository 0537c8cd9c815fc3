/*
 * An rx error callback that casts the received value to Throwable and hands it to the activity's
 * showLoadError rather than only printing it.
 */
package cn.ixmetix.ghr.namelist;

final class GroupListErrorListener implements rx.functions.Action1 {
  private final GroupListActivity activity;

  private GroupListErrorListener(GroupListActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(GroupListActivity activity) {
    return new GroupListErrorListener(activity);
  }

  @Override
  public void call(Object e) {
    activity.showLoadError((Throwable) e);
  }
}
