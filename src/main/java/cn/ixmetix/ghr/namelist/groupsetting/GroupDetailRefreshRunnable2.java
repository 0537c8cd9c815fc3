package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupDetailRefreshRunnable2 implements Runnable {
    /**
     * Holds GroupDetailActivity$2, not the activity itself, so showEditSuccess runs on that object and
     * keeps it reachable while this is held.
     */
    private final GroupDetailActivity$2 activity;

    private GroupDetailRefreshRunnable2(GroupDetailActivity$2 groupDetailCallback) {
        this.activity = groupDetailCallback;
    }

    public static Runnable create(GroupDetailActivity$2 groupDetailCallback) {
        return new GroupDetailRefreshRunnable2(groupDetailCallback);
    }

    private static Runnable newInstance(GroupDetailActivity$2 groupDetailCallback) {
        return new GroupDetailRefreshRunnable2(groupDetailCallback);
    }

    @Override
    public void run() {
        this.activity.showEditSuccess();
    }
}
