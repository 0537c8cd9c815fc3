/*
 * Turns an Rx error notification into a call on LoginActivity. Each create call builds a new
 * action bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onEhrLoginError, not to onGhrLoginError. A non-Throwable argument throws
 * ClassCastException at the cast.
 */
final class LoginEhrErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginEhrErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginEhrErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // A null error passes the cast unchanged and is handed to onEhrLoginError as null.
        this.activity.onEhrLoginError((Throwable) obj);
    }
}
