/*
 * Wires PassThroughActivity's views for ButterKnife. bind returns an unbinder whose constructor
 * finds the back button, the content list and the clear button in source, stores them in the
 * activity's fields, and routes both buttons' clicks to the activity's onClick. unbind reverses
 * this by nulling those fields and detaching both listeners, and it may run only once per
 * unbinder.
 */
package cn.ixmetix.ghr.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class PassThroughActivity$$ViewBinder<T extends PassThroughActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends PassThroughActivity> implements Unbinder {
    protected T target;
    /**
     * The raw clickable views are kept here because the activity fields are typed copies; unbind
     * needs these to detach the click listeners.
     */
    private View viewPassThroughBack;
    private View viewPTClear;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from the layout, and the description string
      // names the field and method in that failure message.
      view = finder.findRequiredView(source, R.id.textView_passThrough_back, "field 'textViewPassThroughBack' and method 'onClick'");
      target.textViewPassThroughBack = finder.castView(view, R.id.textView_passThrough_back, "field 'textViewPassThroughBack'");
      viewPassThroughBack = view;
      // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
      // tap on back or clear reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.recyclerViewPassThroughContent = finder.findRequiredViewAsType(source, R.id.recyclerView_passThrough_content, "field 'recyclerViewPassThroughContent'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.textView_PT_clear, "field 'textView_PT_clear' and method 'onClick'");
      target.textView_PT_clear = finder.castView(view, R.id.textView_PT_clear, "field 'textView_PT_clear'");
      viewPTClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind clears target, so a second call finds null and throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewPassThroughBack = null;
      target.recyclerViewPassThroughContent = null;
      target.textView_PT_clear = null;

      viewPassThroughBack.setOnClickListener(null);
      viewPassThroughBack = null;
      viewPTClear.setOnClickListener(null);
      viewPTClear = null;

      this.target = null;
    }
  }
}
