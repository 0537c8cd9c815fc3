/*
 * Looks up the views of a SubMemberActivity, stores them in its fields, and wires the back
 * button's click to the activity's onClick; unbinding clears them again. bind returns an
 * ActivityUnbinder that does every lookup in its constructor. Each view is required, so a layout
 * without one of these ids fails there, with the quoted field description in the message.
 */
package cn.ixmetix.ghr.namelist.groupsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class SubMemberActivity$$ViewBinder<T extends SubMemberActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends SubMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from that same view.
     */
    private View toolBarBackView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.textView_toolBar_back, "field 'textViewToolBarBack' and method 'onClick'");
      target.textViewToolBarBack = finder.castView(view, R.id.textView_toolBar_back, "field 'textViewToolBarBack'");
      toolBarBackView = view;
      // The debouncing wrapper filters out taps repeated in quick succession before forwarding to
      // the activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.textViewToolBarTitle = finder.findRequiredViewAsType(source, R.id.textView_toolBar_title, "field 'textViewToolBarTitle'", TextView.class);
      target.recyclerViewSubMember = finder.findRequiredViewAsType(source, R.id.recyclerView_subMember, "field 'recyclerViewSubMember'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at the end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewToolBarBack = null;
      target.textViewToolBarTitle = null;
      target.recyclerViewSubMember = null;

      // Removing the listener drops its reference to the activity, which would otherwise stay
      // reachable from the view.
      toolBarBackView.setOnClickListener(null);
      toolBarBackView = null;

      this.target = null;
    }
  }
}
