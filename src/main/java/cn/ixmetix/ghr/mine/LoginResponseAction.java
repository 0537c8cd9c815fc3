package cn.ixmetix.ghr.mine;

import retrofit2.Response;

/**
 * Passes each Response to handleVerifyCodeResponse. Any other argument type throws
 * ClassCastException at the cast.
 */
final class LoginResponseAction implements rx.c.c {
    private final LoginActivity activity;

    private LoginResponseAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.c.c create(LoginActivity loginActivity) {
        return new LoginResponseAction(loginActivity);
    }

    private static rx.c.c newInstance(LoginActivity loginActivity) {
        return new LoginResponseAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleVerifyCodeResponse((Response) obj);
    }
}
