/*
 * Supplies a SweetAlertDialog confirm handler that passes the click to CompanyBindInfoActivity.
 */
package cn.ixmetix.ghr.mine.companybind;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class UnbindConfirmListener implements SweetAlertDialog.OnSweetClickListener {
  private final CompanyBindInfoActivity activity;

  private UnbindConfirmListener(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static SweetAlertDialog.OnSweetClickListener create(CompanyBindInfoActivity activity) {
    return new UnbindConfirmListener(activity);
  }

  @Override public void onClick(SweetAlertDialog dialog) {
    // The clicked dialog is passed on, so onUnbindConfirmed can dismiss or update it without this
    // class storing it.
    activity.onUnbindConfirmed(dialog);
  }
}
