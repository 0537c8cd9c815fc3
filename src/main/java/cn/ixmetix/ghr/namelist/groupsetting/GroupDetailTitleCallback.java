package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class GroupDetailTitleCallback implements Action1 {
    private final GroupDetailActivity activity;

    private GroupDetailTitleCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailTitleCallback(groupDetailActivity);
    }

    private static Action1 newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailTitleCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-String item throws ClassCastException here; a null item reaches onMembersFetched as
        // null, so that method must accept it.
        this.activity.onMembersFetched((String) obj);
    }
}
