/*
 * Sweet-alert button callback that passes the clicked dialog to
 * MissionExplainActivity.dismissAndFinish. That method handles both dismissing the dialog and
 * closing the activity.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class MissionExplainDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private final MissionExplainActivity activity;

    private MissionExplainDialogListener(MissionExplainActivity missionExplainActivity) {
        this.activity = missionExplainActivity;
    }

    public static SweetAlertDialog.OnSweetClickListener create(MissionExplainActivity missionExplainActivity) {
        return new MissionExplainDialogListener(missionExplainActivity);
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The dialog arrives with each call, so one instance can serve several dialogs.
        this.activity.dismissAndFinish(dialog);
    }
}
