/*
 * Click listener for a mission content row. It keeps the ContentBean and TextView given to create
 * and, on every click, forwards them with the clicked view to
 * ApplyFormActivity.openMissionDatePicker.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;
import android.widget.TextView;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

final class ApplyFormContentClickListener implements View.OnClickListener {
    private final ApplyFormActivity activity;
    /**
     * Mission-detail counterpart of the DataBean held by ApplyFormBeanClickListener; this path
     * reaches openMissionDatePicker instead of openFieldDatePicker.
     */
    private final Bean_MissionDetail.ContentBean contentBean;
    private final TextView textView;

    private ApplyFormContentClickListener(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, TextView textView) {
        this.activity = applyFormActivity;
        this.contentBean = contentBean;
        this.textView = textView;
    }

    public static View.OnClickListener create(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, TextView textView) {
        return new ApplyFormContentClickListener(applyFormActivity, contentBean, textView);
    }

    @Override
    public void onClick(View view) {
        this.activity.openMissionDatePicker(this.contentBean, this.textView, view);
    }
}
