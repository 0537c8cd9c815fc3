/*
 * Turns an Rx success emission for the code request into a call on VerifyCodeLoginActivity. The
 * dialog and the phone are bound in create, so the response handler knows both the dialog to
 * update and the number the code was sent to.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;

/**
 * Holds a dialog and a phone so that each Response is passed to handleSendCodeResponse with the
 * same values that were given at creation.
 */
final class VerifyCodeSendResponseAction implements rx.functions.Action1 {
    private final VerifyCodeLoginActivity activity;
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;
    /**
     * Stored as given with no check, so an empty or null phone is passed on unchanged.
     */
    private final String phone;

    private VerifyCodeSendResponseAction(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog, String phone) {
        this.activity = verifyCodeLoginActivity;
        this.dialog = dialog;
        this.phone = phone;
    }

    public static rx.functions.Action1 create(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog, String phone) {
        return new VerifyCodeSendResponseAction(verifyCodeLoginActivity, dialog, phone);
    }

    @Override
    public void call(Object obj) {
        // An argument that is not a Response throws ClassCastException here, before the activity
        // is reached.
        this.activity.handleSendCodeResponse(this.dialog, this.phone, (Response) obj);
    }
}
