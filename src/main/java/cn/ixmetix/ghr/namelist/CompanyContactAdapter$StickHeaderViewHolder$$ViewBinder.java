/*
 * Connects a sticky header's holder to its view. The constructor finds the single header text view
 * by id and fails if it is missing. unbind() nulls that view and the target, so calling unbind()
 * twice throws.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyContactAdapter$StickHeaderViewHolder$$ViewBinder<T extends CompanyContactAdapter.StickHeaderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new StickHeaderViewHolderUnbinder<>(target, finder, source);
    }

    protected static class StickHeaderViewHolderUnbinder<T extends CompanyContactAdapter.StickHeaderViewHolder> implements Unbinder {
        protected T target;

        protected StickHeaderViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.textViewStickListHeader = finder.findRequiredViewAsType(source, R.id.textView_stickListHeader, "field 'textViewStickListHeader'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A cleared target marks the bindings as already released; this check is how a
            // repeated call is detected.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.textViewStickListHeader = null;

            this.target = null;
        }
    }
}
