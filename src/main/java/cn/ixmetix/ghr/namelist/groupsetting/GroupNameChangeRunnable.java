/*
 * Runnable that calls GroupDetailActivity.changeGroupName with a name fixed at create. The change
 * can therefore be posted or scheduled and still use that name.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

final class GroupNameChangeRunnable implements Runnable {
    /**
     * Held strongly until the runnable is dropped, so a pending post keeps the activity reachable.
     */
    private final GroupDetailActivity activity;
    /**
     * Captured once at creation; each run changes the group to this same name, so a new name needs a
     * new Runnable from create.
     */
    private final String name;

    private GroupNameChangeRunnable(GroupDetailActivity groupDetailActivity, String str) {
        this.activity = groupDetailActivity;
        this.name = str;
    }

    public static Runnable create(GroupDetailActivity groupDetailActivity, String str) {
        return new GroupNameChangeRunnable(groupDetailActivity, str);
    }

    @Override
    public void run() {
        this.activity.changeGroupName(this.name);
    }
}
