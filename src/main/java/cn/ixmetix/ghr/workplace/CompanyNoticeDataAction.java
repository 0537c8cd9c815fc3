/*
 * Rx success callback that keeps the dialog passed to create and gives it to showNotice, along
 * with the result cast to Bean_CompanyNotice. A result of another type throws ClassCastException.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_CompanyNotice;

import rx.functions.Action1;

final class CompanyNoticeDataAction implements Action1 {
  private final CompanyNoticeActivity activity;

  private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

  private CompanyNoticeDataAction(CompanyNoticeActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CompanyNoticeActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    return new CompanyNoticeDataAction(activity, dialog);
  }

  @Override
  public void call(Object result) {
    this.activity.showNotice(this.dialog, (Bean_CompanyNotice) result);
  }
}
