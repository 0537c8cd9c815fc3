/*
 * Turns an Rx error callback into a call on LoginActivity. Each create call builds a new instance
 * bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onSnsLoginError. A non-Throwable
 * argument fails the cast.
 */
final class LoginSnsErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginSnsErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginSnsErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // A null error passes the cast and reaches onSnsLoginError as null.
        this.activity.onSnsLoginError((Throwable) obj);
    }
}
