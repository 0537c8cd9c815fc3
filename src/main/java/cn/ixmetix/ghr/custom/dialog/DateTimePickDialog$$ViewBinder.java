/*
 * Connects a DateTimePickDialog to its layout through ButterKnife. The binding constructor finds
 * the title, the date and time pickers and two buttons by id, stores them on the dialog and sends
 * both button clicks to the dialog's onClick. unbind reverses each step and throws if it is called
 * a second time.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class DateTimePickDialog$$ViewBinder<T extends DateTimePickDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding object owns the click wiring from now until unbind, and is returned to the
    // caller as the Unbinder.
    return new DateTimePickBinding<>(target, finder, source);
  }

  protected static class DateTimePickBinding<T extends DateTimePickDialog> implements Unbinder {
    protected T target;

    private View confirmView;

    private View cancelView;

    protected DateTimePickBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // The title view is bound here, so showTitle can only work after this constructor has run.
      target.textViewTitle = finder.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
      target.datePicker = finder.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
      target.timePicker = finder.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
      // Each required lookup aborts binding if the layout has no view with this id. The view is
      // kept in the binder so unbind can later remove its listener.
      confirmView = finder.findRequiredView(source, R.id.textView_dateTime_confirm, "field 'textViewDateTimeConfirm' and method 'onClick'");
      target.textViewDateTimeConfirm = finder.castView(confirmView, R.id.textView_dateTime_confirm, "field 'textViewDateTimeConfirm'");
      ((View) confirmView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The debouncing listener filters out rapid repeat clicks before forwarding to onClick,
          // which compares the view id to tell confirm from cancel.
          target.onClick(v);
        }
      });
      cancelView = finder.findRequiredView(source, R.id.textView_dateTime_cancel, "field 'textViewDateTimeCancel' and method 'onClick'");
      target.textViewDateTimeCancel = finder.castView(cancelView, R.id.textView_dateTime_cancel, "field 'textViewDateTimeCancel'");
      ((View) cancelView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Calling unbind again after the target has been nulled throws, which makes each binding
      // single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.textViewTitle = null;
      target.datePicker = null;
      target.timePicker = null;
      target.textViewDateTimeConfirm = null;
      target.textViewDateTimeCancel = null;

      ((View) confirmView).setOnClickListener(null);
      confirmView = null;
      ((View) cancelView).setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
