/*
 * Adapts a VerifyCodeLogin2Activity into an RxJava Action1 for the login request. Each Retrofit
 * Response<String> is passed unchanged to onLoginResponse, and create is the only factory.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;
import rx.functions.Action1;

final class VerifyCodeLogin2ResponseCallback implements Action1<Response<String>> {
  private final VerifyCodeLogin2Activity activity;

  private VerifyCodeLogin2ResponseCallback(VerifyCodeLogin2Activity activity) {
    this.activity = activity;
  }

  public static Action1<Response<String>> create(VerifyCodeLogin2Activity activity) {
    return new VerifyCodeLogin2ResponseCallback(activity);
  }

  @Override
  public void call(Response<String> response) {
    activity.onLoginResponse(response);
  }
}
