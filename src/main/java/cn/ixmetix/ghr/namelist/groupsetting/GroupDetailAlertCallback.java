package cn.ixmetix.ghr.namelist.groupsetting;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class GroupDetailAlertCallback implements SweetAlertDialog.OnSweetClickListener {

    private final GroupDetailActivity activity;

    private GroupDetailAlertCallback(GroupDetailActivity groupDetailActivity) {
        this.activity = groupDetailActivity;
    }

    public static SweetAlertDialog.OnSweetClickListener create(GroupDetailActivity groupDetailActivity) {
        return new GroupDetailAlertCallback(groupDetailActivity);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Passes the clicked dialog itself, so dismissAndFinish2 can act on that instance; this
        // listener itself neither closes nor changes the dialog.
        this.activity.dismissAndFinish2(sweetAlertDialog);
    }
}
