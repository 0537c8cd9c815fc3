package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Passes the string response unchanged to RegisterActivity.onPhoneCheckResponse.
 */
final class RegisterStringCallback implements Action1<String> {
  private final RegisterActivity activity;

  private RegisterStringCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  public static Action1<String> create(RegisterActivity activity) {
    return new RegisterStringCallback(activity);
  }

  @Override
  public void call(String response) {
    activity.onPhoneCheckResponse(response);
  }
}
