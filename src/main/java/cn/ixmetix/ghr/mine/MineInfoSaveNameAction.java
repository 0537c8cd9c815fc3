package cn.ixmetix.ghr.mine;

/**
 * Passes a String to onAvatarUploaded, not to a name handler. A non-String argument fails the
 * cast.
 */
final class MineInfoSaveNameAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoSaveNameAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoSaveNameAction(mineInfoActivity);
    }

    private static rx.functions.Action1 newInstance(MineInfoActivity mineInfoActivity) {
        return new MineInfoSaveNameAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onAvatarUploaded((String) obj);
    }
}
