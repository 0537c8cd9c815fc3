/*
 * Runnable that shows the group-name success notice by calling showEditSuccess on the callback it
 * was created with. The dialog change happens on whichever thread runs it.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameEditSuccessRunnable implements Runnable {
    /**
     * Holds GroupNameChangeCallback, not the activity itself, so showEditSuccess runs on that object and
     * keeps it reachable while this is held.
     */
    private final GroupNameChangeCallback callback;

    private GroupNameEditSuccessRunnable(GroupNameChangeCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(GroupNameChangeCallback callback) {
        // Returns a new runnable on each call, bound to the given callback.
        return new GroupNameEditSuccessRunnable(callback);
    }

    @Override
    public void run() {
        this.callback.showEditSuccess();
    }
}
