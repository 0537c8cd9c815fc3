/*
 * Connects VerifyCodeLogin2Activity's layout to its fields. The Binding constructor resolves the
 * back and login text views and the two inputs. Clicks on the two text views go through debouncing
 * listeners to target.onClick. The clicked views are kept so unbind can remove their listeners;
 * unbind then nulls every field and the target, and may run only once.
 */
package cn.ixmetix.ghr.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class VerifyCodeLogin2Activity$$ViewBinder<T extends VerifyCodeLogin2Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new VerifyCodeLogin2Activity$$ViewBinder.Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends VerifyCodeLogin2Activity> implements Unbinder {
    protected T target;

    private View view2131624289;

    private View view2131624292;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if its id is absent from the source, so the layout must
      // contain all four views.
      view = finder.findRequiredView(source, R.id.textView_VerifyCodeLogin2_back, "field 'textViewVerifyCodeLogin2Back' and method 'onClick'");
      target.textViewVerifyCodeLogin2Back = finder.castView(view, R.id.textView_VerifyCodeLogin2_back, "field 'textViewVerifyCodeLogin2Back'");
      // The view is kept only so unbind can clear its listener.
      view2131624289 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The input fields get no listener, so they are not stored on the binding.
      target.editTextVerifyCodeLogin2PhoneNum = finder.findRequiredViewAsType(source, R.id.editText_VerifyCodeLogin2_phoneNum, "field 'editTextVerifyCodeLogin2PhoneNum'", EditText.class);
      target.editTextVerifyCodeLogin2VerifyCode = finder.findRequiredViewAsType(source, R.id.editText_VerifyCodeLogin2_verifyCode, "field 'editTextVerifyCodeLogin2VerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_VerifyCodeLogin2_login, "field 'textViewVerifyCodeLogin2Login' and method 'onClick'");
      target.textViewVerifyCodeLogin2Login = finder.castView(view, R.id.textView_VerifyCodeLogin2_login, "field 'textViewVerifyCodeLogin2Login'");
      view2131624292 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewVerifyCodeLogin2Back = null;
      target.editTextVerifyCodeLogin2PhoneNum = null;
      target.editTextVerifyCodeLogin2VerifyCode = null;
      target.textViewVerifyCodeLogin2Login = null;

      // Detaching the listeners stops the views from holding the activity through the target they
      // captured.
      view2131624289.setOnClickListener(null);
      view2131624289 = null;
      view2131624292.setOnClickListener(null);
      view2131624292 = null;

      this.target = null;
    }
  }
}
