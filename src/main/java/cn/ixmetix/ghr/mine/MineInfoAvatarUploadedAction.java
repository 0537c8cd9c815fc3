/*
 * Turns an Rx success emission into a call on MineInfoActivity. Each create call builds a new
 * instance bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Passes a String to onAvatarUploaded. A non-String argument fails the
 * cast.
 */
final class MineInfoAvatarUploadedAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoAvatarUploadedAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoAvatarUploadedAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // A null emission passes the cast and reaches onAvatarUploaded as null.
        this.activity.onAvatarUploaded((String) obj);
    }
}
