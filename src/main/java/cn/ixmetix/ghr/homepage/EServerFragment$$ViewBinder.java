/*
 * Binds four clickable views of an EServerFragment. The binding finds each required view in the
 * source, casts it into the target's field and gives it a debouncing listener that calls
 * target.onClick. It keeps its own references to the four views so that unbind can clear their
 * listeners, null the target's fields and drop the target. A second unbind throws
 * IllegalStateException.
 */
package cn.ixmetix.ghr.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class EServerFragment$$ViewBinder<T extends EServerFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new EServerFragmentViewBinding<>(target, finder, source);
  }

  protected static class EServerFragmentViewBinding<T extends EServerFragment>
      implements Unbinder {
    protected T target;

    private View headView;

    private View socialSecurityView;

    private View personalTaxView;

    private View fundView;

    protected EServerFragmentViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent, and this description text names the field
      // and method in that error.
      view = finder.findRequiredView(source, R.id.imageView_eServer_head, "field 'imageViewEServerHead' and method 'onClick'");
      target.imageViewEServerHead = finder.castView(view, R.id.imageView_eServer_head, "field 'imageViewEServerHead'");
      headView = view;
      // The debouncing listener ignores clicks that arrive before an earlier click has been
      // handled, so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_EServer_socialSecurity, "field 'linearLayoutEServerSocialSecurity' and method 'onClick'");
      target.linearLayoutEServerSocialSecurity = finder.castView(view, R.id.linearLayout_EServer_socialSecurity, "field 'linearLayoutEServerSocialSecurity'");
      socialSecurityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_EServer_personalTax, "field 'linearLayoutEServerPersonalTax' and method 'onClick'");
      target.linearLayoutEServerPersonalTax = finder.castView(view, R.id.linearLayout_EServer_personalTax, "field 'linearLayoutEServerPersonalTax'");
      personalTaxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_EServer_fund, "field 'linearLayoutEServerFund' and method 'onClick'");
      target.linearLayoutEServerFund = finder.castView(view, R.id.linearLayout_EServer_fund, "field 'linearLayoutEServerFund'");
      fundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy lets the null check and the clearing below work on the same reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewEServerHead = null;
      target.linearLayoutEServerSocialSecurity = null;
      target.linearLayoutEServerPersonalTax = null;
      target.linearLayoutEServerFund = null;

      // Listeners are removed before the views are dropped. Each anonymous listener holds target,
      // so a view left with one would keep the fragment reachable.
      headView.setOnClickListener(null);
      headView = null;
      socialSecurityView.setOnClickListener(null);
      socialSecurityView = null;
      personalTaxView.setOnClickListener(null);
      personalTaxView = null;
      fundView.setOnClickListener(null);
      fundView = null;

      // Cleared last; a null target is what makes a repeated unbind throw.
      this.target = null;
    }
  }
}
