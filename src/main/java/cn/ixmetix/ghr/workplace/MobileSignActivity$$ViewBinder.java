/*
 * Binds MobileSignActivity's views and click handlers through ButterKnife's Finder. bind creates
 * an ActivityBinding, which looks up each required view in source, stores it in the target's
 * field, and gives the three clickable views debouncing listeners that all forward to
 * target.onClick. The binding keeps its own references to those three views so that unbind can
 * detach their listeners after the target's fields are cleared. unbind then drops the target, so a
 * second call throws.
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

import com.amap.api.maps.MapView;

public class MobileSignActivity$$ViewBinder<T extends MobileSignActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle that can later clear these fields and
        // listeners.
        return new ActivityBinding<>(target, finder, source);
    }

    protected static class ActivityBinding<T extends MobileSignActivity>
            implements Unbinder {

        /**
         * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
         */
        protected T target;

        /**
         * Kept separately from the target's field so unbind can still reach the view after that
         * field has been set to null.
         */
        private View backView;

        private View signView;

        private View outdoorSignView;

        protected ActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A "required" lookup fails when the id is missing from source, and the description
            // string is what the failure message names.
            target.mapMobileSign = finder.findRequiredViewAsType(source, R.id.map_mobileSign, "field 'mapMobileSign'", MapView.class);
            // One lookup serves both the field and the click method, which is why the description
            // names both; castView then checks the type for the field.
            view = finder.findRequiredView(source, R.id.imageView_mobileSign_back, "field 'imageViewMobileSignBack' and method 'onClick'");
            target.imageViewMobileSignBack = (ImageView) finder.castView(view, R.id.imageView_mobileSign_back, "field 'imageViewMobileSignBack'");
            backView = view;
            // ButterKnife's debouncing listener drops a click that arrives before the previous one
            // has been let through, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // All three listeners call the same onClick, which branches on the view id.
                    target.onClick(v);
                }
            });
            target.textViewMobileSignDate = finder.findRequiredViewAsType(source, R.id.textView_mobileSign_date, "field 'textViewMobileSignDate'", TextView.class);
            target.textViewMobileSignTime = finder.findRequiredViewAsType(source, R.id.textView_mobileSign_time, "field 'textViewMobileSignTime'", TextView.class);
            view = finder.findRequiredView(source, R.id.textView_mobileSign_sign, "field 'textViewMobileSignSign' and method 'onClick'");
            target.textViewMobileSignSign = (TextView) finder.castView(view, R.id.textView_mobileSign_sign, "field 'textViewMobileSignSign'");
            signView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.textView_mobileSign_outdoorSign, "field 'textViewMobileSignOutdoorSign' and method 'onClick'");
            target.textViewMobileSignOutdoorSign = (TextView) finder.castView(view, R.id.textView_mobileSign_outdoorSign, "field 'textViewMobileSignOutdoorSign'");
            outdoorSignView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since every field below has already been cleared by
            // the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapMobileSign = null;
            target.imageViewMobileSignBack = null;
            target.textViewMobileSignDate = null;
            target.textViewMobileSignTime = null;
            target.textViewMobileSignSign = null;
            target.textViewMobileSignOutdoorSign = null;

            // Listeners are removed through the binding's own references because the target's
            // matching fields are already null.
            backView.setOnClickListener(null);
            backView = null;
            signView.setOnClickListener(null);
            signView = null;
            outdoorSignView.setOnClickListener(null);
            outdoorSignView = null;

            // Clearing the target last marks the binding as used up for the check at the top.
            this.target = null;
        }
    }
}
