/*
 * Adapts an RxJava error action to EditPhoneNumActivity.handleRequestError, so a failed request is
 * handled by the activity given to create.
 */
package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

/**
 * Error action that routes request failures to handleRequestError on the phone number screen.
 */
final class VerifyCodeErrorCallback implements Action1 {

    /**
     * Held strongly, so the activity stays reachable for as long as the subscription keeps this
     * action.
     */
    private final EditPhoneNumActivity activity;

    private VerifyCodeErrorCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new VerifyCodeErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        // The cast assumes only Throwables arrive here. Any other object throws
        // ClassCastException.
        activity.handleRequestError((java.lang.Throwable) error);
    }
}
