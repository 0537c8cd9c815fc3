/*
 * Wraps RegisterActivity's button reset as a Runnable so it can be posted or scheduled.
 */
package cn.ixmetix.ghr.mine;

/**
 * Each run calls resetGetCodeButton on the activity it was created with.
 */
final class RegisterCodeButtonResetRunnable implements Runnable {
  private final RegisterActivity activity;

  private RegisterCodeButtonResetRunnable(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterActivity activity) {
    return new RegisterCodeButtonResetRunnable(activity);
  }

  @Override
  public void run() {
    // Every run resets the button again; nothing here checks the button's state first.
    activity.resetGetCodeButton();
  }
}
