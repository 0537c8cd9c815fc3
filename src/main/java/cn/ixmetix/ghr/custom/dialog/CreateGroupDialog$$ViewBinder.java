/*
 * Connects a CreateGroupDialog to its layout through ButterKnife. bind returns a binding whose
 * constructor finds two text fields and two buttons by id, assigns them to the dialog's
 * package-visible fields and sends both button clicks to the dialog's onClick. unbind clears those
 * fields, removes the listeners and makes any further unbind throw.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CreateGroupDialog$$ViewBinder<T extends CreateGroupDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding holds the target and both buttons until unbind, which needs all three to undo
    // what the constructor set.
    return new CreateGroupBinding<>(target, finder, source);
  }

  protected static class CreateGroupBinding<T extends CreateGroupDialog> implements Unbinder {
    protected T target;

    private View confirmView;

    private View cancelView;

    protected CreateGroupBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.editTextCreateGroupName = finder.findRequiredViewAsType(source, R.id.editText_createGroup_name, "field 'editTextCreateGroupName'", EditText.class);
      target.editTextCreateGroupDESC = finder.findRequiredViewAsType(source, R.id.editText_createGroup_DESC, "field 'editTextCreateGroupDESC'", EditText.class);
      // The button views are also stored here because unbind nulls the target's fields before it
      // detaches the listeners, so it cannot read the buttons back from the target.
      confirmView = finder.findRequiredView(source, R.id.dialog_createGroup_confirm, "field 'dialogCreateGroupConfirm' and method 'onClick'");
      target.dialogCreateGroupConfirm = finder.castView(confirmView, R.id.dialog_createGroup_confirm, "field 'dialogCreateGroupConfirm'");
      ((View) confirmView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Clicks from confirm and cancel pass through a debouncing listener, which drops rapid
          // repeats, and end in the same onClick, which branches on the view id.
          target.onClick(v);
        }
      });
      cancelView = finder.findRequiredView(source, R.id.dialog_createGroup_cancel, "field 'dialogCreateGroupCancel' and method 'onClick'");
      target.dialogCreateGroupCancel = finder.castView(cancelView, R.id.dialog_createGroup_cancel, "field 'dialogCreateGroupCancel'");
      ((View) cancelView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is nulled at the end of unbind, so a null here means the bindings were already
      // cleared, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.editTextCreateGroupName = null;
      target.editTextCreateGroupDESC = null;
      target.dialogCreateGroupConfirm = null;
      target.dialogCreateGroupCancel = null;

      ((View) confirmView).setOnClickListener(null);
      confirmView = null;
      ((View) cancelView).setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
