/*
 * Forwards a gender chosen in the gender pick dialog to the owning MineInfoActivity by calling its
 * setGender.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.custom.dialog.GenderPickDialog;

final class GenderPickListener implements GenderPickDialog.OnGenderPickListener {
    private final MineInfoActivity activity;

    private GenderPickListener(MineInfoActivity mineInfoActivity) {
        this.activity = mineInfoActivity;
    }

    /**
     * Returns the listener typed as the dialog interface, so callers need no reference to this
     * class.
     */
    public static GenderPickDialog.OnGenderPickListener create(MineInfoActivity mineInfoActivity) {
        return new GenderPickListener(mineInfoActivity);
    }

    @Override
    public void onGenderPicked(int gender) {
        this.activity.setGender(gender);
    }
}
