/*
 * Binds the toolbox activity's FrameLayout container field, which holds the swapped-in fragments,
 * and clears it again on unbind.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class ToolboxActivity$$ViewBinder<T extends ToolboxActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.ixmetix.ghr.mine.toolbox.ToolboxActivity$$ViewBinder.ToolboxActivityBinding<>(target, finder, source);
  }

  protected static class ToolboxActivityBinding<T extends ToolboxActivity> implements Unbinder {
    protected T target;

    protected ToolboxActivityBinding(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails with the quoted description if the layout lacks the id or the view there
      // is not a FrameLayout.
      target.frameLayoutToolbox = finder.findRequiredViewAsType(source, R.id.frameLayout_toolbox, "field 'frameLayoutToolbox'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameLayoutToolbox = null;

      this.target = null;
    }
  }
}
