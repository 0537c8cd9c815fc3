package cn.ixmetix.ghr.namelist.groupsetting;

import rx.e_2;

final class GroupDetailInfoCallback implements e_2.a_2 {
    private final GroupDetailActivity activity;

    private GroupDetailInfoCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static e_2.a_2 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailInfoCallback(groupDetailActivity);
    }

    private static e_2.a_2 newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailInfoCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // The argument is cast to rx.k before the call, so any other type throws
        // ClassCastException and subscribeGroupInfo never runs.
        this.activity.subscribeGroupInfo((rx.k) obj);
    }
}
