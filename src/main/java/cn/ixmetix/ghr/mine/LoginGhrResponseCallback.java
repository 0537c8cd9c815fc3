package cn.ixmetix.ghr.mine;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Carries phone and token into handleGhrLogin, since the action itself receives only the response.
 */
final class LoginGhrResponseCallback implements Action1<Response<String>> {
  private final LoginActivity activity;
  private final String phone;
  private final String token;

  private LoginGhrResponseCallback(LoginActivity activity, String phone, String token) {
    this.activity = activity;
    this.phone = phone;
    this.token = token;
  }

  public static Action1<Response<String>> create(LoginActivity activity, String phone, String token) {
    return new LoginGhrResponseCallback(activity, phone, token);
  }

  @Override
  public void call(Response<String> response) {
    activity.handleGhrLogin(phone, token, response);
  }
}
