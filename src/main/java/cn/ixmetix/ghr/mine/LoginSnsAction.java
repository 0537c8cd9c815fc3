/*
 * Adapts an RxJava callback: each emitted item is handed to LoginActivity.handleSnsLogin, together
 * with the key and value fixed when the action was created.
 */
package cn.ixmetix.ghr.mine;

import retrofit2.Response;

final class LoginSnsAction implements rx.functions.Action1 {
    private final LoginActivity activity;
    private final String key;
    private final String value;

    private LoginSnsAction(LoginActivity loginActivity, String key, String value) {
        this.activity = loginActivity;
        this.key = key;
        this.value = value;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity, String key, String value) {
        return new LoginSnsAction(loginActivity, key, value);
    }

    @Override
    public void call(Object obj) {
        // The item must be a retrofit Response; an item of any other type throws
        // ClassCastException here.
        this.activity.handleSnsLogin(this.key, this.value, (Response) obj);
    }
}
