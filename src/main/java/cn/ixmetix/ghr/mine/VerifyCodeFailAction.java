package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to handleSendCodeError, not to handleExistsError, together with the dialog
 * fixed at creation.
 */
final class VerifyCodeFailAction implements rx.c.c {

    private final VerifyCodeLoginActivity activity;
    private final cn.pedant.SweetAlert.e dialog;

    private VerifyCodeFailAction(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.e dialog) {
        this.activity = verifyCodeLoginActivity;
        this.dialog = dialog;
    }

    public static rx.c.c create(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.e dialog) {
        return new VerifyCodeFailAction(verifyCodeLoginActivity, dialog);
    }

    private static rx.c.c newInstance(VerifyCodeLoginActivity verifyCodeLoginActivity, cn.pedant.SweetAlert.e dialog) {
        return new VerifyCodeFailAction(verifyCodeLoginActivity, dialog);
    }

    @Override
    public void call(Object obj) {
        // Any non-Throwable argument is rejected with ClassCastException.
        this.activity.handleSendCodeError(this.dialog, (Throwable) obj);
    }
}
