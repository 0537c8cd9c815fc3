package cn.ixmetix.ghr.workplace.integrated;

/**
 * When run, opens the end-date picker on the activity it holds.
 */
final class HistoryRefreshRunnable implements Runnable {
  private final CheckInHistoryActivity activity;

  private HistoryRefreshRunnable(CheckInHistoryActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(CheckInHistoryActivity activity) {
    return new HistoryRefreshRunnable(activity);
  }

  @Override
  public void run() {
    activity.showEndDatePicker();
  }
}
