/*
 * Focus listener for a form DataBean field. It forwards every focus gain and loss, with the view,
 * to ApplyFormActivity.onFieldFocusChanged.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

import cn.ixmetix.ghr.bean.Bean_ApplyForm;

final class ApplyFormDataFocusListener implements View.OnFocusChangeListener {
    private final ApplyFormActivity activity;
    private final Bean_ApplyForm.DataBean dataBean;

    private ApplyFormDataFocusListener(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean) {
        this.activity = applyFormActivity;
        this.dataBean = dataBean;
    }

    public static View.OnFocusChangeListener create(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean) {
        return new ApplyFormDataFocusListener(applyFormActivity, dataBean);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The listener applies no filter, so both transitions reach the activity and hasFocus
        // tells them apart.
        this.activity.onFieldFocusChanged(this.dataBean, view, hasFocus);
    }
}
