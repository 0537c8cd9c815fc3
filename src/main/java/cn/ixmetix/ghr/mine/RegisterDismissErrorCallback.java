package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Every error it receives goes to RegisterActivity.onSendCodeFailure.
 */
final class RegisterDismissErrorCallback implements Action1<Throwable> {
  private final RegisterActivity activity;

  private RegisterDismissErrorCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(RegisterActivity activity) {
    return new RegisterDismissErrorCallback(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onSendCodeFailure(throwable);
  }
}
