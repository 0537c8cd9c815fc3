/*
 * Binds the five views of one mission row to an MHViewHolder and clears them again on unbind. The
 * HolderUnbinder constructor looks up each view in source by id and casts it to the field's type,
 * failing at once if one is missing or of another type. Unlike the activity binder it attaches no
 * listeners, because MHViewHolder sets its own.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;

public class MissionHandleActivity$MissionHandleAdapter$MHViewHolder$$ViewBinder<T extends MissionHandleActivity.MissionHandleAdapter.MHViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new HolderUnbinder<>(target, finder, source);
  }

  protected static class HolderUnbinder<T extends MissionHandleActivity.MissionHandleAdapter.MHViewHolder> implements Unbinder {
    protected T holder;

    protected HolderUnbinder(T holder, Finder finder, Object source) {
      this.holder = holder;

      // Every lookup runs against source, the row's item view, so ids resolve inside this row
      // only.
      holder.avatarIAL = finder.findRequiredViewAsType(source, R.id.avatar_IAL, "field 'avatarIAL'", XCRoundRectImageView.class);
      holder.textViewIALTitle = finder.findRequiredViewAsType(source, R.id.textView_IAL_title, "field 'textViewIALTitle'", TextView.class);
      holder.textViewIALState = finder.findRequiredViewAsType(source, R.id.textView_IAL_state, "field 'textViewIALState'", TextView.class);
      holder.textViewIALDate = finder.findRequiredViewAsType(source, R.id.textView_IAL_date, "field 'textViewIALDate'", TextView.class);
      holder.checkboxIAL = finder.findRequiredViewAsType(source, R.id.checkbox_IAL, "field 'checkboxIAL'", CheckBox.class);
    }

    @Override
    public void unbind() {
      T holder = this.holder;
      // A null holder means unbind already ran; a second call throws instead of doing nothing.
      if (holder == null) throw new IllegalStateException("Bindings already cleared.");

      holder.avatarIAL = null;
      holder.textViewIALTitle = null;
      holder.textViewIALState = null;
      holder.textViewIALDate = null;
      holder.checkboxIAL = null;

      // Dropping the holder last makes the guard above catch any later unbind.
      this.holder = null;
    }
  }
}
