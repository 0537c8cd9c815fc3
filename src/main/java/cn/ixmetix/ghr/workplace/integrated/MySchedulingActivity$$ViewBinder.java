/*
 * Binds the views of MySchedulingActivity with ButterKnife. bind returns an InnerUnbinder whose
 * constructor finds the back button, the calendar and the list by id and assigns them to the
 * activity's fields. Back-button clicks go to the activity's onClick, and unbind clears all of it
 * again.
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
import cn.ixmetix.ghr.custom.newcalender.CollapseCalendarView;

public class MySchedulingActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MySchedulingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MySchedulingActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MySchedulingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept because unbind nulls the activity's field and still needs the view afterwards to detach
     * its click listener.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the layout has no view with this id, so binding must run
      // after setContentView. The description text names the field and method that failed.
      view = finder.findRequiredView(source, R.id.imageView_myScheduling_back, "field 'imageViewMySchedulingBack' and method 'onClick'");
      target.imageViewMySchedulingBack = finder.castView(view, R.id.imageView_myScheduling_back, "field 'imageViewMySchedulingBack'");
      backView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      target.calenderViewMyScheduling = finder.findRequiredViewAsType(source, R.id.calenderView_myScheduling, "field 'calenderViewMyScheduling'", CollapseCalendarView.class);
      target.recyclerViewMYScheduling = finder.findRequiredViewAsType(source, R.id.recyclerView_mYScheduling, "field 'recyclerViewMYScheduling'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewMySchedulingBack = null;
      target.calenderViewMyScheduling = null;
      target.recyclerViewMYScheduling = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
