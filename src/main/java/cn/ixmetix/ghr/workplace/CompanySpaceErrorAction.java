/*
 * A single shared RxJava error callback that casts each error it receives to Throwable and passes
 * it to the activity's static logger.
 */
package cn.ixmetix.ghr.workplace;

import rx.functions.Action1;

final class CompanySpaceErrorAction implements Action1{
    private static final CompanySpaceErrorAction instance = new CompanySpaceErrorAction();

    private CompanySpaceErrorAction() {}

    public static Action1 getInstance()
    {
        return instance;
    }

    @Override
    public void call(Object error) {
        CompanySpaceActivity.logError((Throwable)error);
    }
}
