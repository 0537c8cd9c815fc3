/*
 * Runnable form of the failure notice of GroupNameChangeCallback. Running it updates the
 * activity's loading dialog on the caller's thread.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameEditFailureRunnable implements Runnable {
    /**
     * Held strongly, which keeps the callback, and through it the activity, reachable.
     */
    private final GroupNameChangeCallback callback;

    private GroupNameEditFailureRunnable(GroupNameChangeCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(GroupNameChangeCallback callback) {
        return new GroupNameEditFailureRunnable(callback);
    }

    @Override
    public void run() {
        // Calls showEditFailure, not showEditSuccess; otherwise identical to GroupNameEditSuccessRunnable and bound
        // to the same GroupNameChangeCallback type.
        this.callback.showEditFailure();
    }
}
