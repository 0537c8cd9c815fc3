/*
 * Sweet-alert button callback that hands the clicked dialog to ApplyFormActivity.finishOnDismiss,
 * which decides how the dialog and the activity close.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ApplyFormCancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private final ApplyFormActivity activity;

    private ApplyFormCancelDialogListener(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static SweetAlertDialog.OnSweetClickListener create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormCancelDialogListener(applyFormActivity);
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The dialog arrives with each call, so one instance can serve any dialog it is attached
        // to.
        this.activity.finishOnDismiss(dialog);
    }
}
