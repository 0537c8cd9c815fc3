/*
 * Click listener that forwards each click to MissionHandleActivity.openExplain, passing the
 * clicked view.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

final class MissionHandleClickListener implements View.OnClickListener {
    private final MissionHandleActivity activity;

    private MissionHandleClickListener(MissionHandleActivity missionHandleActivity) {
        this.activity = missionHandleActivity;
    }

    public static View.OnClickListener create(MissionHandleActivity missionHandleActivity) {
        return new MissionHandleClickListener(missionHandleActivity);
    }

    @Override
    public void onClick(View view) {
        // The activity receives the clicked view, so one instance can be attached to several
        // views.
        this.activity.openExplain(view);
    }
}
