/*
 * Turns an Rx success emission into a call on LoginActivity. The emitted response is paired with
 * the GhrApi captured in create, so the handler needs no field of its own for that object.
 */
package cn.ixmetix.ghr.mine;

import cn.ixmetix.ghr.api.GhrApi;

import retrofit2.Response;

/**
 * Carries the GhrApi instance beside the activity, so handleEhrLogin receives the same API object
 * that was supplied at creation.
 */
final class LoginEhrResponseAction implements rx.functions.Action1 {
    private final LoginActivity activity;
    /**
     * Stored as given with no null check, so a null api reaches handleEhrLogin as null.
     */
    private final GhrApi api;

    private LoginEhrResponseAction(LoginActivity loginActivity, GhrApi ghrApi) {
        this.activity = loginActivity;
        this.api = ghrApi;
    }

    public static rx.functions.Action1 create(LoginActivity loginActivity, GhrApi ghrApi) {
        return new LoginEhrResponseAction(loginActivity, ghrApi);
    }

    @Override
    public void call(Object obj) {
        // Input that is not a Response throws ClassCastException here.
        this.activity.handleEhrLogin(this.api, (Response) obj);
    }
}
