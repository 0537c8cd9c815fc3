/*
 * Binds the month header row of the check-in history list. The unbinder's constructor finds the
 * header's date text view by id and stores it in the holder, and unbind clears it again, failing
 * if it is called a second time.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CheckInHistoryActivity$CIHAdapter$CIHHeaderHolder$$ViewBinder<T extends CheckInHistoryActivity.CIHAdapter.CIHHeaderHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CIHHeaderHolderUnbinder<>(target, finder, source);
  }

  protected static class CIHHeaderHolderUnbinder<T extends CheckInHistoryActivity.CIHAdapter.CIHHeaderHolder> implements Unbinder {
    protected T target;

    protected CIHHeaderHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both looks up the view and casts it to TextView, failing with the
      // quoted description if the row lacks the id.
      target.textViewItemDateHeaderDate = finder.findRequiredViewAsType(source, R.id.textView_itemDateHeader_date, "field 'textViewItemDateHeaderDate'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewItemDateHeaderDate = null;

      this.target = null;
    }
  }
}
