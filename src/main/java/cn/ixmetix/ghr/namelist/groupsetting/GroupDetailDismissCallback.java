package cn.ixmetix.ghr.namelist.groupsetting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class GroupDetailDismissCallback implements SweetAlertDialog.OnSweetClickListener {
    private final GroupDetailActivity activity;

    private GroupDetailDismissCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static SweetAlertDialog.OnSweetClickListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailDismissCallback(groupDetailActivity);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Same shape as GroupDetailAlertCallback but forwards to dismissAndFinish; swapping the
        // two would run the wrong activity handler for that dialog.
        this.activity.dismissAndFinish(sweetAlertDialog);
    }
}
