/*
 * Receives the string chosen in a DateTimePickDialog and writes it back through
 * ApplyFormActivity.setMissionDateValue, together with the ContentBean and TextView captured when
 * the listener was created.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.TextView;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;
import cn.ixmetix.ghr.custom.dialog.DateTimePickDialog;

final class ApplyFormContentDatePickListener implements DateTimePickDialog.OnDateTimePickListener {
    private final ApplyFormActivity activity;
    private final Bean_MissionDetail.ContentBean contentBean;
    private final TextView textView;

    private ApplyFormContentDatePickListener(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, TextView textView) {
        this.activity = applyFormActivity;
        this.contentBean = contentBean;
        this.textView = textView;
    }

    public static DateTimePickDialog.OnDateTimePickListener create(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, TextView textView) {
        return new ApplyFormContentDatePickListener(applyFormActivity, contentBean, textView);
    }

    @Override
    public void onDateTimePicked(String dateTime) {
        // The dateTime string is passed on unchanged, so any parsing, formatting or storing into
        // the bean happens in setMissionDateValue, not here.
        this.activity.setMissionDateValue(this.contentBean, this.textView, dateTime);
    }
}
