package cn.ixmetix.ghr.mine;

/**
 * Routes a Throwable to the activity's onGhrLoginError. A non-Throwable argument fails the cast
 * with ClassCastException.
 */
final class LoginLoadErrorAction implements rx.c.c {

    private final LoginActivity activity;

    private LoginLoadErrorAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.c.c create(LoginActivity loginActivity) {
        return new LoginLoadErrorAction(loginActivity);
    }

    private static rx.c.c newInstance(LoginActivity loginActivity) {
        return new LoginLoadErrorAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onGhrLoginError((Throwable) obj);
    }
}
