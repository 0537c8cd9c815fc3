/*
 * Takes the string chosen in a DateTimePickDialog and forwards it to
 * ApplyFormActivity.setFieldDateValue with the DataBean and TextView captured at creation. It is
 * the form-field twin of ApplyFormContentDatePickListener.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.TextView;

import cn.ixmetix.ghr.bean.Bean_ApplyForm;
import cn.ixmetix.ghr.custom.dialog.DateTimePickDialog;

final class ApplyFormDatePickListener implements DateTimePickDialog.OnDateTimePickListener {
    private final ApplyFormActivity activity;
    private final Bean_ApplyForm.DataBean dataBean;
    private final TextView textView;

    private ApplyFormDatePickListener(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, TextView textView) {
        this.activity = applyFormActivity;
        this.dataBean = dataBean;
        this.textView = textView;
    }

    public static DateTimePickDialog.OnDateTimePickListener create(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, TextView textView) {
        return new ApplyFormDatePickListener(applyFormActivity, dataBean, textView);
    }

    @Override
    public void onDateTimePicked(String dateTime) {
        // dateTime is forwarded as received, so setFieldDateValue gets exactly the text the dialog
        // produced.
        this.activity.setFieldDateValue(this.dataBean, this.textView, dateTime);
    }
}
