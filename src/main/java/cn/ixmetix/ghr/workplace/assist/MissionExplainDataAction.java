/*
 * RxJava Action1 that casts each emitted item to Bean_ApplyProcess and hands it to
 * MissionExplainActivity.onApplyResult.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.ixmetix.ghr.bean.Bean_ApplyProcess;

import rx.functions.Action1;

final class MissionExplainDataAction implements Action1 {
    private final MissionExplainActivity activity;

    private MissionExplainDataAction(MissionExplainActivity missionExplainActivity) {
        this.activity = missionExplainActivity;
    }

    public static Action1 create(MissionExplainActivity missionExplainActivity) {
        return new MissionExplainDataAction(missionExplainActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast target is Bean_ApplyProcess, not Bean_ApplyResult, and any other type throws
        // ClassCastException.
        this.activity.onApplyResult((Bean_ApplyProcess) obj);
    }
}
