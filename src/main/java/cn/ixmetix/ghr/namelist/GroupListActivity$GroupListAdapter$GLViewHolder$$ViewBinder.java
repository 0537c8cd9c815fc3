/*
 * Binds the single name TextView of a group list row into its view holder; unbind nulls that field
 * and the target, and a second unbind throws. No listener is set here, because row clicks are
 * wired in the holder's own constructor.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class GroupListActivity$GroupListAdapter$GLViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.namelist.GroupListActivity.GroupListAdapter.GLViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderBinding<>(target, finder, source);
  }

  protected static class ViewHolderBinding<T extends cn.ixmetix.ghr.namelist.GroupListActivity.GroupListAdapter.GLViewHolder> implements Unbinder {
    protected T target;

    protected ViewHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.textViewIGLName = finder.findRequiredViewAsType(source, R.id.textView_IGL_name, "field 'textViewIGLName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewIGLName = null;

      this.target = null;
    }
  }
}
