/*
 * Wraps one countdown step on RegisterActivity as a Runnable so it can be posted or scheduled.
 */
package cn.ixmetix.ghr.mine;

/**
 * Each run calls updateCountdown once; the poster decides any repeat timing.
 */
final class RegisterCountdownRunnable implements Runnable {
  private final RegisterActivity activity;

  private RegisterCountdownRunnable(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterActivity activity) {
    return new RegisterCountdownRunnable(activity);
  }

  @Override
  public void run() {
    // This instance keeps no count of its own; all countdown state lives in the activity.
    activity.updateCountdown();
  }
}
