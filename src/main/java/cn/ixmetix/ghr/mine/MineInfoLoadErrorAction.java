/*
 * Turns an Rx error callback into a call on MineInfoActivity. Each create call builds a new
 * instance bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onLoadUserInfoError. A non-Throwable argument throws ClassCastException at
 * the cast.
 */
final class MineInfoLoadErrorAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoLoadErrorAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoLoadErrorAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // A null argument passes the cast and reaches onLoadUserInfoError as null.
        this.activity.onLoadUserInfoError((Throwable) obj);
    }
}
