package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupDetailReloadRunnable implements Runnable {
    private final GroupNameChangeCallback activity;

    private GroupDetailReloadRunnable(GroupNameChangeCallback groupDetailCallback) {
        this.activity = groupDetailCallback;
    }

    public static Runnable create(GroupNameChangeCallback groupDetailCallback) {
        return new GroupDetailReloadRunnable(groupDetailCallback);
    }

    private static Runnable newInstance(GroupNameChangeCallback groupDetailCallback) {
        return new GroupDetailReloadRunnable(groupDetailCallback);
    }

    @Override
    public void run() {
        // Calls showEditFailure, not showEditSuccess; otherwise identical to GroupDetailRefreshRunnable2 and bound
        // to the same GroupNameChangeCallback type.
        this.activity.showEditFailure();
    }
}
