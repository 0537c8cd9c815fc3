/*
 * Click listener that keeps a form DataBean and its TextView from creation. On each click it
 * passes both, plus the clicked view, to ApplyFormActivity.openFieldDatePicker.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.bean.Bean_ApplyForm;

final class ApplyFormBeanClickListener implements View.OnClickListener {
    private final ApplyFormActivity activity;
    /**
     * The bean and TextView are fixed for each instance, so a row that needs a different pair
     * needs its own listener.
     */
    private final Bean_ApplyForm.DataBean dataBean;
    private final TextView textView;

    private ApplyFormBeanClickListener(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, TextView textView) {
        this.activity = applyFormActivity;
        this.dataBean = dataBean;
        this.textView = textView;
    }

    public static View.OnClickListener create(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, TextView textView) {
        return new ApplyFormBeanClickListener(applyFormActivity, dataBean, textView);
    }

    @Override
    public void onClick(View view) {
        this.activity.openFieldDatePicker(this.dataBean, this.textView, view);
    }
}
