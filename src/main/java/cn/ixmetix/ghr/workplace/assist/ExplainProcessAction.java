/*
 * Adapts a MissionExplainActivity to Action1: each result is cast to Bean_ApplyProcess and passed
 * to showProcessResult, so a value of any other type throws ClassCastException.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_ApplyProcess;

import rx.functions.Action1;

final class ExplainProcessAction implements Action1 {
  private final MissionExplainActivity activity;

  private ExplainProcessAction(MissionExplainActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MissionExplainActivity activity) {
    return new ExplainProcessAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.showProcessResult((Bean_ApplyProcess) result);
  }
}
