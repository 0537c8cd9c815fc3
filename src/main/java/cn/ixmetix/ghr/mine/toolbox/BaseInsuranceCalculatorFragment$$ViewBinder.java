/*
 * Connects a BaseInsuranceCalculatorFragment to the views of its inflated layout through Butter
 * Knife's ViewBinder contract. bind creates a FragmentUnbinder, and its constructor looks up each
 * view by resource id and writes it into the matching package-visible field of the fragment. For
 * the back button, the calculate button and the two selector rows, it also installs a debouncing
 * click listener that forwards to the fragment's onClick. The unbinder keeps the target and those
 * four clickable views so that unbind can later null the fragment's fields and detach the
 * listeners, and unbind can run only once.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.ixmetix.ghr.R;

public class BaseInsuranceCalculatorFragment$$ViewBinder<T extends BaseInsuranceCalculatorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call yields a fresh unbinder, and all lookups happen at once in its constructor, so a
    // missing id fails during bind rather than on first use.
    return new BaseInsuranceCalculatorFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends BaseInsuranceCalculatorFragment> implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The four views that get listeners are kept only so unbind can remove those listeners; the
     * other views are reached only through the fragment's fields.
     */
    private View viewBack;

    private View viewCitySelect;

    private View viewTypeSelect;

    private View viewDoCalculation;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is only used in Butter Knife's error message when the id is absent
      // from source.
      view = finder.findRequiredView(source, R.id.imageView_BIC_back, "field 'imageViewBICBack' and method 'onClick'");
      target.imageViewBICBack = finder.castView(view, R.id.imageView_BIC_back, "field 'imageViewBICBack'");
      viewBack = view;
      // Every listener forwards to the one onClick, which switches on the view id; each anonymous
      // listener captures target, so unbind has to remove it to release the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_BIC_doCalculation, "field 'textViewBICDoCalculation' and method 'onClick'");
      target.textViewBICDoCalculation = finder.castView(view, R.id.textView_BIC_doCalculation, "field 'textViewBICDoCalculation'");
      viewDoCalculation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Display-only views are found and cast in one step because no listener is attached to them.
      target.textViewBICCity = finder.findRequiredViewAsType(source, R.id.textView_BIC_city, "field 'textViewBICCity'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_BIC_citySelect, "field 'linearLayoutBICCitySelect' and method 'onClick'");
      target.linearLayoutBICCitySelect = finder.castView(view, R.id.linearLayout_BIC_citySelect, "field 'linearLayoutBICCitySelect'");
      viewCitySelect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.textViewBICType = finder.findRequiredViewAsType(source, R.id.textView_BIC_type, "field 'textViewBICType'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearLayout_BIC_typeSelect, "field 'linearLayoutBICTypeSelect' and method 'onClick'");
      target.linearLayoutBICTypeSelect = finder.castView(view, R.id.linearLayout_BIC_typeSelect, "field 'linearLayoutBICTypeSelect'");
      viewTypeSelect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.editTextBICBI = finder.findRequiredViewAsType(source, R.id.editText_BIC_BI, "field 'editTextBICBI'", EditText.class);
      target.editTextBICFundBase = finder.findRequiredViewAsType(source, R.id.editText_BIC_fundBase, "field 'editTextBICFundBase'", EditText.class);
      target.textViewBICGrandTotal = finder.findRequiredViewAsType(source, R.id.textView_BIC_grandTotal, "field 'textViewBICGrandTotal'", TextView.class);
      target.textViewBICPersonTotal = finder.findRequiredViewAsType(source, R.id.textView_BIC_personTotal, "field 'textViewBICPersonTotal'", TextView.class);
      target.textViewBICCompanyTotal = finder.findRequiredViewAsType(source, R.id.textView_BIC_companyTotal, "field 'textViewBICCompanyTotal'", TextView.class);
      target.recyclerViewBICDetail = finder.findRequiredViewAsType(source, R.id.recyclerView_BIC_detail, "field 'recyclerViewBICDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds this.target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imageViewBICBack = null;
      target.textViewBICDoCalculation = null;
      target.textViewBICCity = null;
      target.linearLayoutBICCitySelect = null;
      target.textViewBICType = null;
      target.linearLayoutBICTypeSelect = null;
      target.editTextBICBI = null;
      target.editTextBICFundBase = null;
      target.textViewBICGrandTotal = null;
      target.textViewBICPersonTotal = null;
      target.textViewBICCompanyTotal = null;
      target.recyclerViewBICDetail = null;

      // Listeners are cleared before the references are dropped, because each one still holds the
      // fragment through target.
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewDoCalculation.setOnClickListener(null);
      viewDoCalculation = null;
      viewCitySelect.setOnClickListener(null);
      viewCitySelect = null;
      viewTypeSelect.setOnClickListener(null);
      viewTypeSelect = null;
      this.target = null;
    }
  }
}
