/*
 * Binds HomePageActivity's pager and tab host. The binding finds each required view in the source,
 * checks its type and stores it in the target's field. unbind nulls both fields and the target,
 * and a second call throws IllegalStateException.
 */
package cn.ixmetix.ghr.homepage;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.HomeTabHost;

public class HomePageActivity$$ViewBinder<T extends HomePageActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomePageActivityViewBinding<>(target, finder, source);
  }

  protected static class HomePageActivityViewBinding<T extends HomePageActivity>
      implements Unbinder {
    protected T target;

    protected HomePageActivityViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Fails if the view is missing or is not a ViewPager.
      target.viewPageHomePage = finder.findRequiredViewAsType(source, R.id.viewPage_homePage, "field 'viewPageHomePage'", ViewPager.class);
      target.homeTabHost = finder.findRequiredViewAsType(source, R.id.homeTabHost, "field 'homeTabHost'", HomeTabHost.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPageHomePage = null;
      target.homeTabHost = null;

      this.target = null;
    }
  }
}
