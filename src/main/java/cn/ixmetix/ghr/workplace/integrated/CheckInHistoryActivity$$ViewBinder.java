/*
 * Binds the check-in history screen's views for ButterKnife. bind returns an unbinder whose
 * constructor looks up the back view, the date view and the list by id, stores them in the
 * activity's fields, and routes clicks on the first two to the activity's onClick. The unbinder
 * keeps its own references to the two clickable views so that unbind can detach their listeners
 * after clearing the activity's fields. It may be unbound only once.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CheckInHistoryActivity$$ViewBinder<T extends CheckInHistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CheckInHistoryUnbinder<>(target, finder, source);
  }

  protected static class CheckInHistoryUnbinder<T extends CheckInHistoryActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    private View viewDate;

    protected CheckInHistoryUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the layout has no view with this id,
      // and castView then casts it to the field's declared type.
      view = finder.findRequiredView(source, R.id.textView_myCheckInHistory_back, "field 'textViewMyCheckInHistoryBack' and method 'onClick'");
      target.textViewMyCheckInHistoryBack = finder.castView(view, R.id.textView_myCheckInHistory_back, "field 'textViewMyCheckInHistoryBack'");
      viewBack = view;
      // The debouncing listener drops rapid repeat clicks before handing the view to onClick,
      // which tells the two clickable views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_myCheckInHistory_date, "field 'imageViewMyCheckInHistoryDate' and method 'onClick'");
      target.imageViewMyCheckInHistoryDate = finder.castView(view, R.id.imageView_myCheckInHistory_date, "field 'imageViewMyCheckInHistoryDate'");
      viewDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.recyclerViewMyCheckInHistory = finder.findRequiredViewAsType(source, R.id.recyclerView_myCheckInHistory, "field 'recyclerViewMyCheckInHistory'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching views that
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewMyCheckInHistoryBack = null;
      target.imageViewMyCheckInHistoryDate = null;
      target.recyclerViewMyCheckInHistory = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
      viewDate.setOnClickListener(null);
      viewDate = null;

      this.target = null;
    }
  }
}
