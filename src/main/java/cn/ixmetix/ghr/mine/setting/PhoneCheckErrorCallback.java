/*
 * Turns a raw-typed Rx error callback into a call on EditPhoneNumActivity. The raw Action1 means
 * the compiler does not check the argument type.
 */
package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

/**
 * Rx error action for the phone number screen. It hands failures to showNetworkError.
 */
final class PhoneCheckErrorCallback implements Action1 {

    private final EditPhoneNumActivity activity;

    private PhoneCheckErrorCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new PhoneCheckErrorCallback(activity);
    }

    @Override
    public void call(Object error) {
        // The cast assumes only Throwables arrive here. Any other object throws
        // ClassCastException.
        activity.showNetworkError((java.lang.Throwable) error);
    }
}
