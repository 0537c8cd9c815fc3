package cn.ixmetix.ghr.mine;

/**
 * Each run calls finishWithSuccess on the activity it holds.
 */
final class VerifyCodeLogin2StopRunnable implements Runnable {
  private final VerifyCodeLogin2Activity activity;

  private VerifyCodeLogin2StopRunnable(VerifyCodeLogin2Activity activity) {
    this.activity = activity;
  }

  public static Runnable create(VerifyCodeLogin2Activity activity) {
    return new VerifyCodeLogin2StopRunnable(activity);
  }

  @Override
  public void run() {
    activity.finishWithSuccess();
  }
}
