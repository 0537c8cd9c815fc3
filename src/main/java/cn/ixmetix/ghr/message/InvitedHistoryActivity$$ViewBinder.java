package cn.ixmetix.ghr.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

/**
 * Fills the back button and list fields of the activity. findRequiredView throws if the layout
 * lacks either id.
 */
public class InvitedHistoryActivity$$ViewBinder<T extends InvitedHistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends InvitedHistoryActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_invitedHistory_back, "field 'imageViewInvitedHistoryBack' and method 'onClick'");
      target.imageViewInvitedHistoryBack = finder.castView(view, R.id.imageView_invitedHistory_back, "field 'imageViewInvitedHistoryBack'");
      backView = view;
      // A click on the back button finishes the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.recyclerViewInvitedHistory = finder.findRequiredViewAsType(source, R.id.recyclerView_invitedHistory, "field 'recyclerViewInvitedHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewInvitedHistoryBack = null;
      target.recyclerViewInvitedHistory = null;

      // Removes the listener so the view no longer keeps the activity reachable.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
