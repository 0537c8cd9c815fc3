/*
 * An RxJava success callback for loading the company space files. It keeps the activity and the
 * progress dialog the caller opened, and passes both back together with the loaded result.
 */
package cn.ixmetix.ghr.workplace;

import cn.ixmetix.ghr.bean.Bean_CompanySpace;

import rx.functions.Action1;

final class CompanySpaceSuccessAction implements Action1{
    private final CompanySpaceActivity activity;
    private final cn.pedant.SweetAlert.SweetAlertDialog dialog;

    private CompanySpaceSuccessAction(CompanySpaceActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(CompanySpaceActivity activity, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        return new CompanySpaceSuccessAction(activity, dialog);
    }

    @Override
    public void call(Object result) {
        // The cast is unchecked, so if anything other than a Bean_CompanySpace is emitted, it
        // fails here with a ClassCastException.
        this.activity.onFilesLoaded(this.dialog, (Bean_CompanySpace)result);
    }
}
