/*
 * Turns an Rx error callback into a call on VerifyCodeLoginActivity. The SweetAlertDialog chosen
 * when the request began travels with the error, so the handler can act on that exact dialog
 * without keeping it in a field.
 */
package cn.ixmetix.ghr.mine;

/**
 * Hands a Throwable to the activity's handleExistsError together with the dialog fixed at
 * creation, and keeps both references for as long as this object is held.
 */
final class VerifyCodeExistsErrorAction implements rx.functions.Action1 {
    private final VerifyCodeLoginActivity activity;
    /**
     * Fixed at creation with no null check. A null dialog reaches handleExistsError as null.
     */
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

    private VerifyCodeExistsErrorAction(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        this.activity = verifyCodeLoginActivity;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        return new VerifyCodeExistsErrorAction(verifyCodeLoginActivity, dialog);
    }

    @Override
    public void call(Object obj) {
        // Anything other than a Throwable fails this cast with ClassCastException, and null passes
        // through.
        this.activity.handleExistsError(this.dialog, (Throwable) obj);
    }
}
