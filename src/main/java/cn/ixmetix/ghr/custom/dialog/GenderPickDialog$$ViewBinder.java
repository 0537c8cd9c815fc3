/*
 * Looks up the views of a GenderPickDialog for ButterKnife and wires its two buttons. bind creates
 * a binding object whose constructor fills the dialog's package-private fields from the given
 * source and attaches debouncing click listeners that forward to the dialog's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners. It may run only once; a second
 * call throws IllegalStateException.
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

public class GenderPickDialog$$ViewBinder<T extends GenderPickDialog>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new GenderPickDialogBinding<>(target, finder, source);
	}

	/**
	 * Holds the target and both clickable views so that unbind can later detach their listeners.
	 */
	protected static class GenderPickDialogBinding<T extends GenderPickDialog> implements Unbinder {
		protected T target;

		private View viewConfirm;

		private View viewCancel;

		protected GenderPickDialogBinding(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// Each required lookup fails with an error naming the quoted field if the layout lacks
			// the id or the view has another type.
			target.radioGenderPickerMale = finder.findRequiredViewAsType(source, R.id.radio_genderPicker_male, "field 'radioGenderPickerMale'", RadioButton.class);
			target.radioGenderPickerFemale = finder.findRequiredViewAsType(source, R.id.radio_genderPicker_female, "field 'radioGenderPickerFemale'", RadioButton.class);
			target.radioGroupGenderPick = finder.findRequiredViewAsType(source, R.id.radioGroup_genderPick, "field 'radioGroupGenderPick'", RadioGroup.class);
			view = finder.findRequiredView(source, R.id.dialogGender_confirm, "field 'dialogGenderConfirm' and method 'onClick'");
			target.dialogGenderConfirm = finder.castView(view, R.id.dialogGender_confirm, "field 'dialogGenderConfirm'");
			viewConfirm = view;
			// The debouncing listener ignores repeat clicks that arrive in quick succession, so a
			// fast double tap reaches onClick once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clicked) {
					target.onClick(clicked);
				}
			});
			view = finder.findRequiredView(source, R.id.dialogGender_cancel, "field 'dialogGenderCancel' and method 'onClick'");
			target.dialogGenderCancel = finder.castView(view, R.id.dialogGender_cancel, "field 'dialogGenderCancel'");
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
			// unbind sets target to null at its end, so a repeated call is caught here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.radioGenderPickerMale = null;
			target.radioGenderPickerFemale = null;
			target.radioGroupGenderPick = null;
			target.dialogGenderConfirm = null;
			target.dialogGenderCancel = null;

			// Removing the listeners drops the references their anonymous classes hold to the
			// dialog.
			viewConfirm.setOnClickListener(null);
			viewConfirm = null;
			viewCancel.setOnClickListener(null);
			viewCancel = null;

			this.target = null;
		}
	}
}
