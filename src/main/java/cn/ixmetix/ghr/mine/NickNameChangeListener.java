/*
 * Forwards the nickname reported by the nickname change dialog to MineInfoActivity.setNickName
 * without checking or altering it.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.custom.dialog.NickNameChangeDialog;

final class NickNameChangeListener implements NickNameChangeDialog.OnNickNameChangeListener {
    private final MineInfoActivity activity;

    private NickNameChangeListener(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    public static NickNameChangeDialog.OnNickNameChangeListener create(MineInfoActivity mineInfoActivity) {
        return new NickNameChangeListener(mineInfoActivity);
    }

    @Override
    public void onNickNameChanged(String nickName) {
        // The string, null or empty included, reaches the activity unchanged.
        this.activity.setNickName(nickName);
    }
}
