package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

/**
 * Passes the dialog from creation to onLoadFailed together with the error, which must be a Throwable.
 */
final class CompanyDynamicErrorAction implements Action1 {
  private final CompanyDynamicActivity activity;

  private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

  private CompanyDynamicErrorAction(CompanyDynamicActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CompanyDynamicActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    return new CompanyDynamicErrorAction(activity, dialog);
  }

  @Override
  public void call(Object error) {
    this.activity.onLoadFailed(this.dialog, (Throwable) error);
  }
}
