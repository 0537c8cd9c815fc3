/*
 * Turns the registration result emission into a call on RegisterActivity. The phone is captured
 * once in create.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Keeps the phone so onRegisterResponse receives it alongside the string response.
 */
final class RegisterResultCallback implements Action1<String> {
  private final RegisterActivity activity;
  private final String phone;

  private RegisterResultCallback(RegisterActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  public static Action1<String> create(RegisterActivity activity, String phone) {
    return new RegisterResultCallback(activity, phone);
  }

  @Override
  public void call(String response) {
    // The phone comes from create, not from the response, so each emission is paired with the same
    // number.
    activity.onRegisterResponse(phone, response);
  }
}
