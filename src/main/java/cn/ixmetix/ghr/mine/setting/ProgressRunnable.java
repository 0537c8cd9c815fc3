/*
 * Carries one progress value, fixed when built through create, and passes it to
 * EditPhoneNumActivity.showCountdown when run; since the value is final, each countdown step needs
 * its own instance.
 */
package cn.ixmetix.ghr.mine.setting;

final class ProgressRunnable implements Runnable {

    private final EditPhoneNumActivity activity;
    private final int progress;

    private ProgressRunnable(EditPhoneNumActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public static Runnable create(EditPhoneNumActivity activity, int progress) {
        return new ProgressRunnable(activity, progress);
    }

    @Override
    public void run() {
        activity.showCountdown(progress);
    }
}
