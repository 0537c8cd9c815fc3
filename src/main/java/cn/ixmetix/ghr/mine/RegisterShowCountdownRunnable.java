/*
 * Wraps one countdown display update on RegisterActivity as a Runnable with a fixed value.
 */
package cn.ixmetix.ghr.mine;

/**
 * The seconds are fixed at creation, so a delayed run shows that value even if the count has moved on.
 */
final class RegisterShowCountdownRunnable implements Runnable {
  private final RegisterActivity activity;
  private final int seconds;

  private RegisterShowCountdownRunnable(RegisterActivity activity, int seconds) {
    this.activity = activity;
    this.seconds = seconds;
  }

  public static Runnable create(RegisterActivity activity, int seconds) {
    return new RegisterShowCountdownRunnable(activity, seconds);
  }

  @Override
  public void run() {
    // For example, an instance created with 60 still shows 60 when it runs, even after the
    // activity's count has moved on to 55.
    activity.showCountdown(seconds);
  }
}
