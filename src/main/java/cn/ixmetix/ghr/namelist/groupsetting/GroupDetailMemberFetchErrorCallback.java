/*
 * RxJava error action for the member fetch that reports each failure through
 * GroupDetailActivity.showMemberError.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailMemberFetchErrorCallback implements Action1 {
    /**
     * Fixed at create, so every error this action receives goes to that one activity.
     */
    private final GroupDetailActivity activity;

    private GroupDetailMemberFetchErrorCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    /**
     * Returns a fresh action on each call, bound to the given activity.
     */
    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailMemberFetchErrorCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Differs from the load and member-details error callbacks only in routing to showMemberError; a
        // non-Throwable argument makes the cast throw.
        this.activity.showMemberError((Throwable) obj);
    }
}
