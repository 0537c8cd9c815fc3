/*
 * Binds the group list screen's toolbar back view, title and recycler view into the activity's
 * fields, and sends back clicks to the activity's no-argument onClick. The binding keeps only the
 * back view, since that is the only view whose listener unbind must remove.
 */
package cn.ixmetix.ghr.namelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class GroupListActivity$$ViewBinder<T extends cn.ixmetix.ghr.namelist.GroupListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  protected static class ActivityBinding<T extends cn.ixmetix.ghr.namelist.GroupListActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The activity's onClick takes no view argument, because this is the only view routed to it.
      view = finder.findRequiredView(source, R.id.textView_toolBar_back, "field 'textViewToolBarBack' and method 'onClick'");
      target.textViewToolBarBack = finder.castView(view, R.id.textView_toolBar_back, "field 'textViewToolBarBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick();
        }
      });
      target.textViewToolBarTitle = finder.findRequiredViewAsType(source, R.id.textView_toolBar_title, "field 'textViewToolBarTitle'", TextView.class);
      target.recyclerViewGroupListContent = finder.findRequiredViewAsType(source, R.id.recyclerView_groupList_content, "field 'recyclerViewGroupListContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewToolBarBack = null;
      target.textViewToolBarTitle = null;
      target.recyclerViewGroupListContent = null;

      // The listener is removed before the view is dropped, because it captures target.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
