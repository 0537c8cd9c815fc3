package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupDetailRefreshRunnable2 implements Runnable {
    /**
     * Holds GroupNameChangeCallback, not the activity itself, so showEditSuccess runs on that object and
     * keeps it reachable while this is held.
     */
    private final GroupNameChangeCallback activity;

    private GroupDetailRefreshRunnable2(GroupNameChangeCallback groupDetailCallback) {
        this.activity = groupDetailCallback;
    }

    public static Runnable create(GroupNameChangeCallback groupDetailCallback) {
        return new GroupDetailRefreshRunnable2(groupDetailCallback);
    }

    private static Runnable newInstance(GroupNameChangeCallback groupDetailCallback) {
        return new GroupDetailRefreshRunnable2(groupDetailCallback);
    }

    @Override
    public void run() {
        this.activity.showEditSuccess();
    }
}
