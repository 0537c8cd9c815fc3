/*
 * Fills the four view fields of a file-list row holder from that row's view and clears them on
 * request. bind creates an unbinder whose constructor finds each required view by id and assigns
 * it, typed, to the holder. unbind nulls the same fields and then drops the holder reference.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanySpaceActivity$FileListAdapter$FLViewHolder$$ViewBinder<T extends CompanySpaceActivity.FileListAdapter.FLViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new FLViewHolderUnbinder<>(target, finder, source);
    }

    protected static class FLViewHolderUnbinder<T extends CompanySpaceActivity.FileListAdapter.FLViewHolder> implements Unbinder {
        protected T target;

        protected FLViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // source is the row's item view, so ids are looked up inside that row only; a missing
            // one throws with the quoted field name.
            target.imageViewIFLTypeBG = finder.findRequiredViewAsType(source, R.id.imageView_IFL_typeBG, "field 'imageViewIFLTypeBG'", ImageView.class);
            target.textViewIFLType = finder.findRequiredViewAsType(source, R.id.textView_IFL_type, "field 'textViewIFLType'", TextView.class);
            target.textViewIFLName = finder.findRequiredViewAsType(source, R.id.textView_IFL_name, "field 'textViewIFLName'", TextView.class);
            target.textViewIFLDate = finder.findRequiredViewAsType(source, R.id.textView_IFL_date, "field 'textViewIFLDate'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Unbinding twice throws, since target is cleared at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageViewIFLTypeBG = null;
            target.textViewIFLType = null;
            target.textViewIFLName = null;
            target.textViewIFLDate = null;

            this.target = null;
        }
    }
}
