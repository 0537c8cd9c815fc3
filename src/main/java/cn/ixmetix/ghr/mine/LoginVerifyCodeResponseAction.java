/*
 * Turns an Rx success emission into a call on LoginActivity. The action is raw-typed, so the
 * compiler does not check what the source emits.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;

/**
 * Passes each Response to handleVerifyCodeResponse. Any other argument type throws
 * ClassCastException at the cast.
 */
final class LoginVerifyCodeResponseAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginVerifyCodeResponseAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginVerifyCodeResponseAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw Response cast drops the type argument, so handleVerifyCodeResponse gets whatever
        // body type the source produced. A null passes through.
        this.activity.handleVerifyCodeResponse((Response) obj);
    }
}
