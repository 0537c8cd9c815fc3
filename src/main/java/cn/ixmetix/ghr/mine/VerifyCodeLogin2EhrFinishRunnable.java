/*
 * Wraps VerifyCodeLogin2Activity's post-login finish step as a Runnable so it can be posted or
 * scheduled.
 */
package cn.ixmetix.ghr.mine;

/**
 * Each run calls finishAfterEhrLogin on the activity it holds.
 */
final class VerifyCodeLogin2EhrFinishRunnable implements Runnable {
  private final VerifyCodeLogin2Activity activity;

  private VerifyCodeLogin2EhrFinishRunnable(VerifyCodeLogin2Activity activity) {
    this.activity = activity;
  }

  public static Runnable create(VerifyCodeLogin2Activity activity) {
    return new VerifyCodeLogin2EhrFinishRunnable(activity);
  }

  @Override
  public void run() {
    // Every run makes this call again; nothing here stops a second run.
    activity.finishAfterEhrLogin();
  }
}
