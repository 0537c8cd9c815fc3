/*
 * Hands each File emitted to this RxJava callback to MineInfoActivity.uploadAvatarIfExists.
 */
package cn.ixmetix.ghr.mine;

import java.io.File;

final class MineInfoFileAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoFileAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoFileAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        // A null item passes the cast and reaches the activity as a null File.
        this.activity.uploadAvatarIfExists((File) obj);
    }
}
