/*
 * Connects the company contact screen to its layout. The constructor finds the back image, the
 * sticky-header list and the letter side bar by id, and stores them in the activity's fields. It
 * also attaches a click listener to the back image that calls the activity's onClick(). unbind()
 * undoes this by nulling those fields and removing the listener. A second unbind() throws, because
 * the first call clears the target.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.sortlistview.SideBar;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyListHeadersListView;

public class CompanyContactActivity$$ViewBinder<T extends CompanyContactActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends CompanyContactActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind() can remove the listener that the constructor attached.
         */
        private View clickView0;
        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The required lookups fail with the quoted description when the layout lacks the id,
            // so the activity never receives a null view here.
            View view = finder.findRequiredView(source, R.id.imageView_companyContact_back, "field 'imageViewCompanyContactBack' and method 'onClick'");
            target.imageViewCompanyContactBack = finder.castView(view, R.id.imageView_companyContact_back, "field 'imageViewCompanyContactBack'");
            clickView0 = view;
            // The debouncing listener drops a click that arrives before the previous one has been
            // handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
            target.stickyHeaderLisViewCompanyContact = finder.findRequiredViewAsType(source, R.id.stickyHeaderLisView_companyContact, "field 'stickyHeaderLisViewCompanyContact'", StickyListHeadersListView.class);
            target.sidebarCompanyContact = finder.findRequiredViewAsType(source, R.id.sidebar_companyContact, "field 'sidebarCompanyContact'", SideBar.class);
        }

        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageViewCompanyContactBack = null;
            target.stickyHeaderLisViewCompanyContact = null;
            target.sidebarCompanyContact = null;

            // The listener is removed before the reference is dropped because the anonymous
            // listener captures the target activity.
            clickView0.setOnClickListener(null);
            clickView0 = null;

            this.target = null;
        }
    }
}
