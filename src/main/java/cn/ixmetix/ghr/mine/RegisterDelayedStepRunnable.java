package cn.ixmetix.ghr.mine;

/**
 * The step is fixed at creation, so a delayed run shows that value even if the count has moved on.
 */
final class RegisterDelayedStepRunnable implements Runnable {
  private final RegisterActivity activity;
  private final int step;

  private RegisterDelayedStepRunnable(RegisterActivity activity, int step) {
    this.activity = activity;
    this.step = step;
  }

  public static Runnable create(RegisterActivity activity, int step) {
    return new RegisterDelayedStepRunnable(activity, step);
  }

  @Override
  public void run() {
    activity.showCountdown(step);
  }
}
