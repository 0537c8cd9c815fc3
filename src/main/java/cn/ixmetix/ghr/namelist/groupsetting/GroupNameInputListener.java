/*
 * InputDialog listener that forwards the text entered for the group name to
 * GroupDetailActivity.changeGroupNameDelayed.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import cn.ixmetix.ghr.custom.dialog.InputDialog;

/**
 * Holds a strong reference to the activity, so the activity stays reachable for as long as this
 * listener is held.
 */
final class GroupNameInputListener implements InputDialog.InputListener {
    private final GroupDetailActivity activity;

    private GroupNameInputListener(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    /**
     * Returns a new listener on each call, bound to the given activity.
     */
    public static InputDialog.InputListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupNameInputListener(groupDetailActivity);
    }

    /**
     * The entered text is passed unchanged; no trimming or emptiness check is done here.
     */
    @Override
    public void onInput(String str) {
        this.activity.changeGroupNameDelayed(str);
    }
}
