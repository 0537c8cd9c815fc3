package cn.ixmetix.ghr.mine.companybind;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DialogCallbackListener implements SweetAlertDialog.OnSweetClickListener {
  private final CompanyBindInfoActivity activity;

  private DialogCallbackListener(CompanyBindInfoActivity activity) {
    this.activity = activity;
  }

  public static SweetAlertDialog.OnSweetClickListener create(CompanyBindInfoActivity activity) {
    return new DialogCallbackListener(activity);
  }

  @Override public void onClick(SweetAlertDialog dialog) {
    activity.onUnbindConfirmed(dialog);
  }
}
