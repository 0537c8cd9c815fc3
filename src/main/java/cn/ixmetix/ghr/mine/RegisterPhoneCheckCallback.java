/*
 * Turns a typed Rx success emission for the phone check into a call on RegisterActivity.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Passes the string response unchanged to RegisterActivity.onPhoneCheckResponse.
 */
final class RegisterPhoneCheckCallback implements Action1<String> {
  private final RegisterActivity activity;

  private RegisterPhoneCheckCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<String> create(RegisterActivity activity) {
    return new RegisterPhoneCheckCallback(activity);
  }

  @Override
  public void call(String response) {
    // A null emission is not checked and reaches onPhoneCheckResponse as null.
    activity.onPhoneCheckResponse(response);
  }
}
