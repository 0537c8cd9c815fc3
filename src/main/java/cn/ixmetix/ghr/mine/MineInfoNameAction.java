package cn.ixmetix.ghr.mine;

/**
 * Passes a String result to handleSaveResponse. An argument of another type throws
 * ClassCastException at the cast.
 */
final class MineInfoNameAction implements rx.c.c {
    private final MineInfoActivity activity;

    private MineInfoNameAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.c.c create(MineInfoActivity mineInfoActivity) {
        return new MineInfoNameAction(mineInfoActivity);
    }

    private static rx.c.c newInstance(MineInfoActivity mineInfoActivity) {
        return new MineInfoNameAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleSaveResponse((String) obj);
    }
}
