/*
 * Fills an SHViewHolder's two text fields and its XCRoundRectImageView from the row view passed as
 * source, looking each up by id and casting it to its declared type. unbind nulls those fields and
 * the stored target, so the holder no longer refers to the views; no click listeners are involved.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class SignHistoryActivity$SignHistoryAdapter$SHViewHolder$$ViewBinder<T extends SignHistoryActivity.SignHistoryAdapter.SHViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SHViewHolderBinding<>(target, finder, source);
    }

    protected static class SHViewHolderBinding<T extends SignHistoryActivity.SignHistoryAdapter.SHViewHolder> implements
            Unbinder {
        protected T target;

        protected SHViewHolderBinding(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required, so a row layout that lacks any of these ids fails in the
            // constructor instead of leaving a null field.
            target.textViewSignHistoryDate = finder.findRequiredViewAsType(source, R.id.textView_signHistory_date, "field 'textViewSignHistoryDate'", TextView.class);
            target.textViewSignHistoryAddress = finder.findRequiredViewAsType(source, R.id.textView_signHistory_address, "field 'textViewSignHistoryAddress'", TextView.class);
            target.xcRoundRectImageViewSignHistory = finder.findRequiredViewAsType(source, R.id.xcRoundRectImageView_signHistory, "field 'xcRoundRectImageViewSignHistory'", XCRoundRectImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a repeated unbind: after the first call target is null, and a second
            // call throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.textViewSignHistoryDate = null;
            target.textViewSignHistoryAddress = null;
            target.xcRoundRectImageViewSignHistory = null;

            this.target = null;
        }
    }
}
