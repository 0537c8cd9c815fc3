/*
 * InputDialog listener that passes the text entered for the group description to
 * GroupDetailActivity.changeGroupDescriptionDelayed.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import cn.ixmetix.ghr.custom.dialog.InputDialog;

final class GroupDescriptionInputListener implements InputDialog.InputListener {
    /**
     * Held strongly, so the activity stays reachable while a dialog keeps this listener.
     */
    private final GroupDetailActivity activity;

    private GroupDescriptionInputListener(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    /**
     * Returns a new listener on each call; no state is shared between them.
     */
    public static InputDialog.InputListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupDescriptionInputListener(groupDetailActivity);
    }

    @Override
    public void onInput(String str) {
        // Same interface as GroupNameInputListener but routes to changeGroupDescriptionDelayed, so each
        // dialog must be given the listener for its own purpose.
        this.activity.changeGroupDescriptionDelayed(str);
    }
}
