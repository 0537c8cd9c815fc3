/*
 * Receives the result of a contact deletion through the Hyphenate EMCallBack interface and shows
 * it in the fragment's progress dialog. Both outcomes are posted through textViewEhrContactDelete,
 * so the dialog changes on that view's thread. Success closes the screen after confirmation; an
 * error leaves the screen open.
 */
package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.EMCallBack;

/**
 * Delete-contact callback; it keeps the fragment and reuses its progress dialog and views.
 */
class EHRContactDeleteCallback implements EMCallBack {
    final EHRContactFragment fragment;
    EHRContactDeleteCallback(EHRContactFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
            /* 成功 -> 显示结果 */
        fragment.textViewEhrContactDelete.post(() -> showSuccess());
    }

    /**
     * Reuses the fragment's progressDialog, so that dialog must already exist when a result
     * arrives. The dialog changes in place to the success type.
     */
    final void showSuccess() {
        fragment.progressDialog.setTitleText(fragment.getString(R.string.nameList_groupSetting_subSuccess))
                .setConfirmText("OK")
                .setConfirmClickListener(dialog -> dismissAndFinish(dialog)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * 隐藏progress并finish
     * @param dialog 对话框
     */
    void dismissAndFinish(SweetAlertDialog dialog) {
        dialog.dismiss();
        // The screen closes only after the user confirms the success dialog.
        fragment.getActivity().finish();
    }

    @Override
    public void onError(int i, String s) {

        // The lambda captures s, so the posted task shows the message of this very call.
        fragment.textViewEhrContactDelete.post(() -> showError(s));
    }

    /**
     * 显示错误
     * @param msg 错误信息
     */
    void showError(String msg) {
        // The error text comes straight from the callback; the screen stays open.
        fragment.progressDialog.setTitleText(msg).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Progress reports are ignored; the dialog keeps its current state until onSuccess or onError.
     */
    @Override
    public void onProgress(int i, String s) {

    }
}
