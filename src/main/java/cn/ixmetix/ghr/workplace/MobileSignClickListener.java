package cn.ixmetix.ghr.workplace;

import android.view.View;

/**
 * Any click on the view it is attached to opens address adjustment, passing the clicked view.
 */
final class MobileSignClickListener implements View.OnClickListener{
    private final MobileSignActivity activity;

    private MobileSignClickListener(MobileSignActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MobileSignActivity activity) {
        return new MobileSignClickListener(activity);
    }

    private static View.OnClickListener createInstance(MobileSignActivity activity) {
        return new MobileSignClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openAddressAdjustment(view);
    }
}
