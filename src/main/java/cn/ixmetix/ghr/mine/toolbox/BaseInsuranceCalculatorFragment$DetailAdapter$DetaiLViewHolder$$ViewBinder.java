/*
 * Binds the four column TextViews of one detail table row into a DetaiLViewHolder. Each view is
 * found and cast by id from source as soon as bind is called. unbind nulls those fields and the
 * stored target, and it throws if called a second time. No click listeners are set here, because
 * the holder installs its own.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class BaseInsuranceCalculatorFragment$DetailAdapter$DetaiLViewHolder$$ViewBinder<T extends BaseInsuranceCalculatorFragment.DetailAdapter.DetaiLViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new BaseInsuranceCalculatorFragment$DetailAdapter$DetaiLViewHolder$$ViewBinder.DetailHolderUnbinder<>(target, finder, source);
  }

  protected static class DetailHolderUnbinder<T extends BaseInsuranceCalculatorFragment.DetailAdapter.DetaiLViewHolder> implements Unbinder {
    protected T target;

    protected DetailHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // All four ids must exist under source, so this binder fits only the inflated item layout
      // and not the footer's plain TextView.
      target.textViewISSDProject = finder.findRequiredViewAsType(source, R.id.textView_ISSD_project, "field 'textViewISSDProject'", TextView.class);
      target.textViewISSDBase = finder.findRequiredViewAsType(source, R.id.textView_ISSD_base, "field 'textViewISSDBase'", TextView.class);
      target.textViewISSDCompany = finder.findRequiredViewAsType(source, R.id.textView_ISSD_company, "field 'textViewISSDCompany'", TextView.class);
      target.textViewISSDPerson = finder.findRequiredViewAsType(source, R.id.textView_ISSD_person, "field 'textViewISSDPerson'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewISSDProject = null;
      target.textViewISSDBase = null;
      target.textViewISSDCompany = null;
      target.textViewISSDPerson = null;

      this.target = null;
    }
  }
}
