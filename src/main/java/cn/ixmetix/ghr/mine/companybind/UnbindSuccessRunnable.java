/*
 * Wraps CompanyBindInfoActivity's unbind success step as a Runnable so it can be posted or
 * scheduled.
 */
package cn.ixmetix.ghr.mine.companybind;

final class UnbindSuccessRunnable implements Runnable {
  private final CompanyBindInfoActivity activity;

  private UnbindSuccessRunnable(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(CompanyBindInfoActivity activity) {
    return new UnbindSuccessRunnable(activity);
  }

  @Override public void run() {
    // Every run makes this call again; nothing here stops a second run.
    activity.onUnbindSuccess();
  }
}
