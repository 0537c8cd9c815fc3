/*
 * Turns a raw-typed Rx error callback into a call on EditPhoneNumActivity that logs the error
 * rather than showing it.
 */
package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

/**
 * Error action that passes failures to logNetworkError on the phone number screen.
 */
final class PhoneNumErrorCallback implements Action1 {

    private final EditPhoneNumActivity activity;

    private PhoneNumErrorCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new PhoneNumErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        // The cast assumes only Throwables arrive here.
        activity.logNetworkError((java.lang.Throwable) error);
    }
}
