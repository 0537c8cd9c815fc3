package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to onSnsLoginError, whatever the class name suggests. A non-Throwable
 * argument fails the cast.
 */
final class LoginNetErrorAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginNetErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginNetErrorAction(loginActivity);
    }

    private static rx.functions.Action1 newInstance(LoginActivity loginActivity) {
        return new LoginNetErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onSnsLoginError((Throwable) obj);
    }
}
