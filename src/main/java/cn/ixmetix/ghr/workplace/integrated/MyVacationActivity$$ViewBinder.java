/*
 * Binds MyVacationActivity with ButterKnife. The InnerUnbinder constructor finds the back button,
 * five text views and the MyVacationView by id, assigns them to the activity, and routes
 * back-button clicks to onClick. unbind nulls all seven fields, removes the click listener and
 * marks the binder as cleared.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.MyVacationView;

public class MyVacationActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.integrated.MyVacationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MyVacationActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  /**
   * Lives as long as the bindings do; target becomes null once unbind has run.
   */
  protected static class InnerUnbinder<T extends cn.ixmetix.ghr.workplace.integrated.MyVacationActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately because unbind nulls the activity's field first and still needs the view
     * afterwards to remove its listener.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent, and the description names both the field
      // and the method, so the error shows which binding failed.
      view = finder.findRequiredView(source, R.id.imageView_myVacation_back, "field 'imageViewMyVacationBack' and method 'onClick'");
      target.imageViewMyVacationBack = finder.castView(view, R.id.imageView_myVacation_back, "field 'imageViewMyVacationBack'");
      backView = view;
      // Debounced: extra clicks that arrive before the first one is handled are ignored.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      // Each typed lookup also fails when the view under the id is not an instance of the
      // requested class.
      target.textViewMyVacationSurplus = finder.findRequiredViewAsType(source, R.id.textView_myVacation_surplus, "field 'textViewMyVacationSurplus'", TextView.class);
      target.textViewMyVacationLeaveDays = finder.findRequiredViewAsType(source, R.id.textView_myVacation_leaveDays, "field 'textViewMyVacationLeaveDays'", TextView.class);
      target.textViewMyVacationTotal = finder.findRequiredViewAsType(source, R.id.textView_myVacation_total, "field 'textViewMyVacationTotal'", TextView.class);
      target.textViewMyVacationHint = finder.findRequiredViewAsType(source, R.id.textView_myVacation_hint, "field 'textViewMyVacationHint'", TextView.class);
      target.textViewMyVacationRank = finder.findRequiredViewAsType(source, R.id.textView_myVacation_rank, "field 'textViewMyVacationRank'", TextView.class);
      target.myVacationView = finder.findRequiredViewAsType(source, R.id.myVacationView, "field 'myVacationView'", MyVacationView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewMyVacationBack = null;
      target.textViewMyVacationSurplus = null;
      target.textViewMyVacationLeaveDays = null;
      target.textViewMyVacationTotal = null;
      target.textViewMyVacationHint = null;
      target.textViewMyVacationRank = null;
      target.myVacationView = null;

      // Removing the listener drops the anonymous listener's reference to the activity.
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
