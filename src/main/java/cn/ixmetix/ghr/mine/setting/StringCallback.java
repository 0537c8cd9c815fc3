package cn.ixmetix.ghr.mine.setting;

import rx.functions.Action1;

/**
 * Success action for the phone number check. The result must be a String, or the cast throws.
 */
final class StringCallback implements Action1 {

    private final EditPhoneNumActivity activity;

    private StringCallback(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EditPhoneNumActivity activity) {
        return new StringCallback(activity);
    }

    @Override
    public void call(Object result) {
        activity.handlePhoneCheckResult((java.lang.String) result);
    }
}
