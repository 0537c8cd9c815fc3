/*
 * Single stateless Action1 that casts its argument to Throwable and passes it to the static
 * MissionExplainActivity.logError; get always returns that one instance.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class ExplainErrorAction implements Action1 {
  private static final ExplainErrorAction INSTANCE = new ExplainErrorAction();

  private ExplainErrorAction() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    MissionExplainActivity.logError((Throwable) throwable);
  }
}
