package cn.ixmetix.ghr.message;

/**
 * Defers showLoading on the activity until this runnable is actually run.
 */
final class ShowLoadingRunnable implements Runnable {
  private final InvitedHistoryActivity activity;

  private ShowLoadingRunnable(InvitedHistoryActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(InvitedHistoryActivity activity) {
    return new ShowLoadingRunnable(activity);
  }

  @Override
  public void run() {
    activity.showLoading();
  }
}
