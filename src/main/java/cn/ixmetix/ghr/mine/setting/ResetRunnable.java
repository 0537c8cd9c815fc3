/*
 * When run, calls resetVerifyButton on the EditPhoneNumActivity it was created with, and holds no
 * other state.
 */
package cn.ixmetix.ghr.mine.setting;

final class ResetRunnable implements Runnable {

    private final EditPhoneNumActivity activity;

    private ResetRunnable(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(EditPhoneNumActivity activity) {
        return new ResetRunnable(activity);
    }

    @Override
    public void run() {
        activity.resetVerifyButton();
    }
}
