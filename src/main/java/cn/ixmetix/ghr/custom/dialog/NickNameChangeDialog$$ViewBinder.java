/*
 * Looks up a NickNameChangeDialog's name field and its confirm and cancel buttons for ButterKnife.
 * The binding constructor assigns the dialog's fields from the source and gives each button a
 * debouncing listener that forwards to the dialog's onClick. unbind clears the fields, removes
 * both listeners and clears its target, so a second unbind throws IllegalStateException.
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

public class NickNameChangeDialog$$ViewBinder<T extends NickNameChangeDialog>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new NickNameChangeDialogBinding<>(target, finder, source);
	}

	protected static class NickNameChangeDialogBinding<T extends NickNameChangeDialog> implements Unbinder {
		protected T target;

		private View viewConfirm;

		private View viewCancel;

		protected NickNameChangeDialogBinding(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// Each required lookup fails with the quoted field name in its message if the id is
			// missing from the layout or the view has another type.
			target.editTextNickNameChangeName = finder.findRequiredViewAsType(source, R.id.editText_nickNameChange_name, "field 'editTextNickNameChangeName'", EditText.class);
			view = finder.findRequiredView(source, R.id.dialog_Nickname_cancel_confirm, "field 'dialogNicknameCancelConfirm' and method 'onClick'");
			target.dialogNicknameCancelConfirm = finder.castView(view, R.id.dialog_Nickname_cancel_confirm, "field 'dialogNicknameCancelConfirm'");
			// Kept so that unbind can remove the listener set next.
			viewConfirm = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
			view = finder.findRequiredView(source, R.id.dialog_Nickname_cancel, "field 'dialogNicknameCancel' and method 'onClick'");
			target.dialogNicknameCancel = finder.castView(view, R.id.dialog_Nickname_cancel, "field 'dialogNicknameCancel'");
			viewCancel = view;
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
			// target becomes null at the end of unbind, so this rejects a repeated call.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.editTextNickNameChangeName = null;
			target.dialogNicknameCancelConfirm = null;
			target.dialogNicknameCancel = null;

			viewConfirm.setOnClickListener(null);
			viewConfirm = null;
			viewCancel.setOnClickListener(null);
			viewCancel = null;

			this.target = null;
		}
	}
}
