/*
 * Turns an Rx error callback into a call on LoginActivity's verification-code error handler. Each
 * create call builds a new instance.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onVerifyCodeError. A non-Throwable argument throws ClassCastException
 * before the activity is called.
 */
final class LoginVerifyCodeErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginVerifyCodeErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginVerifyCodeErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // A null argument is not rejected: it passes the cast and reaches onVerifyCodeError as
        // null.
        this.activity.onVerifyCodeError((Throwable) obj);
    }
}
