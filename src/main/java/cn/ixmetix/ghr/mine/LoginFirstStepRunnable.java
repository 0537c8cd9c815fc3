package cn.ixmetix.ghr.mine;

/**
 * Runnable that only calls dismissAndFinishSns on the captured activity, and holds that activity
 * until the Runnable is dropped.
 */
final class LoginFirstStepRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginFirstStepRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Runnable create(LoginActivity loginActivity) {
        return new LoginFirstStepRunnable(loginActivity);
    }

    private static Runnable newInstance(LoginActivity loginActivity) {
        return new LoginFirstStepRunnable(loginActivity);
    }

    @Override
    public void run() {
        this.activity.dismissAndFinishSns();
    }
}
