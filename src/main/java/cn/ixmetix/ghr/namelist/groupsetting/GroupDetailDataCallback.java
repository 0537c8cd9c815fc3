package cn.ixmetix.ghr.namelist.groupsetting;

import rx.Observable;

final class GroupDetailDataCallback implements Observable.OnSubscribe {
    private final GroupDetailActivity activity;

    private GroupDetailDataCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Observable.OnSubscribe create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailDataCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Mirrors GroupDetailInfoCallback but forwards to fetchAllMembers; a non-Subscriber argument
        // throws ClassCastException before the activity method is reached.
        this.activity.fetchAllMembers((rx.Subscriber) obj);
    }
}
