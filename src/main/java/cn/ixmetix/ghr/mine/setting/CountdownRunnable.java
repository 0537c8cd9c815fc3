/*
 * Wraps one countdown step on EditPhoneNumActivity as a Runnable. Each create call returns a new
 * instance.
 */
package cn.ixmetix.ghr.mine.setting;

/**
 * Runnable that calls runCountdown on the phone number screen, on whichever thread it is posted
 * to.
 */
final class CountdownRunnable implements Runnable {

    private final EditPhoneNumActivity activity;

    private CountdownRunnable(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(EditPhoneNumActivity activity) {
        return new CountdownRunnable(activity);
    }

    @Override
    public void run() {
        // This instance holds no count; any repeat or stop decision belongs to runCountdown or to
        // whatever posts this.
        activity.runCountdown();
    }
}
