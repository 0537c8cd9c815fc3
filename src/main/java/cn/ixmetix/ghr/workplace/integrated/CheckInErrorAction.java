/*
 * Adapts an RxJava error callback to CheckInHistoryActivity by handing each failure, together with
 * the dialog captured at creation, to onClocksError.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class CheckInErrorAction implements Action1 {
  private final CheckInHistoryActivity activity;
  private final SweetAlertDialog dialog;

  private CheckInErrorAction(CheckInHistoryActivity activity, SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CheckInHistoryActivity activity, SweetAlertDialog dialog) {
    return new CheckInErrorAction(activity, dialog);
  }

  @Override
  public void call(Object throwable) {
    // Action1 is used raw, so the value arrives as Object and is cast here; a value that is not a
    // Throwable throws ClassCastException.
    activity.onClocksError(dialog, (Throwable) throwable);
  }
}
