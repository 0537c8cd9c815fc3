/*
 * Binds the day row of the check-in history list. The unbinder's constructor looks up the day,
 * month and times text views by id and stores them in the holder, and unbind sets all three back
 * to null and then drops its own target reference.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CheckInHistoryActivity$CIHAdapter$CIHViewHolder$$ViewBinder<T extends CheckInHistoryActivity.CIHAdapter.CIHViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CIHViewHolderUnbinder<>(target, finder, source);
  }

  protected static class CIHViewHolderUnbinder<T extends CheckInHistoryActivity.CIHAdapter.CIHViewHolder> implements Unbinder {
    protected T target;

    protected CIHViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with its quoted field description if the inflated row lacks that id, so
      // a row layout missing any of the three views fails when the holder is created.
      target.textViewICIHDay = finder.findRequiredViewAsType(source, R.id.textView_ICIH_day, "field 'textViewICIHDay'", TextView.class);
      target.textViewICIHMonth = finder.findRequiredViewAsType(source, R.id.textView_ICIH_month, "field 'textViewICIHMonth'", TextView.class);
      target.textViewICIHTimes = finder.findRequiredViewAsType(source, R.id.textView_ICIH_times, "field 'textViewICIHTimes'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewICIHDay = null;
      target.textViewICIHMonth = null;
      target.textViewICIHTimes = null;

      this.target = null;
    }
  }
}
