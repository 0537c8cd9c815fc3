/*
 * Passes each item emitted to this RxJava callback on to LoginActivity.handleBindResponse as a
 * Bean_SNSBindRes.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.bean.Bean_SNSBindRes;

final class LoginSnsBindAction implements rx.functions.Action1 {
    private final LoginActivity activity;

    private LoginSnsBindAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity) {
        return new LoginSnsBindAction(loginActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of any other type fails this cast with ClassCastException.
        this.activity.handleBindResponse((Bean_SNSBindRes) obj);
    }
}
