/*
 * Listens for clicks on a SweetAlertDialog button and hands the clicked dialog to the owner's
 * dismissAndFinish, so all handling of the click lives in the owner.
 */
package cn.ixmetix.ghr.namelist;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class EHRContactDialogListener implements SweetAlertDialog.OnSweetClickListener {
  private final EHRContactDeleteCallback owner;

  private EHRContactDialogListener(EHRContactDeleteCallback owner) {
    this.owner = owner;
  }

  public static SweetAlertDialog.OnSweetClickListener of(EHRContactDeleteCallback owner) {
    return new EHRContactDialogListener(owner);
  }

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    owner.dismissAndFinish(sweetAlertDialog);
  }
}
