/*
 * Turns a typed Rx success callback into a call on LoginActivity. The phone and pwd values are
 * captured once in create, so every emitted Response is handled with that same pair.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Carries phone and pwd into handleGhrLogin, since the action itself receives only the response.
 */
final class LoginGhrResponseCallback implements Action1<Response<String>> {
  private final LoginActivity activity;
  private final String phone;
  private final String pwd;

  private LoginGhrResponseCallback(LoginActivity activity, String phone, String pwd) {
    this.activity = activity;
    this.phone = phone;
    this.pwd = pwd;
  }

  public static Action1<Response<String>> create(LoginActivity activity, String phone, String pwd) {
    return new LoginGhrResponseCallback(activity, phone, pwd);
  }

  @Override
  public void call(Response<String> response) {
    // The argument order is phone, pwd, response. Swapping the two strings would still compile,
    // because both are String.
    activity.handleGhrLogin(phone, pwd, response);
  }
}
