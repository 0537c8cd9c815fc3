/*
 * A click listener bound to one file-row view holder. Each click goes straight to that holder, so
 * the holder, not the adapter, decides what a tapped row does.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

final class FileItemClickListener implements View.OnClickListener{
    private final CompanySpaceActivity.FileListAdapter.FLViewHolder flViewHolder;

    private FileItemClickListener(CompanySpaceActivity.FileListAdapter.FLViewHolder flViewHolder) {
        this.flViewHolder = flViewHolder;
    }

    public static View.OnClickListener create(CompanySpaceActivity.FileListAdapter.FLViewHolder flViewHolder) {
        return new FileItemClickListener(flViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.flViewHolder.onItemClick(view);
    }
}
