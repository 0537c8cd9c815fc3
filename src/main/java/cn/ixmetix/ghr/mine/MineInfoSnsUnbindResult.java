/*
 * Turns a typed Rx success emission into a call on a MineInfoActivity.SnsUnbindAuthListener. Each
 * create call builds a new instance.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.bean.Bean_SNSBindRes;

import rx.functions.Action1;

/**
 * Forwards the unbind result to onUnbindResult on the MineInfoActivity.SnsUnbindAuthListener
 * it holds.
 */
final class MineInfoSnsUnbindResult implements Action1<Bean_SNSBindRes> {
  private final MineInfoActivity.SnsUnbindAuthListener owner;

  private MineInfoSnsUnbindResult(MineInfoActivity.SnsUnbindAuthListener owner) {
    this.owner = owner;
  }

  public static Action1<Bean_SNSBindRes> create(MineInfoActivity.SnsUnbindAuthListener owner) {
    return new MineInfoSnsUnbindResult(owner);
  }

  @Override
  public void call(Bean_SNSBindRes bean_snsBindRes) {
    // The result bean is passed as received; a null emission reaches onUnbindResult as null.
    owner.onUnbindResult(bean_snsBindRes);
  }
}
