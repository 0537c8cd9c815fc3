/*
 * Success callback for getAssistMissions in MissionHandleActivity.refreshList: it casts the result
 * to Bean_AssistMissionList and hands it to onListLoaded, which fills the list or shows the error.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_AssistMissionList;

import rx.functions.Action1;

final class HandleListCallback implements Action1 {
  private final MissionHandleActivity activity;

  private HandleListCallback(MissionHandleActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MissionHandleActivity activity) {
    return new HandleListCallback(activity);
  }

  @Override
  public void call(Object result) {
    activity.onListLoaded((Bean_AssistMissionList) result);
  }
}
