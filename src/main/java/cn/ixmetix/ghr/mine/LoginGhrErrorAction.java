/*
 * Turns an Rx error callback into a call on LoginActivity. Each create call builds a fresh
 * instance bound to the given activity.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to the activity's onGhrLoginError. A non-Throwable argument fails the cast
 * with ClassCastException.
 */
final class LoginGhrErrorAction implements rx.functions.Action1 {

    private final LoginActivity activity;

    private LoginGhrErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginGhrErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // A null error passes the cast and is handed to onGhrLoginError as null.
        this.activity.onGhrLoginError((Throwable) obj);
    }
}
