/*
 * Connects EditPhoneNumActivity's seven annotated views to the layout and routes clicks on three
 * of them back to the activity. bind creates an unbinder whose constructor fills the target's
 * fields in declaration order and installs debouncing click listeners on the back, commit and
 * get-code views. unbind later nulls every field and removes those listeners. The unbinder keeps
 * separate references to the three clickable views, because listener removal happens after the
 * target's own fields have already been cleared.
 */
package cn.ixmetix.ghr.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class EditPhoneNumActivity$$ViewBinder<T extends cn.ixmetix.ghr.mine.setting.EditPhoneNumActivity > implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EditPhoneNumUnbinder<>(target, finder, source);
  }

  protected static class EditPhoneNumUnbinder<T extends cn.ixmetix.ghr.mine.setting.EditPhoneNumActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View commitView;

    private View getVerifyCodeView;

    /**
     * Any missing id aborts binding with the given description, and fields looked up before it
     * stay set on the target.
     */
    protected EditPhoneNumUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_editPhoneNum_back, "field 'imageViewEditPhoneNumBack' and method 'onClick'");
      target.imageViewEditPhoneNumBack = finder.castView(view, R.id.imageView_editPhoneNum_back, "field 'imageViewEditPhoneNumBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // All three clickable views call the same onClick(View), which tells them apart by id.
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_editPhoneNum_commit, "field 'textViewEditPhoneNumCommit' and method 'onClick'");
      target.textViewEditPhoneNumCommit = finder.castView(view, R.id.textView_editPhoneNum_commit, "field 'textViewEditPhoneNumCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // The three inputs and the error text have no click handler, so they are fetched already
      // cast with findRequiredViewAsType and are not kept in unbinder fields.
      target.editTextEditPhoneNumPhoneNum = finder.findRequiredViewAsType(source, R.id.editText_editPhoneNum_phoneNum, "field 'editTextEditPhoneNumPhoneNum'", EditText.class);
      target.editTextEditPhoneNumPwd = finder.findRequiredViewAsType(source, R.id.editText_editPhoneNum_pwd, "field 'editTextEditPhoneNumPwd'", EditText.class);
      target.editTextEditPhoneNumVerifyCode = finder.findRequiredViewAsType(source, R.id.editText_editPhoneNum_verifyCode, "field 'editTextEditPhoneNumVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_editPhoneNum_getVerifyCode, "field 'textViewEditPhoneNumGetVerifyCode' and method 'onClick'");
      target.textViewEditPhoneNumGetVerifyCode = finder.castView(view, R.id.textView_editPhoneNum_getVerifyCode, "field 'textViewEditPhoneNumGetVerifyCode'");
      getVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.textViewEditPhoneNumError = finder.findRequiredViewAsType(source, R.id.textView_editPhoneNum_error, "field 'textViewEditPhoneNumError'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a completed unbind, so calling unbind twice throws instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewEditPhoneNumBack = null;
      target.textViewEditPhoneNumCommit = null;
      target.editTextEditPhoneNumPhoneNum = null;
      target.editTextEditPhoneNumPwd = null;
      target.editTextEditPhoneNumVerifyCode = null;
      target.textViewEditPhoneNumGetVerifyCode = null;
      target.textViewEditPhoneNumError = null;

      // Listeners are removed through the unbinder's own view references, since the target's
      // fields were nulled just above.
      backView.setOnClickListener(null);
      backView = null;
      commitView.setOnClickListener(null);
      commitView = null;
      getVerifyCodeView.setOnClickListener(null);
      getVerifyCodeView = null;
      this.target = null;
    }
  }
}
