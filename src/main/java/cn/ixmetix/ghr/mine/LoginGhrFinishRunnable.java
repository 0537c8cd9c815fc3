/*
 * Wraps one LoginActivity method as a Runnable so it can be posted or scheduled. Each create call
 * returns a new instance.
 */
package cn.ixmetix.ghr.mine;

/**
 * Runnable that only calls dismissAndFinishGhr on the captured activity, and holds that activity
 * until the Runnable is dropped.
 */
final class LoginGhrFinishRunnable implements Runnable {
    private final LoginActivity activity;

    private LoginGhrFinishRunnable(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static Runnable create(LoginActivity loginActivity) {
        return new LoginGhrFinishRunnable(loginActivity);
    }

    @Override
    public void run() {
        // Every run makes this call again; nothing here stops a second run.
        this.activity.dismissAndFinishGhr();
    }
}
