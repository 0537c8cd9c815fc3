/*
 * Binds the pager and the page indicator of the introduction screen into an IntroduceActivity.
 * Neither view gets a listener here, so unbind only nulls the two fields and clears target, and a
 * repeated unbind throws IllegalStateException.
 */
package cn.ixmetix.ghr.mine;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.WorkPlacePointer;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new IntroduceActivityUnbinder<>(target, finder, source);
  }

  protected static class IntroduceActivityUnbinder<T extends IntroduceActivity> implements Unbinder {
    protected T target;

    protected IntroduceActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required and typed, so a missing id or the wrong view class fails at bind
      // time.
      target.viewPageIntroduce = finder.findRequiredViewAsType(source, R.id.viewPage_introduce, "field 'viewPageIntroduce'", ViewPager.class);
      target.workPlacePointerIntroduce = finder.findRequiredViewAsType(source, R.id.workPlacePointer_introduce, "field 'workPlacePointerIntroduce'", WorkPlacePointer.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPageIntroduce = null;
      target.workPlacePointerIntroduce = null;

      this.target = null;
    }
  }
}
