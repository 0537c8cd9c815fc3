/*
 * Binds the two text views of one MSViewHolder row with ButterKnife, looking them up by id in the
 * row view passed as source. unbind clears both fields, and a second unbind throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MySchedulingActivity$MySchedulingAdapter$MSViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MySchedulingActivity.MySchedulingAdapter.MSViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MySchedulingActivity$MySchedulingAdapter$MSViewHolder$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MySchedulingActivity.MySchedulingAdapter.MSViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the row has no view with the id, or if that view is not a TextView.
      // The rows are inflated from item_my_attendance.
      target.textViewMyAttendanceNum = finder.findRequiredViewAsType(source, R.id.textView_myAttendance_num, "field 'textViewMyAttendanceNum'", TextView.class);
      target.textViewMyAttendanceType = finder.findRequiredViewAsType(source, R.id.textView_myAttendance_type, "field 'textViewMyAttendanceType'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewMyAttendanceNum = null;
      target.textViewMyAttendanceType = null;

      // Nulling target is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
