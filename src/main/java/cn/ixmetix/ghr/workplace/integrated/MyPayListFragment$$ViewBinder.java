/*
 * Binds the pay-list RecyclerView of MyPayListFragment into the target's field and clears it again
 * on unbind. A second unbind throws.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class MyPayListFragment$$ViewBinder<T extends MyPayListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyPayListFragmentBinding<>(target, finder, source);
  }

  protected static class MyPayListFragmentBinding<T extends MyPayListFragment> implements Unbinder {
    protected T target;

    protected MyPayListFragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerViewMyPayList = finder.findRequiredViewAsType(source, R.id.recyclerView_myPayList, "field 'recyclerViewMyPayList'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Once this.target is null, later calls fail here, so each binding can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerViewMyPayList = null;

      this.target = null;
    }
  }
}
