package cn.ixmetix.ghr.namelist;

import cn.ixmetix.ghr.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.EMCallBack;

/**
 * Delete-contact callback; it keeps the fragment and reuses its progress dialog and views.
 */
class EHRContactFragment$1 implements EMCallBack {
    final EHRContactFragment fragment;
    EHRContactFragment$1(EHRContactFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
            /* 成功 -> 显示结果 */
        fragment.textViewEhrContactDelete.post(() -> showSuccess());
    }

    final void showSuccess() {
        fragment.progressDialog.a(fragment.getString(R.string.nameList_groupSetting_subSuccess))
                .d("OK")
                .b(dialog -> dismissAndFinish(dialog)).a(2);
    }

    /**
     * 隐藏progress并finish
     * @param dialog 对话框
     */
    private void dismissAndFinish(SweetAlertDialog dialog) {
        dialog.dismiss();
        // The screen closes only after the user confirms the success dialog.
        fragment.getActivity().finish();
    }

    @Override
    public void onError(int i, String s) {

        fragment.textViewEhrContactDelete.post(() -> showError(s));
    }

    /**
     * 显示错误
     * @param msg 错误信息
     */
    private void showError(String msg) {
        // The error text comes straight from the callback; the screen stays open.
        fragment.progressDialog.a(msg).a(3);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
