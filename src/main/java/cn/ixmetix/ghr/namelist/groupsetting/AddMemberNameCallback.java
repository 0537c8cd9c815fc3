package cn.ixmetix.ghr.namelist.groupsetting;

import rx.functions.Action1;

final class AddMemberNameCallback implements Action1 {
    private final AddMemberActivity activity;

    private AddMemberNameCallback(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    public static Action1 create(AddMemberActivity addMemberActivity) {
        return new AddMemberNameCallback(addMemberActivity);
    }

    @Override
    public void call(Object obj) {
        // The unchecked cast throws ClassCastException for any non-String item; a null item passes
        // through to onAddSuccess as null.
        this.activity.onAddSuccess((String) obj);
    }
}
