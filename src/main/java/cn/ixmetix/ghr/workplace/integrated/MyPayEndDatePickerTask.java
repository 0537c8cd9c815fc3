/*
 * Runnable that opens the end-date picker through MyPayActivity.showEndDatePicker when run.
 */
package cn.ixmetix.ghr.workplace.integrated;

/**
 * Runs showEndDatePicker on whichever thread calls run, so the caller chooses the thread.
 */
final class MyPayEndDatePickerTask implements Runnable {
    /**
     * Fixed at create and held strongly until the task is released.
     */
    private final MyPayActivity activity;

    private MyPayEndDatePickerTask(MyPayActivity myPayActivity) {
        this.activity = myPayActivity;
    }

    public static Runnable create(MyPayActivity activity) {
        return new MyPayEndDatePickerTask(activity);
    }

    @Override
    public void run() {
        this.activity.showEndDatePicker();
    }
}
