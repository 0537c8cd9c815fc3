/*
 * Connects a DomicileTypePickDialog to its layout through ButterKnife. bind creates a binding that
 * finds two radio buttons, their radio group and the confirm and cancel buttons by id, assigns
 * them to the dialog and forwards both button clicks to the dialog's onClick. The Unbinder it
 * returns clears these fields and listeners exactly once.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class DomicileTypePickDialog$$ViewBinder<T extends DomicileTypePickDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned binding keeps what it needs to reverse the wiring later, namely the target and
    // the two clickable views.
    return new DomicileTypePickBinding<>(target, finder, source);
  }

  protected static class DomicileTypePickBinding<T extends DomicileTypePickDialog> implements Unbinder {
    protected T target;

    private View confirmView;

    private View cancelView;

    protected DomicileTypePickBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.radioDomicileTypePickCity = finder.findRequiredViewAsType(source, R.id.radio_domicileTypePick_city, "field 'radioDomicileTypePickCity'", RadioButton.class);
      target.radioDomicileTypePickCountryside = finder.findRequiredViewAsType(source, R.id.radio_domicileTypePick_countryside, "field 'radioDomicileTypePickCountryside'", RadioButton.class);
      // The group is what the dialog queries on confirm. The two radio buttons are bound as fields
      // but are not read by the dialog's click handling.
      target.radioGroupDomicileTypePick = finder.findRequiredViewAsType(source, R.id.radioGroup_domicileTypePick, "field 'radioGroupDomicileTypePick'", RadioGroup.class);
      // The confirm view is kept locally as well as on the target because unbind clears the
      // target's fields before it detaches this view's listener.
      confirmView = finder.findRequiredView(source, R.id.domicileTypePick_confirm, "field 'domicileTypePickConfirm' and method 'onClick'");
      target.domicileTypePickConfirm = finder.castView(confirmView, R.id.domicileTypePick_confirm, "field 'domicileTypePickConfirm'");
      ((View) confirmView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The debouncing listener filters out repeated rapid clicks. Both buttons call the same
          // onClick, which branches on the view id.
          target.onClick(v);
        }
      });
      cancelView = finder.findRequiredView(source, R.id.domicileTypePick_cancel, "field 'domicileTypePickCancel' and method 'onClick'");
      target.domicileTypePickCancel = finder.castView(cancelView, R.id.domicileTypePick_cancel, "field 'domicileTypePickCancel'");
      ((View) cancelView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // This guard is why unbind may run only once: the last step nulls the target, so any later
      // call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.radioDomicileTypePickCity = null;
      target.radioDomicileTypePickCountryside = null;
      target.radioGroupDomicileTypePick = null;
      target.domicileTypePickConfirm = null;
      target.domicileTypePickCancel = null;

      ((View) confirmView).setOnClickListener(null);
      confirmView = null;
      ((View) cancelView).setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
