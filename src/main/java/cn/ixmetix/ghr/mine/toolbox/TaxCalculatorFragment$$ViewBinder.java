/*
 * Wires the tax calculator fragment's view fields and click handling from its inflated layout.
 * bind creates a binding whose constructor looks up the eight views by id and assigns them to the
 * fragment's package-private fields. It also attaches debouncing click listeners to the back and
 * calculate views, and both listeners call the fragment's onClick. The binding remembers those two
 * views so unbind can detach their listeners after clearing the fragment's fields, and each
 * binding can be unbound only once.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class TaxCalculatorFragment$$ViewBinder<T extends TaxCalculatorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Finder decides where the views are looked up, so this one binding class works for
    // whatever source object the caller passes.
    return new cn.ixmetix.ghr.mine.toolbox.TaxCalculatorFragment$$ViewBinder.TaxCalculatorFragmentBinding<>(target, finder, source);
  }

  protected static class TaxCalculatorFragmentBinding<T extends TaxCalculatorFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener, because the fragment's own field is nulled before
     * the listeners are cleared.
     */
    private View backView;

    private View calculateView;

    protected TaxCalculatorFragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the id is missing, so a layout
      // without this view breaks binding at once rather than at click time.
      view = finder.findRequiredView(source, R.id.imageView_taxCalculator_back, "field 'imageViewTaxCalculatorBack' and method 'onClick'");
      target.imageViewTaxCalculatorBack = finder.castView(view, R.id.imageView_taxCalculator_back, "field 'imageViewTaxCalculatorBack'");
      backView = view;
      // The debouncing listener ignores a click that arrives right after another, so a quick
      // double tap calls onClick once; onClick then switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_taxCalculator_calculate, "field 'textViewTaxCalculatorCalculate' and method 'onClick'");
      target.textViewTaxCalculatorCalculate = finder.castView(view, R.id.textView_taxCalculator_calculate, "field 'textViewTaxCalculatorCalculate'");
      calculateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      // Views without a click handler are looked up and cast to the declared widget type in one
      // call, so a different widget type in the layout fails here.
      target.spinnerTaxCalculator = finder.findRequiredViewAsType(source, R.id.spinner_taxCalculator, "field 'spinnerTaxCalculator'", Spinner.class);
      target.linearLayoutTaxCalculatorBaseLine = finder.findRequiredViewAsType(source, R.id.linearLayout_taxCalculator_baseLine, "field 'linearLayoutTaxCalculatorBaseLine'", LinearLayout.class);
      target.editTextTaxCalculatorBeforeTax = finder.findRequiredViewAsType(source, R.id.editText_taxCalculator_beforeTax, "field 'editTextTaxCalculatorBeforeTax'", EditText.class);
      target.editTextTaxCalculatorBaseInsurance = finder.findRequiredViewAsType(source, R.id.editText_taxCalculator_baseInsurance, "field 'editTextTaxCalculatorBaseInsurance'", EditText.class);
      target.textViewTaxCalculatorTax = finder.findRequiredViewAsType(source, R.id.textView_taxCalculator_tax, "field 'textViewTaxCalculatorTax'", TextView.class);
      target.textViewTaxCalculatorDetail = finder.findRequiredViewAsType(source, R.id.textView_taxCalculator_detail, "field 'textViewTaxCalculatorDetail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call throws instead of touching
      // the released views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewTaxCalculatorBack = null;
      target.textViewTaxCalculatorCalculate = null;
      target.spinnerTaxCalculator = null;
      target.linearLayoutTaxCalculatorBaseLine = null;
      target.editTextTaxCalculatorBeforeTax = null;
      target.editTextTaxCalculatorBaseInsurance = null;
      target.textViewTaxCalculatorTax = null;
      target.textViewTaxCalculatorDetail = null;

      // Removing the listeners drops their captured reference to the fragment, so these views no
      // longer keep it reachable.
      backView.setOnClickListener(null);
      backView = null;
      calculateView.setOnClickListener(null);
      calculateView = null;

      this.target = null;
    }
  }
}
