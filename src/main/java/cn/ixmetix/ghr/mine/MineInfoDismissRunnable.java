/*
 * Wraps one MineInfoActivity method as a Runnable so it can be posted or scheduled. Each create
 * call returns a new instance.
 */
package cn.ixmetix.ghr.mine;

/**
 * Runnable that only calls dismissLoadingDialog. It does not finish the activity and does not
 * reload any data.
 */
final class MineInfoDismissRunnable implements Runnable {
    private final MineInfoActivity activity;

    private MineInfoDismissRunnable(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static Runnable create(MineInfoActivity mineInfoActivity) {
        return new MineInfoDismissRunnable(mineInfoActivity);
    }

    @Override
    public void run() {
        // Every run repeats the call; nothing here checks whether a dialog is showing.
        this.activity.dismissLoadingDialog();
    }
}
