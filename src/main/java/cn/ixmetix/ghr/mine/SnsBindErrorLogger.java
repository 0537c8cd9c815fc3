package cn.ixmetix.ghr.mine;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance serves every call.
 */
final class SnsBindErrorLogger implements Action1<Throwable> {
  private static final SnsBindErrorLogger INSTANCE = new SnsBindErrorLogger();

  private SnsBindErrorLogger() {
  }

  public static Action1<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable throwable) {
    MineInfoActivity.SnsUnbindAuthListener.onUnbindError(throwable);
  }
}
