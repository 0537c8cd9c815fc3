/*
 * Binds the four text views of one pay-list row into its holder: month, year, pre-tax amount and
 * net pay. unbind nulls all four fields and then drops the target. A second unbind throws an
 * IllegalStateException.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayListFragment$MyPayListAdapter$MPLViewHolder$$ViewBinder<T extends MyPayListFragment.MyPayListAdapter.MPLViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MPLViewHolderBinding<>(target, finder, source);
  }

  protected static class MPLViewHolderBinding<T extends MyPayListFragment.MyPayListAdapter.MPLViewHolder> implements Unbinder {
    protected T target;

    protected MPLViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed as TextView, so a row layout that lacks any of these ids
      // fails to bind. The order of the lookups does not matter, because each one writes a
      // separate field.
      target.textViewIMPMonth = finder.findRequiredViewAsType(source, R.id.textView_IMP_month, "field 'textViewIMPMonth'", TextView.class);
      target.textViewIMPYear = finder.findRequiredViewAsType(source, R.id.textView_IMP_year, "field 'textViewIMPYear'", TextView.class);
      target.textViewIMPBeforeTax = finder.findRequiredViewAsType(source, R.id.textView_IMP_beforeTax, "field 'textViewIMPBeforeTax'", TextView.class);
      target.textViewIMPPay = finder.findRequiredViewAsType(source, R.id.textView_IMP_pay, "field 'textViewIMPPay'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // This guard makes the binding usable for exactly one clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewIMPMonth = null;
      target.textViewIMPYear = null;
      target.textViewIMPBeforeTax = null;
      target.textViewIMPPay = null;

      this.target = null;
    }
  }
}
