/*
 * Wires RegisterActivity's layout to its fields. The Binding constructor looks up each required
 * view in the source and assigns it to the matching field of the target. For the four clickable
 * text views, it also installs a debouncing listener that forwards every click to target.onClick.
 * Those four views are kept in private fields so unbind can later detach their listeners. unbind
 * may run only once after construction: it clears every target field, removes the listeners and
 * drops the target reference.
 */
package cn.ixmetix.ghr.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

/**
 * bind only creates a Binding and does every lookup in its constructor, so the returned Unbinder
 * is the caller's one handle for releasing them.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new RegisterActivity$$ViewBinder.Binding<T>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; a null target marks a binding
   * that was already released.
   */
  protected static class Binding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    private View view2131624264;

    private View view2131624270;

    private View view2131624271;

    private View view2131624268;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // The variable view is reused for each clickable view. Each one is found once, cast into its
      // field, remembered for unbind and then given a listener.
      View view;
      // The untyped lookup is used here because the plain View is needed again for the listener.
      // The description string names both the field and the method, for the error raised when the
      // id is missing from the source.
      view = finder.findRequiredView(source, R.id.textView_register_login, "field 'textViewRegisterLogin' and method 'onClick'");
      target.textViewRegisterLogin = finder.castView(view, R.id.textView_register_login, "field 'textViewRegisterLogin'");
      view2131624264 = view;
      // Clicks go through doClick on a DebouncingOnClickListener, so rapid repeated taps are
      // filtered before they reach target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler are fetched and cast in one typed step. They are not stored
      // on the binding, since unbind only has to null their fields.
      target.editTextRegisterPhone = finder.findRequiredViewAsType(source, R.id.editText_register_phone, "field 'editTextRegisterPhone'", EditText.class);
      target.editTextRegisterPwd = finder.findRequiredViewAsType(source, R.id.editText_register_pwd, "field 'editTextRegisterPwd'", EditText.class);
      target.editTextRegisterVerifyCode = finder.findRequiredViewAsType(source, R.id.editText_register_verifyCode, "field 'editTextRegisterVerifyCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_register_getCode, "field 'textViewRegisterGetCode' and method 'onClick'");
      target.textViewRegisterGetCode = finder.castView(view, R.id.textView_register_getCode, "field 'textViewRegisterGetCode'");
      view2131624270 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_register_register, "field 'textViewRegisterRegister' and method 'onClick'");
      target.textViewRegisterRegister = finder.castView(view, R.id.textView_register_register, "field 'textViewRegisterRegister'");
      view2131624271 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_register_toLogin, "field 'textViewRegisterToLogin' and method 'onClick'");
      target.textViewRegisterToLogin = finder.castView(view, R.id.textView_register_toLogin, "field 'textViewRegisterToLogin'");
      view2131624268 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.activityRegister = finder.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
      target.textViewRegisterError = finder.findRequiredViewAsType(source, R.id.textView_register_error, "field 'textViewRegisterError'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of calling setOnClickListener on view fields that are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewRegisterLogin = null;
      target.editTextRegisterPhone = null;
      target.editTextRegisterPwd = null;
      target.editTextRegisterVerifyCode = null;
      target.textViewRegisterGetCode = null;
      target.textViewRegisterRegister = null;
      target.textViewRegisterToLogin = null;
      target.activityRegister = null;
      target.textViewRegisterError = null;

      // Listeners are removed before the references are dropped. Each listener captures target, so
      // a listener left in place would keep the activity reachable from its view.
      view2131624264.setOnClickListener(null);
      view2131624264 = null;
      view2131624270.setOnClickListener(null);
      view2131624270 = null;
      view2131624271.setOnClickListener(null);
      view2131624271 = null;
      view2131624268.setOnClickListener(null);
      view2131624268 = null;

      this.target = null;
    }
  }
}
