package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameEditFailureRunnable implements Runnable {
    private final GroupNameChangeCallback callback;

    private GroupNameEditFailureRunnable(GroupNameChangeCallback groupDetailCallback) {
        this.callback = groupDetailCallback;
    }

    public static Runnable create(GroupNameChangeCallback groupDetailCallback) {
        return new GroupNameEditFailureRunnable(groupDetailCallback);
    }

    private static Runnable newInstance(GroupNameChangeCallback groupDetailCallback) {
        return new GroupNameEditFailureRunnable(groupDetailCallback);
    }

    @Override
    public void run() {
        // Calls showEditFailure, not showEditSuccess; otherwise identical to GroupNameEditSuccessRunnable and bound
        // to the same GroupNameChangeCallback type.
        this.callback.showEditFailure();
    }
}
