/*
 * Click listener that forwards every click, with the clicked view, to
 * MobileSignActivity.openAddressAdjustment.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

/**
 * Any click on the view it is attached to opens address adjustment, passing the clicked view.
 */
final class MobileSignAdjustClickListener implements View.OnClickListener{
    /**
     * Held strongly, so any view that keeps this listener also keeps the activity reachable.
     */
    private final MobileSignActivity activity;

    private MobileSignAdjustClickListener(MobileSignActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new listener on each call, bound to the given activity.
     */
    public static View.OnClickListener create(MobileSignActivity activity) {
        return new MobileSignAdjustClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openAddressAdjustment(view);
    }
}
