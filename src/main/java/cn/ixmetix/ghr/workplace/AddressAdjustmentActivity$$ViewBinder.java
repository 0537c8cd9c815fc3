/*
 * Wires an AddressAdjustmentActivity's views to its fields and its back button, and later undoes
 * that wiring. bind returns an unbinder whose constructor looks up each required view in the
 * source through the Finder and stores it on the target. It also attaches a debounced click
 * listener to the back image that calls the target's onClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class AddressAdjustmentActivity$$ViewBinder<T extends AddressAdjustmentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AddressAdjustmentUnbinder<>(target, finder, source);
    }

    protected static class AddressAdjustmentUnbinder<T extends AddressAdjustmentActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can still remove the click listener after the target's field has been set
         * to null.
         */
        private View backView;

        protected AddressAdjustmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description names both the field and the method, so the error for a missing view
            // lists every binding that depends on it.
            view = finder.findRequiredView(source, R.id.imageView_addressAdjustment_back, "field 'imageViewAddressAdjustmentBack' and method 'onClick'");
            target.imageViewAddressAdjustmentBack = finder.castView(view, R.id.imageView_addressAdjustment_back, "field 'imageViewAddressAdjustmentBack'");
            backView = view;
            // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap
            // calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick();
                }
            });
            target.textViewAddressAdjustmentCurrent = finder.findRequiredViewAsType(source, R.id.textView_addressAdjustment_current, "field 'textViewAddressAdjustmentCurrent'", TextView.class);
            target.recyclerViewAddressAdjustment = finder.findRequiredViewAsType(source, R.id.recyclerView_addressAdjustment, "field 'recyclerViewAddressAdjustment'", PullToRefreshRecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws because the first call set target to null as its last step.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageViewAddressAdjustmentBack = null;
            target.textViewAddressAdjustmentCurrent = null;
            target.recyclerViewAddressAdjustment = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
