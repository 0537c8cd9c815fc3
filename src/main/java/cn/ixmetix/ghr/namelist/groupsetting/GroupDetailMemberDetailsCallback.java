/*
 * RxJava success action that casts each emitted member-details item to String and hands it to
 * GroupDetailActivity.bindMemberDetails.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailMemberDetailsCallback implements Action1 {
    /**
     * Fixed at create and held strongly for as long as the subscription keeps this action.
     */
    private final GroupDetailActivity activity;

    private GroupDetailMemberDetailsCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    /**
     * Builds a separate action on each call, bound to the given activity.
     */
    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailMemberDetailsCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Same pattern as the members-fetched callback but for bindMemberDetails; a non-String item throws
        // ClassCastException before the activity is touched.
        this.activity.bindMemberDetails((String) obj);
    }
}
