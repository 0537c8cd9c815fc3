/*
 * Turns an Rx error callback for the EHR login into a call on VerifyCodeLogin2Activity.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Every error it receives goes to VerifyCodeLogin2Activity.onEhrLoginError.
 */
final class VerifyCodeLogin2EhrErrorCallback implements Action1<Throwable> {
  private final VerifyCodeLogin2Activity activity;

  private VerifyCodeLogin2EhrErrorCallback(VerifyCodeLogin2Activity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(VerifyCodeLogin2Activity activity) {
    return new VerifyCodeLogin2EhrErrorCallback(activity);
  }

  @Override
  public void call(Throwable throwable) {
    // A null throwable is forwarded unchanged; this class does not filter anything.
    activity.onEhrLoginError(throwable);
  }
}
