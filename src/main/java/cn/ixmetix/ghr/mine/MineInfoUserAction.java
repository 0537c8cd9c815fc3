/*
 * Passes each Bean_OtherUserInfo emitted to this RxJava callback to MineInfoActivity.saveUserInfo.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.bean.Bean_OtherUserInfo;

final class MineInfoUserAction implements rx.functions.Action1 {
    private final MineInfoActivity activity;

    private MineInfoUserAction(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    /**
     * Each call builds a new action bound to the given activity, which it keeps referenced for as
     * long as the action lives.
     */
    public static rx.functions.Action1 create(MineInfoActivity mineInfoActivity) {
        return new MineInfoUserAction(mineInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.saveUserInfo((Bean_OtherUserInfo) obj);
    }
}
