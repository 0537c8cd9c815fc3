/*
 * Wires the company-bind screen's views into the activity's fields and routes taps on the back
 * image and the bind text to the activity's onClick. bind creates an unbinder whose constructor
 * looks up each required view by id and casts it into the target's field. It also keeps the two
 * clickable views so unbind can later detach their listeners. unbind reverses all of this and can
 * run only once after bind.
 */
package cn.ixmetix.ghr.mine.companybind;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyBindActivity$$ViewBinder<T extends CompanyBindActivity> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder that does every lookup at once in its constructor, so a view
   * missing from the source layout fails here rather than on first use.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new CompanyBindActivityUnbinder<>(target, finder, source);
  }

  protected static class CompanyBindActivityUnbinder<T extends CompanyBindActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener after the target's field has been
     * cleared.
     */
    private View viewBack;

    private View viewBind;

    protected CompanyBindActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_companyBind_back, "field 'imageViewCompanyBindBack' and method 'onClick'");
      target.imageViewCompanyBindBack = finder.castView(view, R.id.imageView_companyBind_back, "field 'imageViewCompanyBindBack'");
      viewBack = view;
      // The debouncing listener keeps a rapid double tap from calling onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The three text fields get no listener, so no extra reference is kept for them.
      target.editTextCompanyBindCompanyName = finder.findRequiredViewAsType(source, R.id.editText_companyBind_companyName, "field 'editTextCompanyBindCompanyName'", EditText.class);
      target.editTextCompanyBindPhoneNum = finder.findRequiredViewAsType(source, R.id.editText_companyBind_phoneNum, "field 'editTextCompanyBindPhoneNum'", EditText.class);
      target.editTextCompanyBindEHRPwd = finder.findRequiredViewAsType(source, R.id.editText_companyBind_EHRPwd, "field 'editTextCompanyBindEHRPwd'", EditText.class);
      view = finder.findRequiredView(source, R.id.textView_companyBind_bind, "field 'textViewCompanyBindBind' and method 'onClick'");
      target.textViewCompanyBindBind = finder.castView(view, R.id.textView_companyBind_bind, "field 'textViewCompanyBindBind'");
      viewBind = view;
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
      // target is nulled at the end of unbind, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewCompanyBindBack = null;
      target.editTextCompanyBindCompanyName = null;
      target.editTextCompanyBindPhoneNum = null;
      target.editTextCompanyBindEHRPwd = null;
      target.textViewCompanyBindBind = null;

      // Removing the listeners stops the views from holding a reference back to the target
      // activity.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewBind.setOnClickListener(null);
      viewBind = null;

      this.target = null;
    }
  }
}
