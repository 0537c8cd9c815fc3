/*
 * Adapts an RxJava success callback to CheckInHistoryActivity by handing each emitted
 * Bean_MyClock, with the dialog captured at creation, to onClocksLoaded.
 */
package cn.ixmetix.ghr.workplace.integrated;

import cn.ixmetix.ghr.bean.Bean_MyClock;
import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class CheckInResultAction implements Action1 {
  private final CheckInHistoryActivity activity;
  private final SweetAlertDialog dialog;

  private CheckInResultAction(CheckInHistoryActivity activity, SweetAlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static Action1 create(CheckInHistoryActivity activity, SweetAlertDialog dialog) {
    return new CheckInResultAction(activity, dialog);
  }

  @Override
  public void call(Object bean) {
    // Action1 is used raw, so the value arrives as Object and is cast here; a value of any other
    // type throws ClassCastException.
    activity.onClocksLoaded(dialog, (Bean_MyClock) bean);
  }
}
