package cn.ixmetix.ghr.namelist.groupsetting;

import rx.Observable;

final class GroupDetailInfoCallback implements Observable.OnSubscribe {
    private final GroupDetailActivity activity;

    private GroupDetailInfoCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Observable.OnSubscribe create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailInfoCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // The argument is cast to rx.Subscriber before the call, so any other type throws
        // ClassCastException and fetchGroupFromServer never runs.
        this.activity.fetchGroupFromServer((rx.Subscriber) obj);
    }
}
