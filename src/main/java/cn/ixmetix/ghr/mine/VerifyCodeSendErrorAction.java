/*
 * Turns an Rx error callback for sending the code into a call on VerifyCodeLoginActivity. The
 * dialog bound in create travels with each error, so the handler can act on that exact dialog.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to handleSendCodeError, not to handleExistsError, together with the dialog
 * fixed at creation.
 */
final class VerifyCodeSendErrorAction implements rx.functions.Action1 {

    private final VerifyCodeLoginActivity activity;
    /**
     * Fixed at creation with no null check. A null dialog reaches handleSendCodeError as null.
     */
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

    private VerifyCodeSendErrorAction(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        this.activity = verifyCodeLoginActivity;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        return new VerifyCodeSendErrorAction(verifyCodeLoginActivity, dialog);
    }

    @Override
    public void call(Object obj) {
        // Any non-Throwable argument is rejected with ClassCastException.
        this.activity.handleSendCodeError(this.dialog, (Throwable) obj);
    }
}
