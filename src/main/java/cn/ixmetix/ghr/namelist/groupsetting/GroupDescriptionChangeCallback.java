/*
 * Hyphenate EMCallBack for a group description change. It turns GroupDetailActivity's
 * loadingDialog into a success or failure notice. Both outcomes are posted through
 * textViewGroupSettingDescription. loadingDialog is read only when the posted task runs, so
 * whichever dialog is set at that time is the one updated.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import cn.ixmetix.ghr.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.EMCallBack;

/**
 * Reports the description change result into the activity's current loadingDialog.
 */
class GroupDescriptionChangeCallback implements EMCallBack {
    final GroupDetailActivity activity;

    GroupDescriptionChangeCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    final void showEditSuccess() {
        activity.loadingDialog.setTitleText(activity.getString(R.string.edit_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    @Override
    public void onSuccess() {
        // Posted through a view so loadingDialog is changed on the main thread.
        activity.textViewGroupSettingDescription.post(() -> showEditSuccess());
    }

    final void showEditFailure() {
        activity.loadingDialog.setTitleText(activity.getString(R.string.edit_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The error code and message are dropped; the user sees only the generic edit_fail text.
     */
    @Override
    public void onError(int i, String s) {
        activity.textViewGroupSettingDescription.post(() -> showEditFailure());
    }

    /**
     * Progress is ignored, so the dialog stays unchanged until success or error.
     */
    @Override
    public void onProgress(int i, String s) {

    }
}
