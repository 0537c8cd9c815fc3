/*
 * Binds the three views of one contact row into a CommonContactViewHolder and clears them again.
 * bind builds an InnerUnbinder whose constructor finds the avatar, title and secondary text views
 * by id, each required and cast to its field's type; unbind nulls those fields and then its own
 * target, so a repeated call throws.
 */
package cn.ixmetix.ghr.homepage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class NameListFragment$CommonContactAdapter$CommonContactViewHolder$$ViewBinder<T extends NameListFragment.CommonContactAdapter.CommonContactViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NameListFragment$CommonContactAdapter$CommonContactViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NameListFragment.CommonContactAdapter.CommonContactViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The avatar field is declared as XCRoundRectImageView, so the row layout must use that
      // class for this id or the cast fails.
      target.avatarICC = finder.findRequiredViewAsType(source, R.id.avatar_ICC, "field 'avatarICC'", XCRoundRectImageView.class);
      target.textViewICCTitle = finder.findRequiredViewAsType(source, R.id.textView_ICC_title, "field 'textViewICCTitle'", TextView.class);
      target.textViewICCSecondary = finder.findRequiredViewAsType(source, R.id.textView_ICC_secondary, "field 'textViewICCSecondary'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Reached on a second unbind, after target was cleared below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.avatarICC = null;
      target.textViewICCTitle = null;
      target.textViewICCSecondary = null;

      this.target = null;
    }
  }
}
