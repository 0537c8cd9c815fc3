/*
 * Click listener that forwards each click to the detail row holder's toggleDetail, passing the
 * view captured at creation first and the clicked view second.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    private final BaseInsuranceCalculatorFragment.DetailAdapter.DetaiLViewHolder holder;
    private final View boundView;

    private DetailClickListener(BaseInsuranceCalculatorFragment.DetailAdapter.DetaiLViewHolder detaiLViewHolder, View view) {
        this.holder = detaiLViewHolder;
        this.boundView = view;
    }

    /**
     * The two views may differ, so callers choose boundView separately from the view this listener
     * is set on.
     */
    public static View.OnClickListener create(BaseInsuranceCalculatorFragment.DetailAdapter.DetaiLViewHolder detaiLViewHolder, View view) {
        return new DetailClickListener(detaiLViewHolder, view);
    }

    @Override
    public void onClick(View view) {
        this.holder.toggleDetail(this.boundView, view);
    }
}
