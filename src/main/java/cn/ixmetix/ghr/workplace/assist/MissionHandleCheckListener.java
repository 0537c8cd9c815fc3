/*
 * Check-change listener bound to one MHViewHolder. Every toggle of the compound button goes to the
 * holder's onItemCheckedChanged with the new state.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.CompoundButton;

final class MissionHandleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder;

    private MissionHandleCheckListener(MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder) {
        this.holder = holder;
    }

    public static CompoundButton.OnCheckedChangeListener create(MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder) {
        return new MissionHandleCheckListener(holder);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both checking and unchecking arrive here, and isChecked carries the new state.
        this.holder.onItemCheckedChanged(compoundButton, isChecked);
    }
}
