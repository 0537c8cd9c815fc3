/*
 * Sweet-alert button callback that hands the clicked dialog to ApplyFormActivity.finishOnConfirm,
 * which decides how the dialog and the activity close.
 */
package cn.ixmetix.ghr.workplace.assist;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ApplyFormConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
    private final ApplyFormActivity activity;

    private ApplyFormConfirmDialogListener(ApplyFormActivity applyFormActivity) {
        this.activity = applyFormActivity;
    }

    public static SweetAlertDialog.OnSweetClickListener create(ApplyFormActivity applyFormActivity) {
        return new ApplyFormConfirmDialogListener(applyFormActivity);
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The dialog arrives with each call, so this listener holds no dialog reference of its
        // own.
        this.activity.finishOnConfirm(dialog);
    }
}
