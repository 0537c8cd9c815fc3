/*
 * Wires SignHistoryActivity's annotated fields and click handling to views found in a source
 * object. bind builds a SignHistoryBinding, whose constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches debouncing click listeners to the back
 * and screen views, and both call target.onClick. unbind reverses all of this and may run only
 * once.
 */
package cn.ixmetix.ghr.workplace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class SignHistoryActivity$$ViewBinder<T extends SignHistoryActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SignHistoryBinding<>(target, finder, source);
    }

    protected static class SignHistoryBinding<T extends SignHistoryActivity> implements
            Unbinder {
        protected T target;

        /**
         * Kept so that unbind can remove the click listener from the back view after the
         * activity's own field has been nulled.
         */
        private View backView;

        private View screenView;

        protected SignHistoryBinding(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails if the id is missing; the description string names the field
            // and method for that error message.
            view = finder.findRequiredView(source, R.id.textView_signHistory_back, "field 'textViewSignHistoryBack' and method 'onClick'");
            target.textViewSignHistoryBack = finder.castView(view, R.id.textView_signHistory_back, "field 'textViewSignHistoryBack'");
            backView = view;
            // DebouncingOnClickListener ignores further clicks until it re-enables itself on the
            // main thread, so a fast double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.textView_signHistory_screen, "field 'textViewSignHistoryScreen' and method 'onClick'");
            target.textViewSignHistoryScreen = finder.castView(view, R.id.textView_signHistory_screen, "field 'textViewSignHistoryScreen'");
            screenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.recyclerViewSignHistory = finder.findRequiredViewAsType(source, R.id.recyclerView_signHistory, "field 'recyclerViewSignHistory'", RecyclerView.class);
            target.textViewSignHistoryDate = finder.findRequiredViewAsType(source, R.id.textView_signHistory_date, "field 'textViewSignHistoryDate'", TextView.class);
            target.viewSignHistoryLine = finder.findRequiredView(source, R.id.view_signHistory_line, "field 'viewSignHistoryLine'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.textViewSignHistoryBack = null;
            target.textViewSignHistoryScreen = null;
            target.recyclerViewSignHistory = null;
            target.textViewSignHistoryDate = null;
            target.viewSignHistoryLine = null;

            // Listeners are detached through the saved views, since the activity fields that
            // pointed to them were just nulled.
            backView.setOnClickListener(null);
            backView = null;
            screenView.setOnClickListener(null);
            screenView = null;

            this.target = null;
        }
    }
}
