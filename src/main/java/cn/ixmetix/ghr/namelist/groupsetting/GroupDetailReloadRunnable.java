package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupDetailReloadRunnable implements Runnable {
    private final GroupDetailActivity$2 activity;

    private GroupDetailReloadRunnable(GroupDetailActivity$2 groupDetailCallback) {
        this.activity = groupDetailCallback;
    }

    public static Runnable create(GroupDetailActivity$2 groupDetailCallback) {
        return new GroupDetailReloadRunnable(groupDetailCallback);
    }

    private static Runnable newInstance(GroupDetailActivity$2 groupDetailCallback) {
        return new GroupDetailReloadRunnable(groupDetailCallback);
    }

    @Override
    public void run() {
        // Calls showEditFailure, not showEditSuccess; otherwise identical to GroupDetailRefreshRunnable2 and bound
        // to the same GroupDetailActivity$2 type.
        this.activity.showEditFailure();
    }
}
