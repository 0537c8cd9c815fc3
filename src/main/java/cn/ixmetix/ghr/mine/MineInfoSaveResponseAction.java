/*
 * Turns an Rx success emission into a call on MineInfoActivity. Each create call builds a new
 * instance bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Passes a String result to handleSaveResponse. An argument of another type throws
 * ClassCastException at the cast.
 */
final class MineInfoSaveResponseAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoSaveResponseAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoSaveResponseAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // A null emission passes the cast and reaches handleSaveResponse as null.
        this.activity.handleSaveResponse((String) obj);
    }
}
