/*
 * Connects the bind-info screen's back image, unbind text and two info text views to the
 * activity's fields. Taps on the back image and the unbind text are routed to the activity's
 * onClick. The constructor looks up each required view by id. unbind clears the fields, detaches
 * both click listeners and clears the target, so a second call throws.
 */
package cn.ixmetix.ghr.mine.companybind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyBindInfoActivity$$ViewBinder<T extends CompanyBindInfoActivity> implements ViewBinder<T> {
  /**
   * A new unbinder is returned on each call, and its constructor does all the lookups at once.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new CompanyBindInfoActivityUnbinder<>(target, finder, source);
  }

  protected static class CompanyBindInfoActivityUnbinder<T extends CompanyBindInfoActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    /**
     * Kept only so unbind can remove the unbind text's click listener.
     */
    private View viewUnbind;

    protected CompanyBindInfoActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_CBI_back, "field 'imageViewCBIBack' and method 'onClick'");
      target.imageViewCBIBack = finder.castView(view, R.id.imageView_CBI_back, "field 'imageViewCBIBack'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The shared local view is reused here; viewBack already holds the back image.
      view = finder.findRequiredView(source, R.id.textView_CBI_unbind, "field 'textViewCBIUnbind' and method 'onClick'");
      target.textViewCBIUnbind = finder.castView(view, R.id.textView_CBI_unbind, "field 'textViewCBIUnbind'");
      viewUnbind = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two views only display text, have no listener and need no extra reference.
      target.textViewCBIBindCompany = finder.findRequiredViewAsType(source, R.id.textView_CBI_bindCompany, "field 'textViewCBIBindCompany'", TextView.class);
      target.textViewCBIBindAccount = finder.findRequiredViewAsType(source, R.id.textView_CBI_bindAccount, "field 'textViewCBIBindAccount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewCBIBack = null;
      target.textViewCBIUnbind = null;
      target.textViewCBIBindCompany = null;
      target.textViewCBIBindAccount = null;

      viewBack.setOnClickListener(null);
      viewBack = null;
      viewUnbind.setOnClickListener(null);
      viewUnbind = null;

      this.target = null;
    }
  }
}
