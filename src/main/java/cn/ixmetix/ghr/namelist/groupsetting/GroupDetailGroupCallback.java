package cn.ixmetix.ghr.namelist.groupsetting;

import com.hyphenate.chat.EMGroup;

import rx.functions.Action1;

final class GroupDetailGroupCallback implements Action1 {
    private final GroupDetailActivity activity;

    private GroupDetailGroupCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static Action1 create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailGroupCallback(groupDetailActivity);
    }

    @Override
    public void call(Object obj) {
        // Each emitted item must be an EMGroup; anything else throws ClassCastException, and null
        // is passed on to bindGroup unchanged.
        this.activity.bindGroup((EMGroup) obj);
    }
}
