/*
 * Looks up the avatar image and user-name text of one SubMemberActivity list row and stores them
 * in its holder's fields, clearing them again on unbind. The HolderUnbinder constructor does both
 * lookups at once and fails if either view is missing from the row layout.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class SubMemberActivity$SubMemberAdapter$SMViewHolder$$ViewBinder<T extends SubMemberActivity.SubMemberAdapter.SMViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends SubMemberActivity.SubMemberAdapter.SMViewHolder> implements Unbinder {
    protected T target;

    protected HolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.avatarISM = finder.findRequiredViewAsType(source, R.id.avatar_ISM, "field 'avatarISM'", XCRoundRectImageView.class);
      target.textViewISMUserName = finder.findRequiredViewAsType(source, R.id.textView_ISM_userName, "field 'textViewISMUserName'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.avatarISM = null;
      target.textViewISMUserName = null;

      this.target = null;
    }
  }
}
