/*
 * Turns an Rx error callback from a save into a call on MineInfoActivity. Each create call builds
 * a new instance.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onSaveInfoError. A non-Throwable argument fails the cast before the
 * activity is reached.
 */
final class MineInfoSaveErrorAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoSaveErrorAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoSaveErrorAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // A null error passes the cast and is handed to onSaveInfoError as null.
        this.activity.onSaveInfoError((Throwable) obj);
    }
}
