package cn.ixmetix.ghr.namelist.groupsetting;

import cn.ixmetix.ghr.custom.dialog.InputDialog;

final class GroupDetailPromptListener implements InputDialog.InputListener {
    private final GroupDetailActivity activity;

    private GroupDetailPromptListener(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static InputDialog.InputListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailPromptListener(groupDetailActivity);
    }

    private static InputDialog.InputListener newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailPromptListener(groupDetailActivity);
    }

    @Override
    public void onInput(String str) {
        // Same interface as GroupDetailInputListener but routes to changeGroupDescriptionDelayed, so each
        // dialog must be given the listener for its own purpose.
        this.activity.changeGroupDescriptionDelayed(str);
    }
}
