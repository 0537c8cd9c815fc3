package cn.ixmetix.ghr.workplace.assist;

import android.view.View;
import android.widget.EditText;

import cn.ixmetix.ghr.bean.Bean_ApplyForm;

/**
 * Form-field counterpart of ApplyFormContentEditFocusListener. Every focus gain or loss goes to
 * onFieldTextChanged, with hasFocus telling which, along with the captured DataBean and EditText.
 */
final class ApplyFormDataEditFocusListener implements View.OnFocusChangeListener {
    private final ApplyFormActivity activity;
    private final Bean_ApplyForm.DataBean dataBean;
    private final EditText editText;

    private ApplyFormDataEditFocusListener(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, EditText editText) {
        this.activity = applyFormActivity;
        this.dataBean = dataBean;
        this.editText = editText;
    }

    public static View.OnFocusChangeListener create(ApplyFormActivity applyFormActivity, Bean_ApplyForm.DataBean dataBean, EditText editText) {
        return new ApplyFormDataEditFocusListener(applyFormActivity, dataBean, editText);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.onFieldTextChanged(this.dataBean, this.editText, view, hasFocus);
    }
}
