package cn.ixmetix.ghr.mine;

/**
 * Runnable that only calls dismissAndFinishEhr on the captured activity, and holds that activity
 * until the Runnable is dropped.
 */
final class LoginSecondStepRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginSecondStepRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Runnable create(LoginActivity loginActivity) {
        return new LoginSecondStepRunnable(loginActivity);
    }

    private static Runnable newInstance(LoginActivity loginActivity) {
        return new LoginSecondStepRunnable(loginActivity);
    }

    @Override
    public void run() {
        this.activity.dismissAndFinishEhr();
    }
}
