/*
 * Connects MyContact2Activity to its layout. bind returns an unbinder whose constructor finds the
 * back image, the sticky-header list, the query field and the side bar in source and stores each
 * in the target's fields. It also makes a click on the back image call target.onClick. Each lookup
 * is required, so a layout missing one of these views fails binding. unbind undoes this once: it
 * nulls the fields, removes the click listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.namelist;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.sortlistview.SideBar;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyListHeadersListView;

public class MyContact2Activity$$ViewBinder<T extends cn.ixmetix.ghr.namelist.MyContact2Activity>
    implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MyContact2ActivityUnbinder<>(target, finder, source);
  }

  protected static class MyContact2ActivityUnbinder<T extends cn.ixmetix.ghr.namelist.MyContact2Activity>
      implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View backView;

    protected MyContact2ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_myContact2_back, "field 'imageViewMyContact2Back' and method 'onClick'");
      target.imageViewMyContact2Back = finder.castView(view, R.id.imageView_myContact2_back, "field 'imageViewMyContact2Back'");
      backView = view;
      // DebouncingOnClickListener drops taps that come too quickly after the previous one, so a
      // burst of taps reaches onClick, and so finish, once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick();
        }
      });
      target.stickyHeaderLisViewMyContact2 = finder.findRequiredViewAsType(source, R.id.stickyHeaderLisView_myContact2, "field 'stickyHeaderLisViewMyContact2'", StickyListHeadersListView.class);
      target.editTextMyContact2Query = finder.findRequiredViewAsType(source, R.id.editText_myContact2_query, "field 'editTextMyContact2Query'", EditText.class);
      target.sidebarMyContact2 = finder.findRequiredViewAsType(source, R.id.sidebar_myContact2, "field 'sidebarMyContact2'", SideBar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is the bound flag. It becomes null after the first unbind, so a second call fails
      // here before it touches any cleared view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewMyContact2Back = null;
      target.stickyHeaderLisViewMyContact2 = null;
      target.editTextMyContact2Query = null;
      target.sidebarMyContact2 = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
