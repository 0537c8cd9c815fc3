package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Forwards a bind failure to onBindError on the owning MineInfoActivity$2.
 */
final class MineInfoSnsBindError implements Action1<Throwable> {
  private final MineInfoActivity$2 owner;

  private MineInfoSnsBindError(MineInfoActivity$2 owner) {
    this.owner = owner;
  }

  public static Action1<Throwable> create(MineInfoActivity$2 owner) {
    return new MineInfoSnsBindError(owner);
  }

  @Override
  public void call(Throwable throwable) {
    owner.onBindError(throwable);
  }
}
