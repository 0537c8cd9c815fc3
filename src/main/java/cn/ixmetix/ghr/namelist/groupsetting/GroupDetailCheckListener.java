/*
 * Forwards each checked-state change of a CompoundButton to GroupDetailActivity's
 * onSilenceChanged; instances come only from create, since the constructor is private.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.widget.CompoundButton;

final class GroupDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GroupDetailActivity activity;

    private GroupDetailCheckListener(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static CompoundButton.OnCheckedChangeListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailCheckListener(groupDetailActivity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Passes the button and its new checked state through unchanged, leaving all handling to
        // the activity.
        this.activity.onSilenceChanged(compoundButton, z);
    }
}
