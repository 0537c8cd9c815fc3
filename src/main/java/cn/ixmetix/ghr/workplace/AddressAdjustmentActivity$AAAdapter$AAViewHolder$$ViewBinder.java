/*
 * Binds the title and subtitle text views of one list row to an AAViewHolder and clears them
 * again. The unbinder's constructor looks up both views with findRequiredViewAsType, which fails
 * if either view is absent or of the wrong type. unbind sets both fields and the target to null,
 * so calling it a second time throws.
 */
package cn.ixmetix.ghr.workplace;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class AddressAdjustmentActivity$AAAdapter$AAViewHolder$$ViewBinder<T extends AddressAdjustmentActivity.AAAdapter.AAViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AAViewHolderUnbinder<>(target, finder, source);
    }

    protected static class AAViewHolderUnbinder<T extends AddressAdjustmentActivity.AAAdapter.AAViewHolder> implements Unbinder {
        protected T target;

        protected AAViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.textViewIAATitle = finder.findRequiredViewAsType(source, R.id.textView_IAA_title, "field 'textViewIAATitle'", TextView.class);
            target.textViewIAASubTitle = finder.findRequiredViewAsType(source, R.id.textView_IAA_subTitle, "field 'textViewIAASubTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields drops the holder's references to the row's views.
            target.textViewIAATitle = null;
            target.textViewIAASubTitle = null;

            this.target = null;
        }
    }
}
