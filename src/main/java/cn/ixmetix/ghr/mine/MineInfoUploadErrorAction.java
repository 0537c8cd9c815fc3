/*
 * Routes each Throwable received by this RxJava callback to MineInfoActivity.onUploadAvatarError.
 */
package cn.ixmetix.ghr.mine;

final class MineInfoUploadErrorAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoUploadErrorAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoUploadErrorAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast means this action accepts only Throwable items; anything else throws
        // ClassCastException.
        this.activity.onUploadAvatarError((Throwable) obj);
    }
}
