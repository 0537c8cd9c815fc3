/*
 * Adapts an ApplyFormActivity to RxJava's Action1: each delivered result is cast to
 * Bean_MissionDetail and passed to showMissionDetail, so any other type throws ClassCastException.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

import rx.functions.Action1;

final class ApplyFormDetailCallback implements Action1 {
  private final ApplyFormActivity activity;

  private ApplyFormDetailCallback(ApplyFormActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(ApplyFormActivity activity) {
    return new ApplyFormDetailCallback(activity);
  }

  @Override
  public void call(Object result) {
    activity.showMissionDetail((Bean_MissionDetail) result);
  }
}
