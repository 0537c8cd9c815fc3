/*
 * Fills the six view fields of one progress row, an MDPViewHolder, through ButterKnife's Finder,
 * and attaches no click listeners. bind creates a HolderBinding, whose constructor looks up each
 * required id in the row and casts it to the field's declared type. unbind nulls those fields and
 * then the target, so a second call throws.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class MissionDetailActivity$MissionDetailProgressAdapter$MDPViewHolder$$ViewBinder<T extends MissionDetailActivity.MissionDetailProgressAdapter.MDPViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderBinding<T>(target, finder, source);
  }

  protected static class HolderBinding<T extends MissionDetailActivity.MissionDetailProgressAdapter.MDPViewHolder> implements Unbinder {
    protected T target;

    protected HolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id throws during binding, and the avatar_IADP view must really be an
      // XCRoundRectImageView for its cast to succeed.
      target.imageViewIADPState = finder.findRequiredViewAsType(source, R.id.imageView_IADP_state, "field 'imageViewIADPState'", ImageView.class);
      target.avatarIADP = finder.findRequiredViewAsType(source, R.id.avatar_IADP, "field 'avatarIADP'", XCRoundRectImageView.class);
      target.textViewIADPDate = finder.findRequiredViewAsType(source, R.id.textView_IADP_date, "field 'textViewIADPDate'", TextView.class);
      target.textViewIADPName = finder.findRequiredViewAsType(source, R.id.textView_IADP_name, "field 'textViewIADPName'", TextView.class);
      target.textViewIADPState = finder.findRequiredViewAsType(source, R.id.textView_IADP_state, "field 'textViewIADPState'", TextView.class);
      target.linearLayoutIADPAttachments = finder.findRequiredViewAsType(source, R.id.linearLayout_IADP_attachments, "field 'linearLayoutIADPAttachments'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this binding was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewIADPState = null;
      target.avatarIADP = null;
      target.textViewIADPDate = null;
      target.textViewIADPName = null;
      target.textViewIADPState = null;
      target.linearLayoutIADPAttachments = null;

      this.target = null;
    }
  }
}
