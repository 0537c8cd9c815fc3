/*
 * Binds the three views of a group-member grid tile (avatar, role badge, name) into a
 * GMViewHolder's fields and clears them again. bind does the lookups through the
 * MemberHolderUnbinder constructor. unbind sets each field and the unbinder's own target to null,
 * and a second unbind throws.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class GroupDetailActivity$GroupMemberAdapter$GMViewHolder$$ViewBinder<T extends cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity.GroupMemberAdapter.GMViewHolder> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,T target, Object source) {
    return new MemberHolderUnbinder<>(target, finder, source);
  }

  protected static class MemberHolderUnbinder<T extends cn.ixmetix.ghr.namelist.groupsetting.GroupDetailActivity.GroupMemberAdapter.GMViewHolder> implements Unbinder {
    protected T target;

    protected MemberHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is by id within source, the tile's item view; the quoted text names the field
      // for the finder's message when a view is missing or has the wrong type.
      target.avatarIGM = finder.findRequiredViewAsType(source, R.id.avatar_IGM, "field 'avatarIGM'", XCRoundRectImageView.class);
      target.textViewIGMStatus = finder.findRequiredViewAsType(source, R.id.textView_IGM_status, "field 'textViewIGMStatus'", TextView.class);
      target.textViewIGMName = finder.findRequiredViewAsType(source, R.id.textView_IGM_name, "field 'textViewIGMName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.avatarIGM = null;
      target.textViewIGMStatus = null;
      target.textViewIGMName = null;


      this.target = null;
    }
  }
}
