package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.bean.Bean_SNSBindRes;

import rx.functions.Action1;

/**
 * Forwards a bind result to onBindResult on the MineInfoActivity.SnsBindAuthListener it was
 * created with.
 */
final class MineInfoSnsBindSuccess implements Action1<Bean_SNSBindRes> {
  private final MineInfoActivity.SnsBindAuthListener owner;

  private MineInfoSnsBindSuccess(MineInfoActivity.SnsBindAuthListener owner) {
    this.owner = owner;
  }

  public static Action1<Bean_SNSBindRes> create(MineInfoActivity.SnsBindAuthListener owner) {
    return new MineInfoSnsBindSuccess(owner);
  }

  @Override
  public void call(Bean_SNSBindRes result) {
    owner.onBindResult(result);
  }
}
