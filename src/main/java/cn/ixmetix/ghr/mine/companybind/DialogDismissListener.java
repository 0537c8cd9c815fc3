/*
 * Provides one shared, stateless click listener that passes any clicked SweetAlertDialog to
 * CompanyBindInfoActivity.dismissDialog, so every dialog can reuse the same instance.
 */
package cn.ixmetix.ghr.mine.companybind;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
  private static final DialogDismissListener instance = new DialogDismissListener();

  private DialogDismissListener() {
  }

  public static SweetAlertDialog.OnSweetClickListener getInstance() {
    return instance;
  }

  @Override public void onClick(SweetAlertDialog dialog) {
    CompanyBindInfoActivity.dismissDialog(dialog);
  }
}
