/*
 * Connects an AddFriendReasonDialog to its inflated layout through ButterKnife. bind creates a
 * binding whose constructor finds the text field and the two buttons by id, stores them in the
 * dialog's package-visible fields and sends both button clicks to the dialog's single onClick. The
 * returned Unbinder undoes this and can be used only once.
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

public class AddFriendReasonDialog$$ViewBinder<T extends AddFriendReasonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding keeps the target and the clickable views, so that unbind can later detach
    // exactly what was attached here.
    return new AddFriendReasonBinding<>(target, finder, source);
  }

  protected static class AddFriendReasonBinding<T extends AddFriendReasonDialog> implements Unbinder {
    protected T target;

    private View confirmView;

    private View cancelView;

    protected AddFriendReasonBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.editTextAddFriendReasonName = finder.findRequiredViewAsType(source, R.id.editText_addFriendReason_name, "field 'editTextAddFriendReasonName'", EditText.class);
      // Confirm is kept in a binder field as well as on the target because unbind clears the
      // target's fields first and still needs this view to remove its click listener.
      confirmView = finder.findRequiredView(source, R.id.dialog_addFriendReason_confirm, "field 'dialogAddFriendReasonConfirm' and method 'onClick'");
      target.dialogAddFriendReasonConfirm = finder.castView(confirmView, R.id.dialog_addFriendReason_confirm, "field 'dialogAddFriendReasonConfirm'");
      ((View) confirmView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The debouncing wrapper filters out rapid repeat clicks. Each click that gets through
          // goes to the dialog's onClick, which tells the buttons apart by view id.
          target.onClick(v);
        }
      });
      cancelView = finder.findRequiredView(source, R.id.dialog_addFriendReason_cancel, "field 'dialogAddFriendReasonCancel' and method 'onClick'");
      target.dialogAddFriendReasonCancel = finder.castView(cancelView, R.id.dialog_addFriendReason_cancel, "field 'dialogAddFriendReasonCancel'");
      ((View) cancelView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks a binding that has already been unbound, so a second unbind fails
      // loudly instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.editTextAddFriendReasonName = null;
      target.dialogAddFriendReasonConfirm = null;
      target.dialogAddFriendReasonCancel = null;

      ((View) confirmView).setOnClickListener(null);
      confirmView = null;
      ((View) cancelView).setOnClickListener(null);
      cancelView = null;

      this.target = null;
    }
  }
}
