package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailUpdateErrorCallback implements Action1 {
    private final GroupDetailActivity activity;

    private GroupDetailUpdateErrorCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailUpdateErrorCallback(groupDetailActivity);
    }

    private static Action1 newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailUpdateErrorCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Differs from the load and save error callbacks only in routing to showMemberError; a
        // non-Throwable argument makes the cast throw.
        this.activity.showMemberError((Throwable) obj);
    }
}
