/*
 * Runnable that calls MobileSignActivity.runClock once per run.
 */
package cn.ixmetix.ghr.workplace;

/**
 * Each run calls runClock on the activity; any repetition is left to whoever schedules it.
 */
final class MobileSignClockTask implements Runnable{
    /**
     * Held strongly while the task is queued or kept by a scheduler.
     */
    private final MobileSignActivity activity;

    private MobileSignClockTask(MobileSignActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MobileSignActivity activity) {
        return new MobileSignClockTask(activity);
    }

    @Override
    public void run() {
        this.activity.runClock();
    }
}
