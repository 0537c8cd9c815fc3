/*
 * Adapts an RxJava success action: each emitted item is cast to a Retrofit Response and passed to
 * EditPhoneNumActivity.handleVerifyCodeResponse.
 */
package cn.ixmetix.ghr.mine.setting;

import retrofit2.Response;
import rx.functions.Action1;

/**
 * Delivers the raw Retrofit response of the verification code request to the phone number screen.
 */
final class VerifyCodeResponseCallback implements Action1 {

    private final EditPhoneNumActivity activity;

    private VerifyCodeResponseCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new VerifyCodeResponseCallback(activity);
    }

    /**
     * An item that is not a Response makes the cast throw ClassCastException before the activity
     * is reached.
     */
    @Override
    public void call(Object response) {
        // The unparsed Response is passed, so the handler can read both the status and the body.
        activity.handleVerifyCodeResponse((Response) response);
    }
}
