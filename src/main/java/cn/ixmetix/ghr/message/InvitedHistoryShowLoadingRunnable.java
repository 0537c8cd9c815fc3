/*
 * Keeps the activity it was created with and calls that activity's showLoading each time run is
 * invoked. The private constructor leaves create as the only way to build one.
 */
package cn.ixmetix.ghr.message;

/**
 * Defers showLoading on the activity until this runnable is actually run.
 */
final class InvitedHistoryShowLoadingRunnable implements Runnable {
  private final InvitedHistoryActivity activity;

  private InvitedHistoryShowLoadingRunnable(InvitedHistoryActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(InvitedHistoryActivity activity) {
    return new InvitedHistoryShowLoadingRunnable(activity);
  }

  @Override
  public void run() {
    activity.showLoading();
  }
}
