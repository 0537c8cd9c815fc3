package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onUploadAvatarError. A non-Throwable argument throws ClassCastException
 * before the activity is called.
 */
final class MineInfoUploadErrorAction implements rx.c.c {
    private final MineInfoActivity activity;

    private MineInfoUploadErrorAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.c.c create(MineInfoActivity mineInfoActivity) {
        return new MineInfoUploadErrorAction(mineInfoActivity);
    }

    private static rx.c.c newInstance(MineInfoActivity mineInfoActivity) {
        return new MineInfoUploadErrorAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onUploadAvatarError((Throwable) obj);
    }
}
