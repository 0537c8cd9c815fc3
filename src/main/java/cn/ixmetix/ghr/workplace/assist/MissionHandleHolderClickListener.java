/*
 * Click listener tied to one MHViewHolder that calls its onItemClick with the clicked view. It is
 * the holder-level twin of MissionHandleClickListener.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;

final class MissionHandleHolderClickListener implements View.OnClickListener {
    private final MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder;

    private MissionHandleHolderClickListener(MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(MissionHandleActivity.MissionHandleAdapter.MHViewHolder holder) {
        return new MissionHandleHolderClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        // The holder is fixed at creation, and the listener carries no position of its own.
        this.holder.onItemClick(view);
    }
}
