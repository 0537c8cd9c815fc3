/*
 * Turns a typed Rx success emission into a call on RegisterActivity. Each create call builds a new
 * instance.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Passes the whole response, headers included, to RegisterActivity.onVerifyCodeSent.
 */
final class RegisterCodeSentCallback implements Action1<Response<String>> {
  private final RegisterActivity activity;

  private RegisterCodeSentCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<Response<String>> create(RegisterActivity activity) {
    return new RegisterCodeSentCallback(activity);
  }

  @Override
  public void call(Response<String> response) {
    // A null response is not checked and reaches onVerifyCodeSent as null.
    activity.onVerifyCodeSent(response);
  }
}
