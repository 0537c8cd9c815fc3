/*
 * Connects ApplyFormActivity's annotated view fields and click handler to the inflated layout.
 * bind hands the finder, the activity and the view source to a new Binding. The Binding's
 * constructor looks up six views by id, writes them into the activity's fields, and gives four of
 * them a click listener that forwards to the activity's single onClick. The returned Binding is
 * the Unbinder, and unbind reverses that work once, so it must come after binding and be called
 * only one time.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class ApplyFormActivity$$ViewBinder<T extends ApplyFormActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Keeps the target plus its own references to the four clickable views, because unbind clears
     * the target's fields first and still needs these views to remove their listeners.
     */
    protected static class Binding<T extends ApplyFormActivity> implements Unbinder {
        protected T target;

        private View backView;
        private View saveDraftView;
        private View applyView;
        private View pickImageView;

        /**
         * Each findRequiredView lookup makes ButterKnife throw if the id is absent from the
         * source, and the quoted description is used in that error. Each view is cast and stored
         * on the target before its listener is attached.
         */
        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.imageView_applyForm_back, "field 'imageViewApplyFormBack' and method 'onClick'");
            target.imageViewApplyFormBack = finder.castView(view, R.id.imageView_applyForm_back, "field 'imageViewApplyFormBack'");
            backView = view;
            // ButterKnife's debouncing listener drops a repeat click that arrives before the
            // previous one has been handled. Every clickable view routes to the same
            // target.onClick, which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The title and the content container are only looked up and cast to their types; they
            // get no listener.
            target.textViewApplyFormTitle = finder.findRequiredViewAsType(source, R.id.textView_applyForm_title, "field 'textViewApplyFormTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.textView_applyForm_saveDraft, "field 'textViewApplyFormSaveDraft' and method 'onClick'");
            target.textViewApplyFormSaveDraft = finder.castView(view, R.id.textView_applyForm_saveDraft, "field 'textViewApplyFormSaveDraft'");
            saveDraftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.linearLayoutApplyFormContent = finder.findRequiredViewAsType(source, R.id.linearLayout_applyForm_content, "field 'linearLayoutApplyFormContent'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.textView_applyForm_apply, "field 'textViewApplyFormApply' and method 'onClick'");
            target.textViewApplyFormApply = finder.castView(view, R.id.textView_applyForm_apply, "field 'textViewApplyFormApply'");
            applyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.xcRoundRectImageView_applyFrom, "field 'xcRoundRectImageViewApplyFrom' and method 'onClick'");
            target.xcRoundRectImageViewApplyFrom = finder.castView(view, R.id.xcRoundRectImageView_applyFrom, "field 'xcRoundRectImageViewApplyFrom'");
            pickImageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // target is nulled at the end, so a second unbind call fails here with
            // IllegalStateException instead of touching cleared views.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.imageViewApplyFormBack = null;
            target.textViewApplyFormTitle = null;
            target.textViewApplyFormSaveDraft = null;
            target.linearLayoutApplyFormContent = null;
            target.textViewApplyFormApply = null;
            target.xcRoundRectImageViewApplyFrom = null;

            // Detaching each listener drops the anonymous listener's hold on the activity before
            // the view reference itself is released.
            backView.setOnClickListener(null);
            backView = null;
            saveDraftView.setOnClickListener(null);
            saveDraftView = null;
            applyView.setOnClickListener(null);
            applyView = null;
            pickImageView.setOnClickListener(null);
            pickImageView = null;

            this.target = null;
        }
    }
}
