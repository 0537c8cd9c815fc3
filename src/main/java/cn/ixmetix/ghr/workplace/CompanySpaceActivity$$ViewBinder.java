/*
 * Connects CompanySpaceActivity's view fields to its layout and later disconnects them. bind hands
 * the work to an unbinder whose constructor finds each required view by id in source, casts it,
 * stores it on the target, and routes the back image's clicks to target.onClick. unbind undoes
 * this once, nulling those fields and detaching the listener.
 */
package cn.ixmetix.ghr.workplace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanySpaceActivity$$ViewBinder<T extends CompanySpaceActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new CompanySpaceActivityUnbinder<>(target, finder, source);
    }

    protected static class CompanySpaceActivityUnbinder<T extends CompanySpaceActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can remove the click listener from the same view after the target's field
         * has been cleared.
         */
        private View backView;

        protected CompanySpaceActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string goes into the error raised when no view with this id exists,
            // so a missing id fails here instead of later.
            view = finder.findRequiredView(source, R.id.imageView_companySpace_back, "field 'imageViewCompanySpaceBack' and method 'onClick'");
            target.imageViewCompanySpaceBack = finder.<ImageView>castView(view, R.id.imageView_companySpace_back, "field 'imageViewCompanySpaceBack'");
            backView = view;
            // The debouncing listener lets rapid repeated taps reach target.onClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.radioButtonShareFile = finder.findRequiredViewAsType(source, R.id.radioButton_shareFile, "field 'radioButtonShareFile'", RadioButton.class);
            target.radioButtonMyFile = finder.findRequiredViewAsType(source, R.id.radioButton_myFile, "field 'radioButtonMyFile'", RadioButton.class);
            target.radioGroupCompanySpace = finder.findRequiredViewAsType(source, R.id.radioGroup_companySpace, "field 'radioGroupCompanySpace'", RadioGroup.class);
            target.recyclerViewCompanySpaceContent = finder.findRequiredViewAsType(source, R.id.recyclerView_companySpace_content, "field 'recyclerViewCompanySpaceContent'", RecyclerView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second call fails because target is set to null at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageViewCompanySpaceBack = null;
            target.radioButtonShareFile = null;
            target.radioButtonMyFile = null;
            target.radioGroupCompanySpace = null;
            target.recyclerViewCompanySpaceContent = null;

            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
