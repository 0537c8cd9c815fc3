/*
 * Turns an Rx error callback for the phone check into a call on RegisterActivity.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Every error it receives goes to RegisterActivity.onPhoneCheckFailure.
 */
final class RegisterPhoneCheckErrorCallback implements Action1<Throwable> {
  private final RegisterActivity activity;

  private RegisterPhoneCheckErrorCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(RegisterActivity activity) {
    return new RegisterPhoneCheckErrorCallback(activity);
  }

  @Override
  public void call(Throwable throwable) {
    // A null throwable is forwarded as null; this class does not filter anything.
    activity.onPhoneCheckFailure(throwable);
  }
}
