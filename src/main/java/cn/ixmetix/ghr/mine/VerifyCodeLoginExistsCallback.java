/*
 * Carries the phone number and progress dialog from submitPhone into the account-exists callback,
 * which RxJava supplies as a raw String. call hands all three to handleExistsResponse, so the same
 * dialog can be reused when the code is sent.
 */
package cn.ixmetix.ghr.mine;

import cn.pedant.SweetAlert.SweetAlertDialog;

import rx.functions.Action1;

final class VerifyCodeLoginExistsCallback implements Action1<String> {
  private final VerifyCodeLoginActivity activity;
  private final String phone;
  private final SweetAlertDialog dialog;

  private VerifyCodeLoginExistsCallback(VerifyCodeLoginActivity activity, String phone,
                                        SweetAlertDialog dialog) {
    this.activity = activity;
    this.phone = phone;
    this.dialog = dialog;
  }

  public static Action1<String> create(VerifyCodeLoginActivity activity, String phone,
                                       SweetAlertDialog dialog) {
    return new VerifyCodeLoginExistsCallback(activity, phone, dialog);
  }

  @Override
  public void call(String response) {
    activity.handleExistsResponse(phone, dialog, response);
  }
}
