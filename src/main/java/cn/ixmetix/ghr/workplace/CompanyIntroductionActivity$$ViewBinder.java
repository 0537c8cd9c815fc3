/*
 * Connects CompanyIntroductionActivity's back image and content text view to its fields, and later
 * disconnects them. bind builds an unbinder whose constructor finds both views in source by id and
 * stores them on the target. The back image's clicks are routed to target.onClick through a
 * debouncing listener. unbind nulls both fields, removes that listener and clears the stored
 * target. A repeat unbind therefore fails its null check.
 */
package cn.ixmetix.ghr.workplace;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class CompanyIntroductionActivity$$ViewBinder<T extends cn.ixmetix.ghr.workplace.CompanyIntroductionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CompanyIntroductionActivityUnbinder<>(target, finder, source);
  }

  protected static class CompanyIntroductionActivityUnbinder<T extends cn.ixmetix.ghr.workplace.CompanyIntroductionActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected CompanyIntroductionActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method, since both depend on
      // this view.
      view = finder.findRequiredView(source, R.id.imageView_companyIntroduction_back, "field 'imageViewCompanyIntroductionBack' and method 'onClick'");
      target.imageViewCompanyIntroductionBack = finder.castView(view, R.id.imageView_companyIntroduction_back, "field 'imageViewCompanyIntroductionBack'");
      // The view is kept here because unbind nulls the target's field but still needs the view to
      // remove its click listener.
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick();
        }
      });
      target.textViewCompanyIntroductionContent = finder.findRequiredViewAsType(source, R.id.textView_companyIntroduction_content, "field 'textViewCompanyIntroductionContent'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one sets target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewCompanyIntroductionBack = null;
      target.textViewCompanyIntroductionContent = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
