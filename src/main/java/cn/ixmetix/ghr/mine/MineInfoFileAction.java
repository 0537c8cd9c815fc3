package cn.ixmetix.ghr.mine;

import java.io.File;

/**
 * Passes a File to uploadAvatarIfExists. Any other argument type throws ClassCastException, and
 * null reaches the activity unchanged.
 */
final class MineInfoFileAction implements rx.c.c {
    private final MineInfoActivity activity;

    private MineInfoFileAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static rx.c.c create(MineInfoActivity mineInfoActivity) {
        return new MineInfoFileAction(mineInfoActivity);
    }

    private static rx.c.c newInstance(MineInfoActivity mineInfoActivity) {
        return new MineInfoFileAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.uploadAvatarIfExists((File) obj);
    }
}
