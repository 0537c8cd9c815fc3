/*
 * Wires VerifyCodeLoginActivity's layout views into its annotated fields and routes taps on the
 * back, country and next views to its onClick. bind returns a ViewUnbinder whose constructor looks
 * up every view by id from source. unbind later nulls those fields and detaches the listeners. The
 * unbinder keeps the target and the three clickable views until unbind, which can run only once.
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

public class VerifyCodeLoginActivity$$ViewBinder<T extends VerifyCodeLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so the Unbinder returned here is already bound.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends VerifyCodeLoginActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the two below keep the clickable views so that unbind can remove the
     * listeners set on them.
     */
    private View backView;

    private View countryView;

    private View nextView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method so that a missing view can be reported.
      view = finder.findRequiredView(source, R.id.textView_verifyCodeLogin_back, "field 'textViewVerifyCodeLoginBack' and method 'onClick'");
      target.textViewVerifyCodeLoginBack = finder.castView(view, R.id.textView_verifyCodeLogin_back, "field 'textViewVerifyCodeLoginBack'");
      backView = view;
      // The debouncing listener ignores a click that arrives right after an accepted one, so a
      // double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.editText_verifyCodeLogin_country, "field 'editTextVerifyCodeLoginCountry' and method 'onClick'");
      target.editTextVerifyCodeLoginCountry = finder.castView(view, R.id.editText_verifyCodeLogin_country, "field 'editTextVerifyCodeLoginCountry'");
      countryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The phone field and the two views bound at the end have no click handler, so each is found
      // and cast in one call.
      target.editTextVerifyCodeLoginPhone = finder.findRequiredViewAsType(source, R.id.editText_verifyCodeLogin_phone, "field 'editTextVerifyCodeLoginPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_verifyCodeLogin_next, "field 'textViewVerifyCodeLoginNext' and method 'onClick'");
      target.textViewVerifyCodeLoginNext = finder.castView(view, R.id.textView_verifyCodeLogin_next, "field 'textViewVerifyCodeLoginNext'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.activityVerifyCodeLogin = finder.findRequiredViewAsType(source, R.id.activity_verify_code_login, "field 'activityVerifyCodeLogin'", LinearLayout.class);
      target.textView_verifyCodeLogin_error = finder.findRequiredViewAsType(source, R.id.textView_verifyCodeLogin_error, "field 'textView_verifyCodeLogin_error'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewVerifyCodeLoginBack = null;
      target.editTextVerifyCodeLoginCountry = null;
      target.editTextVerifyCodeLoginPhone = null;
      target.textViewVerifyCodeLoginNext = null;
      target.activityVerifyCodeLogin = null;
      target.textView_verifyCodeLogin_error = null;

      // The anonymous listeners capture target, so they are cleared to stop the views from keeping
      // the activity reachable.
      backView.setOnClickListener(null);
      backView = null;
      countryView.setOnClickListener(null);
      countryView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
