/*
 * Turns a typed Rx success emission into a call on VerifyCodeLogin2Activity. Each create call
 * binds one GhrApi, so a new callback is needed for a different API instance.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Keeps the GhrApi the EHR login was sent with; it is passed with the response to
 * onEhrLoginResponse.
 */
final class VerifyCodeLogin2EhrResponseCallback implements Action1<Response<Bean_EHRLoginRes>> {
  private final VerifyCodeLogin2Activity activity;
  private final GhrApi api;

  private VerifyCodeLogin2EhrResponseCallback(VerifyCodeLogin2Activity activity, GhrApi api) {
    this.activity = activity;
    this.api = api;
  }

  public static Action1<Response<Bean_EHRLoginRes>> create(VerifyCodeLogin2Activity activity,
                                                 GhrApi api) {
    return new VerifyCodeLogin2EhrResponseCallback(activity, api);
  }

  @Override
  public void call(Response<Bean_EHRLoginRes> response) {
    // The argument order is api, then response. A null response is not checked and is passed
    // through as null.
    activity.onEhrLoginResponse(api, response);
  }
}
