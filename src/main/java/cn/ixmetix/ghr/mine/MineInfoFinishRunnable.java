/*
 * Wraps MineInfoActivity's dismiss-and-finish step as a Runnable so it can be posted or scheduled.
 * Each create call returns a new instance.
 */
package cn.ixmetix.ghr.mine;

/**
 * Runnable that only calls dismissAndFinish on the captured activity. It performs no refresh or
 * reload of its own.
 */
final class MineInfoFinishRunnable implements Runnable {
    private final MineInfoActivity activity;

    private MineInfoFinishRunnable(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static Runnable create(MineInfoActivity mineInfoActivity) {
        return new MineInfoFinishRunnable(mineInfoActivity);
    }

    @Override
    public void run() {
        // Every run makes this call again; nothing here stops a second run.
        this.activity.dismissAndFinish();
    }
}
