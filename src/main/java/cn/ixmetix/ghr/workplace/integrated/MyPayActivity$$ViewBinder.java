/*
 * Connects the pay screen's back button, date-pick button and fragment container to the fields of
 * a MyPayActivity. Both buttons send taps to the same onClick(View) method with the tapped view,
 * so the activity tells them apart by id. bind returns a PayActivityUnbinder whose constructor
 * does every lookup and listener setup. Its unbind clears the three fields, removes both listeners
 * and drops the target, so a second unbind throws IllegalStateException. Each lookup is required,
 * so a missing id raises an error that names the field.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MyPayActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new PayActivityUnbinder<>(target, finder, source);
    }

    protected static class PayActivityUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MyPayActivity>
            implements Unbinder {
        /**
         * Both clickable views are kept here so unbind can remove their listeners after the
         * target's fields are cleared.
         */
        private View backClickView;
        private View datePickClickView;
        protected T target;

        protected PayActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            view = finder.findRequiredView(source, R.id.imageView_myPay_back,
                    "field 'imageViewMyPayBack' and method 'onClick'");
            target.imageViewMyPayBack = finder.castView(view, R.id.imageView_myPay_back,
                    "field 'imageViewMyPayBack'");
            backClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed through so MyPayActivity.onClick can switch on
                    // its id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.imageView_myPay_datePick,
                    "field 'imageViewMyPayDatePick' and method 'onClick'");
            target.imageViewMyPayDatePick = finder.castView(view, R.id.imageView_myPay_datePick,
                    "field 'imageViewMyPayDatePick'");
            datePickClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The container is bound only as a field and has no click handling.
            target.frameLayoutMyPay = finder.findRequiredViewAsType(source,
                    R.id.frameLayout_myPay, "field 'frameLayoutMyPay'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewMyPayBack = null;
            target.imageViewMyPayDatePick = null;
            target.frameLayoutMyPay = null;

            backClickView.setOnClickListener(null);
            backClickView = null;
            // Listeners are removed in the same order they were set; a view left with its listener
            // would keep a reference to the target.
            datePickClickView.setOnClickListener(null);
            datePickClickView = null;

            this.target = null;
        }
    }
}
