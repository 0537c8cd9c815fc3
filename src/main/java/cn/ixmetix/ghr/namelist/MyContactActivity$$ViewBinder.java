/*
 * Binds MyContactActivity's frame layout field to the required view with that id in source, and
 * returns an unbinder that clears it. unbind nulls the field and the stored target, so calling it
 * twice throws IllegalStateException.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;

public class MyContactActivity$$ViewBinder<T extends cn.ixmetix.ghr.namelist.MyContactActivity>
    implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyContactActivityUnbinder<>(target, finder, source);
  }

  protected static class MyContactActivityUnbinder<T extends cn.ixmetix.ghr.namelist.MyContactActivity>
      implements Unbinder {
    protected T target;

    protected MyContactActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails binding if the view is absent or is not a FrameLayout.
      target.frameLayoutMyContact = finder.findRequiredViewAsType(source, R.id.frameLayout_myContact, "field 'frameLayoutMyContact'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameLayoutMyContact = null;

      this.target = null;
    }
  }
}
