/*
 * Forwards unbind errors to a static method of SnsUnbindAuthListener, so no listener instance is
 * needed.
 */
package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class MineInfoSnsUnbindError implements Action1<Throwable> {
  /**
   * This instance is created when the class is initialised, and getInstance always returns this
   * same object.
   */
  private static final MineInfoSnsUnbindError INSTANCE = new MineInfoSnsUnbindError();

  private MineInfoSnsUnbindError() {
  }

  public static Action1<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable throwable) {
    MineInfoActivity.SnsUnbindAuthListener.onUnbindError(throwable);
  }
}
