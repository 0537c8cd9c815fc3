package cn.ixmetix.ghr.workplace.assist;

import android.view.View;
import android.widget.EditText;

import cn.ixmetix.ghr.bean.Bean_MissionDetail;

/**
 * Fires on both focus gain and focus loss, and hasFocus says which. onMissionTextChanged receives
 * every transition, together with the captured bean and EditText, and must check hasFocus itself.
 */
final class ApplyFormContentEditFocusListener implements View.OnFocusChangeListener {
    private final ApplyFormActivity activity;
    private final Bean_MissionDetail.ContentBean contentBean;
    private final EditText editText;

    private ApplyFormContentEditFocusListener(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, EditText editText) {
        this.activity = applyFormActivity;
        this.contentBean = contentBean;
        this.editText = editText;
    }

    public static View.OnFocusChangeListener create(ApplyFormActivity applyFormActivity, Bean_MissionDetail.ContentBean contentBean, EditText editText) {
        return new ApplyFormContentEditFocusListener(applyFormActivity, contentBean, editText);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.onMissionTextChanged(this.contentBean, this.editText, view, hasFocus);
    }
}
