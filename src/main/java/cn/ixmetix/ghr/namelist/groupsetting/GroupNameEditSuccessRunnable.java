package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameEditSuccessRunnable implements Runnable {
    /**
     * Holds GroupNameChangeCallback, not the activity itself, so showEditSuccess runs on that object and
     * keeps it reachable while this is held.
     */
    private final GroupNameChangeCallback callback;

    private GroupNameEditSuccessRunnable(GroupNameChangeCallback groupDetailCallback) {
        this.callback = groupDetailCallback;
    }

    public static Runnable create(GroupNameChangeCallback groupDetailCallback) {
        return new GroupNameEditSuccessRunnable(groupDetailCallback);
    }

    private static Runnable newInstance(GroupNameChangeCallback groupDetailCallback) {
        return new GroupNameEditSuccessRunnable(groupDetailCallback);
    }

    @Override
    public void run() {
        this.callback.showEditSuccess();
    }
}
