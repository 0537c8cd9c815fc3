package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

/**
 * Passes the dialog from creation and the error to onLoadFailed. The error must be a Throwable.
 */
final class CompanyNoticeErrorAction implements Action1 {
  private final CompanyNoticeActivity activity;

  private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

  private CompanyNoticeErrorAction(CompanyNoticeActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CompanyNoticeActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    return new CompanyNoticeErrorAction(activity, dialog);
  }

  @Override
  public void call(Object error) {
    this.activity.onLoadFailed(this.dialog, (Throwable) error);
  }
}
