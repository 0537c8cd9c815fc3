/*
 * RxJava error action for the member-details request that sends each failure to
 * GroupDetailActivity.showNetworkError.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailMemberDetailsErrorCallback implements Action1 {
    /**
     * Held strongly, so the activity stays reachable as long as the subscription keeps this
     * action.
     */
    private final GroupDetailActivity activity;

    private GroupDetailMemberDetailsErrorCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailMemberDetailsErrorCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Forwards to showNetworkError only; the cast needs a Throwable, which is what an error action
        // in RxJava receives.
        this.activity.showNetworkError((Throwable) obj);
    }
}
