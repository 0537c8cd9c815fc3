/*
 * Fills a contact row holder's post and name text views and its rounded avatar image from the row
 * view. It returns an unbinder that nulls those three fields and the target. Each view is required
 * and type-checked, so a row layout missing one fails when the holder is built. unbind may run
 * once, and a second call throws IllegalStateException.
 */
package cn.ixmetix.ghr.namelist;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class MyContactAdapter$ContentViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.namelist.MyContactAdapter.ContentViewHolder>
    implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ContentViewHolderUnbinder<>(target, finder, source);
  }

  protected static class ContentViewHolderUnbinder<T extends cn.ixmetix.ghr.namelist.MyContactAdapter.ContentViewHolder>
      implements Unbinder {
    protected T target;

    protected ContentViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reached through ButterKnife.bind in the holder's constructor, once per newly inflated row.
      target.textViewIMCPost = finder.findRequiredViewAsType(source, R.id.textView_IMC_post, "field 'textViewIMCPost'", TextView.class);
      target.textViewIMCName = finder.findRequiredViewAsType(source, R.id.textView_IMC_name, "field 'textViewIMCName'", TextView.class);
      target.avatarIMCContact = finder.findRequiredViewAsType(source, R.id.avatar_IMC_contact, "field 'avatarIMCContact'", XCRoundRectImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewIMCPost = null;
      target.textViewIMCName = null;
      target.avatarIMCContact = null;

      this.target = null;
    }
  }
}
