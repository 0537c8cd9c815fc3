/*
 * Bridges an RxJava success action to EditPhoneNumActivity.handleEditResult. Each edit result is
 * paired with the phone number that was captured when the action was made through create.
 */
package cn.ixmetix.ghr.mine.setting;

import cn.ixmetix.ghr.bean.Bean_EditPhoneNum;

import rx.functions.Action1;

/**
 * Keeps the number that was submitted with the request. The handler then receives that number even
 * if the input changes before the reply.
 */
final class PhoneNumResultCallback implements Action1 {

    private final EditPhoneNumActivity activity;
    /**
     * Set once in the constructor. Each call to create makes a new instance, so every reply is
     * paired with its own number.
     */
    private final String phoneNum;

    private PhoneNumResultCallback(EditPhoneNumActivity activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    public static Action1 create(EditPhoneNumActivity activity, String phoneNum) {
        return new PhoneNumResultCallback(activity, phoneNum);
    }

    @Override
    public void call(Object result) {
        // The result must be a Bean_EditPhoneNum, or the cast throws.
        activity.handleEditResult(phoneNum, (Bean_EditPhoneNum) result);
    }
}
