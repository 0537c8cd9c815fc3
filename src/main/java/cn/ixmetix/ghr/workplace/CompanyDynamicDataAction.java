package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_CompanyDynamic;

import rx.functions.Action1;

/**
 * Carries the dialog given at creation so that onNewsLoaded receives it with the result. A
 * result that is not a Bean_CompanyDynamic throws ClassCastException.
 */
final class CompanyDynamicDataAction implements Action1 {
  private final CompanyDynamicActivity activity;

  private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

  private CompanyDynamicDataAction(CompanyDynamicActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CompanyDynamicActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
    return new CompanyDynamicDataAction(activity, dialog);
  }

  @Override
  public void call(Object result) {
    this.activity.onNewsLoaded(this.dialog, (Bean_CompanyDynamic) result);
  }
}
