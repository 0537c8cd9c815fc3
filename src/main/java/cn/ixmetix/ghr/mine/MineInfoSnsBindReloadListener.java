/*
 * Supplies a SweetAlertDialog button handler that forwards to a
 * MineInfoActivity.SnsBindAuthListener rather than to the activity itself.
 */
package cn.ixmetix.ghr.mine;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dialog button handler that hands the clicked dialog to the owner's dismissAndReload.
 */
final class MineInfoSnsBindReloadListener implements SweetAlertDialog.OnSweetClickListener {
  private final MineInfoActivity.SnsBindAuthListener owner;

  private MineInfoSnsBindReloadListener(MineInfoActivity.SnsBindAuthListener owner) {
    this.owner = owner;
  }

  public static SweetAlertDialog.OnSweetClickListener create(MineInfoActivity.SnsBindAuthListener owner) {
    return new MineInfoSnsBindReloadListener(owner);
  }

  @Override
  public void onClick(SweetAlertDialog dialog) {
    // The dialog argument is the one clicked, so dismissAndReload acts on it without this class
    // storing any dialog.
    owner.dismissAndReload(dialog);
  }
}
