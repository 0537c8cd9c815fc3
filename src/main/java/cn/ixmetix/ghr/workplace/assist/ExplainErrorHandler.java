/*
 * Action1 tied to one MissionExplainActivity: each error argument is cast to Throwable and handed
 * to that activity's logError, and create is the only way to build one.
 */
package cn.ixmetix.ghr.workplace.assist;

import rx.functions.Action1;

final class ExplainErrorHandler implements Action1 {
  private final MissionExplainActivity activity;

  private ExplainErrorHandler(MissionExplainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MissionExplainActivity activity) {
    return new ExplainErrorHandler(activity);
  }

  @Override
  public void call(Object throwable) {
    activity.logError((Throwable) throwable);
  }
}
