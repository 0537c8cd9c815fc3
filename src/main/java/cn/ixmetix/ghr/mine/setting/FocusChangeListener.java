/*
 * Holds one EditPhoneNumActivity, fixed when built through create. On each focus change of the
 * view it is attached to, it passes that view and its new focus state to the activity's
 * onFocusChanged.
 */
package cn.ixmetix.ghr.mine.setting;

import android.view.View;

// Forwards focus changes to the phone number screen.
final class FocusChangeListener implements View.OnFocusChangeListener {

    private final EditPhoneNumActivity activity;

    private FocusChangeListener(EditPhoneNumActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(EditPhoneNumActivity activity) {
        return new FocusChangeListener(activity);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onFocusChanged(view, hasFocus);
    }
}
