package cn.ixmetix.ghr.mine.setting;

/**
 * Runnable that calls runCountdown on the phone number screen, on whichever thread it is posted
 * to.
 */
final class RefreshRunnable implements Runnable {

    private final EditPhoneNumActivity activity;

    private RefreshRunnable(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(EditPhoneNumActivity activity) {
        return new RefreshRunnable(activity);
    }

    private static Runnable createAlt(EditPhoneNumActivity activity) {
        return new RefreshRunnable(activity);
    }

    @Override
    public void run() {
        activity.runCountdown();
    }
}
