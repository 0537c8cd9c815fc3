/*
 * RxJava Action1 that casts each emitted item to Bean_MissionDetail and hands it to
 * MissionDetailActivity.onDetailLoaded.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

import rx.functions.Action1;

final class MissionDetailDataAction implements Action1 {
    private final MissionDetailActivity activity;

    private MissionDetailDataAction(MissionDetailActivity missionDetailActivity) {
        this.activity = missionDetailActivity;
    }

    public static Action1 create(MissionDetailActivity missionDetailActivity) {
        return new MissionDetailDataAction(missionDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of any other type throws ClassCastException here and never reaches the activity.
        this.activity.onDetailLoaded((Bean_MissionDetail) obj);
    }
}
