package cn.ixmetix.ghr.mine;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Passes the whole response, headers included, to RegisterActivity.onVerifyCodeSent.
 */
final class RegisterResponseCallback implements Action1<Response<String>> {
  private final RegisterActivity activity;

  private RegisterResponseCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<Response<String>> create(RegisterActivity activity) {
    return new RegisterResponseCallback(activity);
  }

  @Override
  public void call(Response<String> response) {
    activity.onVerifyCodeSent(response);
  }
}
