/*
 * Runnable that calls CheckInHistoryActivity.showEndDatePicker, so the picker can be posted or
 * scheduled.
 */
package cn.ixmetix.ghr.workplace.integrated;

/**
 * When run, opens the end-date picker on the activity it holds.
 */
final class CheckInEndDatePickerTask implements Runnable {
  private final CheckInHistoryActivity activity;

  private CheckInEndDatePickerTask(CheckInHistoryActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(CheckInHistoryActivity activity) {
    return new CheckInEndDatePickerTask(activity);
  }

  @Override
  public void run() {
    // Runs on the calling thread, so the picker is shown from there.
    activity.showEndDatePicker();
  }
}
