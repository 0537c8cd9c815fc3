package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailTagCallback implements Action1 {
    private final GroupDetailActivity activity;

    private GroupDetailTagCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailTagCallback(groupDetailActivity);
    }

    private static Action1 newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailTagCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Same pattern as the title callback but for bindMemberDetails; a non-String item throws
        // ClassCastException before the activity is touched.
        this.activity.bindMemberDetails((String) obj);
    }
}
