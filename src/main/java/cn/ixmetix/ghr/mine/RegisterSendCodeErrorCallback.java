/*
 * Turns an Rx error callback for sending the code into a call on RegisterActivity.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Every error it receives goes to RegisterActivity.onSendCodeFailure.
 */
final class RegisterSendCodeErrorCallback implements Action1<Throwable> {
  private final RegisterActivity activity;

  private RegisterSendCodeErrorCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(RegisterActivity activity) {
    return new RegisterSendCodeErrorCallback(activity);
  }

  @Override
  public void call(Throwable throwable) {
    // A null throwable is forwarded as null; this class does not filter anything.
    activity.onSendCodeFailure(throwable);
  }
}
