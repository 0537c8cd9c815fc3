/*
 * Runnable that passes the name given to create to GroupDetailActivity.changeGroupNameDelayed each
 * time it runs.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameDelayedChangeRunnable implements Runnable {

    /**
     * Held strongly; a queued instance keeps the activity reachable until it runs or is removed.
     */
    private final GroupDetailActivity activity;
    /**
     * Fixed at construction; running this later still passes the name given to create, even if the
     * activity's state has since changed.
     */
    private final String name;

    private GroupNameDelayedChangeRunnable(GroupDetailActivity groupDetailActivity, String str) {
        this.activity = groupDetailActivity;
        this.name = str;
    }

    /**
     * One new instance per call and per name; nothing is cached.
     */
    public static Runnable create(GroupDetailActivity groupDetailActivity, String str) {
        return new GroupNameDelayedChangeRunnable(groupDetailActivity, str);
    }

    @Override
    public void run() {
        this.activity.changeGroupNameDelayed(this.name);
    }
}
