/*
 * Binds the toolbox home fragment's five clickable views: the back and header images and the three
 * tool rows. The binding's constructor looks each view up by id, stores it in the matching
 * fragment field and in a private copy, and attaches a debouncing listener. Each listener sends
 * the click to the fragment's onClick, which switches on the view id. unbind clears the fragment's
 * fields, detaches each listener through the private copies and then drops the target, so a second
 * unbind throws.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class ToolboxFragment$$ViewBinder<T extends ToolboxFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new cn.ixmetix.ghr.mine.toolbox.ToolboxFragment$$ViewBinder.ToolboxFragmentBinding<>(target, finder, source);
  }

  protected static class ToolboxFragmentBinding<T extends ToolboxFragment> implements Unbinder {
    protected T target;

    /**
     * These private copies exist because unbind nulls the fragment's fields before it removes the
     * listeners.
     */
    private View backView;

    private View headerView;

    private View taxCalculatorView;

    private View baseInsuranceCalculatorView;

    private View queryFundView;

    protected ToolboxFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the layout lacks this id, and the
      // cast fails if the view is not the ImageView the field declares.
      view = finder.findRequiredView(source, R.id.imageView_toolbox_back, "field 'imageViewToolboxBack' and method 'onClick'");
      target.imageViewToolboxBack = finder.castView(view, R.id.imageView_toolbox_back, "field 'imageViewToolboxBack'");
      backView = view;
      // The debouncing listener ignores a click that arrives right after another, so a double tap
      // navigates only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_toolbox_header, "field 'imageViewToolboxHeader' and method 'onClick'");
      target.imageViewToolboxHeader = finder.castView(view, R.id.imageView_toolbox_header, "field 'imageViewToolboxHeader'");
      headerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // The three rows follow the same pattern, and the clicked row's id decides which tool
      // fragment onClick creates.
      view = finder.findRequiredView(source, R.id.linearLayout_toolbox_taxCalculator, "field 'linearLayoutToolboxTaxCalculator' and method 'onClick'");
      target.linearLayoutToolboxTaxCalculator = finder.castView(view, R.id.linearLayout_toolbox_taxCalculator, "field 'linearLayoutToolboxTaxCalculator'");
      taxCalculatorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_toolbox_baseInsuranceCalculator, "field 'linearLayoutToolboxBaseInsuranceCalculator' and method 'onClick'");
      target.linearLayoutToolboxBaseInsuranceCalculator = finder.castView(view, R.id.linearLayout_toolbox_baseInsuranceCalculator, "field 'linearLayoutToolboxBaseInsuranceCalculator'");
      baseInsuranceCalculatorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.linearLayout_toolbox_queryFund, "field 'linearLayoutToolboxQueryFund' and method 'onClick'");
      target.linearLayoutToolboxQueryFund = finder.castView(view, R.id.linearLayout_toolbox_queryFund, "field 'linearLayoutToolboxQueryFund'");
      queryFundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewToolboxBack = null;
      target.imageViewToolboxHeader = null;
      target.linearLayoutToolboxTaxCalculator = null;
      target.linearLayoutToolboxBaseInsuranceCalculator = null;
      target.linearLayoutToolboxQueryFund = null;

      // Clearing the listeners releases the target they captured, so the views stop keeping the
      // fragment reachable.
      backView.setOnClickListener(null);
      backView = null;
      headerView.setOnClickListener(null);
      headerView = null;
      taxCalculatorView.setOnClickListener(null);
      taxCalculatorView = null;
      baseInsuranceCalculatorView.setOnClickListener(null);
      baseInsuranceCalculatorView = null;
      queryFundView.setOnClickListener(null);
      queryFundView = null;

      this.target = null;
    }
  }
}
