package cn.ixmetix.ghr.namelist.groupsetting;

import rx.e_2;

final class GroupDetailDataCallback implements e_2.a_2 {
    private final GroupDetailActivity activity;

    private GroupDetailDataCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static e_2.a_2 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailDataCallback(groupDetailActivity);
    }

    private static e_2.a_2 newInstance(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailDataCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Mirrors GroupDetailInfoCallback but forwards to subscribeGroupData; a non-rx.k argument
        // throws ClassCastException before the activity method is reached.
        this.activity.subscribeGroupData((rx.k) obj);
    }
}
