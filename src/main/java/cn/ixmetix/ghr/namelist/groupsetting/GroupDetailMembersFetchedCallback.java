/*
 * RxJava success action that casts each emitted members item to String and passes it to
 * GroupDetailActivity.onMembersFetched.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailMembersFetchedCallback implements Action1 {
    /**
     * Held strongly from create until the action itself is released.
     */
    private final GroupDetailActivity activity;

    private GroupDetailMembersFetchedCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    /**
     * Builds a new action on each call; nothing is cached.
     */
    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailMembersFetchedCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-String item throws ClassCastException here; a null item reaches onMembersFetched as
        // null, so that method must accept it.
        this.activity.onMembersFetched((String) obj);
    }
}
