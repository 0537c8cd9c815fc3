/*
 * Focus listener for a mission content field. It sends every focus gain and loss to
 * ApplyFormActivity.onMissionFocusChanged, with the captured ContentBean and the view.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

final class ApplyFormContentFocusListener implements View.OnFocusChangeListener {
    private final ApplyFormActivity activity;
    private final Bean_MissionDetail.ContentBean contentBean;

    private ApplyFormContentFocusListener(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean) {
        this.activity = applyFormActivity;
        this.contentBean = contentBean;
    }

    public static View.OnFocusChangeListener create(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean) {
        return new ApplyFormContentFocusListener(applyFormActivity, contentBean);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Unlike ApplyFormContentEditFocusListener, no EditText is captured, so the activity gets
        // only the view and must read hasFocus to tell a gain from a loss.
        this.activity.onMissionFocusChanged(this.contentBean, view, hasFocus);
    }
}
