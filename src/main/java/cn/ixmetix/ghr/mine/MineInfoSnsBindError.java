/*
 * Lets an RxJava subscriber report a failed SNS bind to the listener that started it. The
 * constructor is private, so create is the only way to obtain an instance.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Forwards a bind failure to onBindError on the owning MineInfoActivity.SnsBindAuthListener.
 */
final class MineInfoSnsBindError implements Action1<Throwable> {
  private final MineInfoActivity.SnsBindAuthListener owner;

  private MineInfoSnsBindError(MineInfoActivity.SnsBindAuthListener owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(MineInfoActivity.SnsBindAuthListener owner) {
    return new MineInfoSnsBindError(owner);
  }

  @Override
  public void call(Throwable throwable) {
    owner.onBindError(throwable);
  }
}
