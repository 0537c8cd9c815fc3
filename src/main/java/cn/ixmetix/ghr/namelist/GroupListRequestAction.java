package cn.ixmetix.ghr.namelist;

import rx.Observable;

final class GroupListRequestAction implements Observable.OnSubscribe {
  /**
   * Stateless and shared; the argument must be an rx.Subscriber or the cast throws.
   */
  private static final GroupListRequestAction INSTANCE = new GroupListRequestAction();

  private GroupListRequestAction() {
  }

  public static Observable.OnSubscribe get() {
    return INSTANCE;
  }

  @Override
  public void call(Object s) {
    GroupListActivity.fetchJoinedGroups((rx.Subscriber) s);
  }
}
