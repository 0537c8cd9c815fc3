/*
 * Turns an Rx error callback into a direct call on LoginActivity. The constructor is private, so
 * create is the only way to build one.
 */
package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to the activity's onBindError. Holds a strong reference to that activity
 * while this object is kept.
 */
final class LoginBindErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginBindErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginBindErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // A null argument passes the cast and reaches onBindError as null.
        this.activity.onBindError((Throwable) obj);
    }
}
