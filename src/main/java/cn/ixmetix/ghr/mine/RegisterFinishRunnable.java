package cn.ixmetix.ghr.mine;

/**
 * Each run calls resetGetCodeButton on the activity it was created with.
 */
final class RegisterFinishRunnable implements Runnable {
  private final RegisterActivity activity;

  private RegisterFinishRunnable(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(RegisterActivity activity) {
    return new RegisterFinishRunnable(activity);
  }

  @Override
  public void run() {
    activity.resetGetCodeButton();
  }
}
