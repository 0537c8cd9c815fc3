/*
 * Routes clicks on a pay-list row to its MPLViewHolder, which handles them in onItemClick with the
 * clicked view.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.view.View;

import cn.ixmetix.ghr.workplace.integrated.MyPayListFragment.MyPayListAdapter.MPLViewHolder;

final class MyPayHolderClickListener implements View.OnClickListener {
    private final MPLViewHolder holder;

    private MyPayHolderClickListener(MPLViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(MPLViewHolder holder) {
        return new MyPayHolderClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        // The holder captured at creation is used, not one looked up from the clicked view.
        this.holder.onItemClick(view);
    }
}
