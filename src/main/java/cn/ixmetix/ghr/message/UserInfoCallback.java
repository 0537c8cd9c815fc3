package cn.ixmetix.ghr.message;

import rx.functions.Action1;

/**
 * Passes each emitted value, which must be a String, to handleUserInfo together with the flag
 * fixed at creation.
 */
final class UserInfoCallback implements Action1<Object> {
  private final InvitedHistoryActivity activity;
  private final boolean flag;

  private UserInfoCallback(InvitedHistoryActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  public static Action1<Object> create(InvitedHistoryActivity activity, boolean flag) {
    return new UserInfoCallback(activity, flag);
  }

  @Override
  public void call(Object str) {
    activity.handleUserInfo(flag, (String) str);
  }
}
