/*
 * Connects CompanyDynamicActivity's views to its fields and click handler, and later disconnects
 * them. bind builds an unbinder whose constructor finds the back image and the pull-to-refresh
 * list in source and stores them on the target. The back image's clicks are routed to
 * target.onClick through a debouncing listener. unbind nulls those fields and removes the
 * listener. An unbinder serves one bind, so unbind can succeed only once.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

public class CompanyDynamicActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.CompanyDynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CompanyDynamicActivityUnbinder<>(target, finder, source);
  }

  protected static class CompanyDynamicActivityUnbinder<T extends cn.ixmetix.ghr.workplace.CompanyDynamicActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected CompanyDynamicActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method, since both depend on
      // this view.
      view = finder.findRequiredView(source, R.id.imageView_companyDynamic_back, "field 'imageViewCompanyDynamicBack' and method 'onClick'");
      target.imageViewCompanyDynamicBack = finder.castView(view, R.id.imageView_companyDynamic_back, "field 'imageViewCompanyDynamicBack'");
      // The view is kept here because unbind nulls the target's field but still needs the view to
      // remove its click listener.
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick();
        }
      });
      target.ptrRecyclerViewCompanyDynamicContent = finder.findRequiredViewAsType(source, R.id.ptrRecyclerView_companyDynamic_content, "field 'ptrRecyclerViewCompanyDynamicContent'", PullToRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one sets target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewCompanyDynamicBack = null;
      target.ptrRecyclerViewCompanyDynamicContent = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
