package cn.ixmetix.ghr.message;

/**
 * Defers showLoading on the activity until this runnable is actually run.
 */
final class InvitedHistoryRunnable implements Runnable {
  private final InvitedHistoryActivity activity;

  private InvitedHistoryRunnable(InvitedHistoryActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(InvitedHistoryActivity activity) {
    return new InvitedHistoryRunnable(activity);
  }

  @Override
  public void run() {
    activity.showLoading();
  }
}
