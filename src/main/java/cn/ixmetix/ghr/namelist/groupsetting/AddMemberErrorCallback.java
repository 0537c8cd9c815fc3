package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class AddMemberErrorCallback implements Action1 {
    private final AddMemberActivity activity;

    private AddMemberErrorCallback(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    public static Action1 create(AddMemberActivity addMemberActivity) {
        return new AddMemberErrorCallback(addMemberActivity);
    }

    @Override
    public void call(Object obj) {
        // Expects a Throwable, as an error action receives; any other type throws
        // ClassCastException here, before onAddFailure runs.
        this.activity.onAddFailure((Throwable) obj);
    }
}
