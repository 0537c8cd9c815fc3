package cn.ixmetix.ghr.mine;

/**
 * Each run calls updateCountdown once; the poster decides any repeat timing.
 */
final class RegisterStepRunnable implements Runnable {
  private final RegisterActivity activity;

  private RegisterStepRunnable(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterActivity activity) {
    return new RegisterStepRunnable(activity);
  }

  @Override
  public void run() {
    activity.updateCountdown();
  }
}
