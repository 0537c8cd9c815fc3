package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * The field named session holds a GhrApi, not a session string; it is passed with the response to
 * onEhrLoginResponse.
 */
final class VerifyCodeLogin2SendCallback implements Action1<Response<Bean_EHRLoginRes>> {
  private final VerifyCodeLogin2Activity activity;
  private final GhrApi session;

  private VerifyCodeLogin2SendCallback(VerifyCodeLogin2Activity activity, GhrApi session) {
    this.activity = activity;
    this.session = session;
  }

  public static Action1<Response<Bean_EHRLoginRes>> create(VerifyCodeLogin2Activity activity,
                                                 GhrApi session) {
    return new VerifyCodeLogin2SendCallback(activity, session);
  }

  @Override
  public void call(Response<Bean_EHRLoginRes> response) {
    activity.onEhrLoginResponse(session, response);
  }
}
