package cn.ixmetix.ghr.mine;

/**
 * The step is fixed at creation, so a delayed run shows that value even if the count has moved on.
 */
final class RegisterShowCountdownRunnable implements Runnable {
  private final RegisterActivity activity;
  private final int step;

  private RegisterShowCountdownRunnable(RegisterActivity activity, int step) {
    this.activity = activity;
    this.step = step;
  }

  public static Runnable create(RegisterActivity activity, int step) {
    return new RegisterShowCountdownRunnable(activity, step);
  }

  @Override
  public void run() {
    activity.showCountdown(step);
  }
}
