/*
 * Turns a raw-typed Rx success emission into a call on EditPhoneNumActivity. Each create call
 * builds a new instance.
 */
package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

/**
 * Success action for the phone number check. The result must be a String, or the cast throws.
 */
final class PhoneCheckResultCallback implements Action1 {

    private final EditPhoneNumActivity activity;

    private PhoneCheckResultCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new PhoneCheckResultCallback(activity);
    }

    @Override
    public void call(Object result) {
        // A null result passes the cast and reaches handlePhoneCheckResult as null.
        activity.handlePhoneCheckResult((java.lang.String) result);
    }
}
