/*
 * Looks up a SnsBindAccountDialog's phone and code inputs, its get-code text button and its cancel
 * and confirm buttons for ButterKnife. The binding constructor assigns each required view to the
 * dialog's field and gives the three clickable ones debouncing listeners. All three listeners
 * forward to the dialog's single onClick, which tells them apart by id. unbind nulls the fields,
 * detaches the three listeners and clears the target, so it can run only once.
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

public class SnsBindAccountDialog$$ViewBinder<T extends SnsBindAccountDialog>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new SnsBindAccountDialogBinding<>(target, finder, source);
	}

	protected static class SnsBindAccountDialogBinding<T extends SnsBindAccountDialog> implements Unbinder {
		protected T target;

		/**
		 * Only the three clickable views are kept, since they carry the listeners that unbind must
		 * detach; the two inputs need none.
		 */
		private View viewGetVerify;

		private View viewCancel;

		private View viewConfirm;

		protected SnsBindAccountDialogBinding(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// Throws if the id is absent or the view is not an EditText, naming the quoted field
			// in the message.
			target.editTextDialogSNSBindAccount = finder.findRequiredViewAsType(source, R.id.editText_dialogSNSBind_account, "field 'editTextDialogSNSBindAccount'", EditText.class);
			target.editTextDialogSNSBindVerifyCode = finder.findRequiredViewAsType(source, R.id.editText_dialogSNSBind_verifyCode, "field 'editTextDialogSNSBindVerifyCode'", EditText.class);
			view = finder.findRequiredView(source, R.id.textView_dialogSNSBind_getVerify, "field 'textViewDialogSNSBindGetVerify' and method 'onClick'");
			target.textViewDialogSNSBindGetVerify = finder.castView(view, R.id.textView_dialogSNSBind_getVerify, "field 'textViewDialogSNSBindGetVerify'");
			viewGetVerify = view;
			// Debouncing stops a quick double tap on get-code from reaching onClick twice in a
			// row.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
			view = finder.findRequiredView(source, R.id.dialog_dialogSNSBind_cancel, "field 'dialogDialogSNSBindCancel' and method 'onClick'");
			target.dialogDialogSNSBindCancel = finder.castView(view, R.id.dialog_dialogSNSBind_cancel, "field 'dialogDialogSNSBindCancel'");
			viewCancel = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
			view = finder.findRequiredView(source, R.id.dialog_dialogSNSBind_confirm, "field 'dialogDialogSNSBindConfirm' and method 'onClick'");
			target.dialogDialogSNSBindConfirm = finder.castView(view, R.id.dialog_dialogSNSBind_confirm, "field 'dialogDialogSNSBindConfirm'");
			viewConfirm = view;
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
			// A null target means unbind already ran, so a repeated call fails here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.editTextDialogSNSBindAccount = null;
			target.editTextDialogSNSBindVerifyCode = null;
			target.textViewDialogSNSBindGetVerify = null;
			target.dialogDialogSNSBindCancel = null;
			target.dialogDialogSNSBindConfirm = null;

			// Detaching the listeners releases the references the anonymous listener classes hold
			// to the dialog.
			viewGetVerify.setOnClickListener(null);
			viewGetVerify = null;
			viewCancel.setOnClickListener(null);
			viewCancel = null;
			viewConfirm.setOnClickListener(null);
			viewConfirm = null;

			this.target = null;
		}
	}
}
