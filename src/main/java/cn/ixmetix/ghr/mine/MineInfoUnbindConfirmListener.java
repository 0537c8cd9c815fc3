/*
 * Supplies a SweetAlertDialog confirm handler that passes the click to
 * MineInfoActivity.onUnbindConfirmed. Each create call binds a single SHARE_MEDIA value, so one
 * listener serves one media value.
 */
package cn.ixmetix.ghr.mine;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The dialog is not stored. The one supplied at call time is paired with the SHARE_MEDIA fixed at
 * creation, and both go to onUnbindConfirmed.
 */
final class MineInfoUnbindConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    private final MineInfoActivity activity;
    private final SHARE_MEDIA media;

    private MineInfoUnbindConfirmListener(MineInfoActivity mineInfoActivity, SHARE_MEDIA media) {
        this.activity = mineInfoActivity;
        this.media = media;
    }

    public static cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener create(MineInfoActivity mineInfoActivity, SHARE_MEDIA media) {
        return new MineInfoUnbindConfirmListener(mineInfoActivity, media);
    }

    @Override
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        // The argument order is media first, then the clicked dialog.
        this.activity.onUnbindConfirmed(this.media, dialog);
    }
}
