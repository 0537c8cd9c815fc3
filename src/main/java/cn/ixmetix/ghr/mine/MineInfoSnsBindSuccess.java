package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.bean.Bean_SNSBindRes;

import rx.functions.Action1;

/**
 * Forwards a bind result to onBindResult on the MineInfoActivity$2 it was created with.
 */
final class MineInfoSnsBindSuccess implements Action1<Bean_SNSBindRes> {
  private final MineInfoActivity$2 owner;

  private MineInfoSnsBindSuccess(MineInfoActivity$2 owner) {
    this.owner = owner;
  }

  public static Action1<Bean_SNSBindRes> create(MineInfoActivity$2 owner) {
    return new MineInfoSnsBindSuccess(owner);
  }

  @Override
  public void call(Bean_SNSBindRes times) {
    owner.onBindResult(times);
  }
}
