/*
 * Connects the attendance screen's back button, calendar and list views to the matching fields of
 * a MyAttendanceActivity, and sends back-button taps to its onClick method. bind returns an
 * ActivityUnbinder whose constructor does every lookup and assignment. Its unbind later clears
 * those fields, removes the click listener and drops the target. Each lookup is a required one, so
 * the description string passed with it names the field or method in the error raised when the id
 * is absent from the layout.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;

public class MyAttendanceActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MyAttendanceActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MyAttendanceActivity>
            implements Unbinder {
        /**
         * Held so unbind can remove the listener from the same view after the target's field has
         * been cleared.
         */
        private View backClickView;
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            view = finder.findRequiredView(source, R.id.imageView_myAttendance_back,
                    "field 'imageViewMyAttendanceBack' and method 'onClick'");
            target.imageViewMyAttendanceBack = finder.castView(view, R.id.imageView_myAttendance_back,
                    "field 'imageViewMyAttendanceBack'");
            backClickView = view;
            // The debouncing listener ignores rapid repeat taps, so a double tap reaches
            // target.onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
            target.calendarViewMyAttendance = finder.findRequiredViewAsType(source,
                    R.id.calendarView_myAttendance, "field 'calendarViewMyAttendance'",
                    CollapseCalendarView.class);
            target.recyclerViewMyAttendance = finder.findRequiredViewAsType(source,
                    R.id.recyclerView_myAttendance, "field 'recyclerViewMyAttendance'",
                    RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Clearing target at the end of unbind makes a second unbind call fail here instead of
            // touching fields that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.imageViewMyAttendanceBack = null;
            target.calendarViewMyAttendance = null;
            target.recyclerViewMyAttendance = null;

            backClickView.setOnClickListener(null);
            backClickView = null;

            this.target = null;
        }
    }
}
