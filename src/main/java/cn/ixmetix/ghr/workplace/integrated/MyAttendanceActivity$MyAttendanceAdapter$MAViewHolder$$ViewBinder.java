/*
 * Fills the two text fields of an attendance summary tile's view holder from the tile's view, and
 * clears them again on unbind. bind hands the work to ViewHolderUnbinder, whose constructor does
 * both lookups and keeps the holder so unbind can null its fields. This holder has no click
 * handling, so no listeners need removing.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyAttendanceActivity$MyAttendanceAdapter$MAViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MyAttendanceActivity.MyAttendanceAdapter.MAViewHolder>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ViewHolderUnbinder<>(target, finder, source);
    }

    protected static class ViewHolderUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MyAttendanceActivity.MyAttendanceAdapter.MAViewHolder>
            implements Unbinder {
        protected T target;

        /**
         * Source is the item view passed to ButterKnife.bind in MAViewHolder, so ids are looked up
         * inside that one tile.
         */
        protected ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.textViewMyAttendanceNum = finder.findRequiredViewAsType(source,
                    R.id.textView_myAttendance_num, "field 'textViewMyAttendanceNum'", TextView.class);
            target.textViewMyAttendanceType = finder.findRequiredViewAsType(source,
                    R.id.textView_myAttendance_type, "field 'textViewMyAttendanceType'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same instance throws, because the first one set target to
            // null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.textViewMyAttendanceNum = null;
            target.textViewMyAttendanceType = null;

            this.target = null;
        }
    }
}
