package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailLoadErrorCallback implements Action1 {
    private final GroupDetailActivity activity;

    private GroupDetailLoadErrorCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailLoadErrorCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Forwards to showGroupError; member-details and member-fetch failures have separate callbacks for
        // showNetworkError and showMemberError, so keep each matched to its stream.
        this.activity.showGroupError((Throwable) obj);
    }
}
