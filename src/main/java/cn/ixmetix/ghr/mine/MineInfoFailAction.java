package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onLoadUserInfoError. A non-Throwable argument throws ClassCastException at
 * the cast.
 */
final class MineInfoFailAction implements rx.c.c {
    private final MineInfoActivity activity;

    private MineInfoFailAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.c.c create(MineInfoActivity mineInfoActivity) {
        return new MineInfoFailAction(mineInfoActivity);
    }

    private static rx.c.c newInstance(MineInfoActivity mineInfoActivity) {
        return new MineInfoFailAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onLoadUserInfoError((Throwable) obj);
    }
}
