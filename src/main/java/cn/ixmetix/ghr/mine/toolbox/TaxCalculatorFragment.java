/*
 * Computes income tax from a before-tax amount and an insurance amount typed by the user and shows
 * the result. The spinner sets the threshold that is deducted first. A calculate click runs
 * calculateTax, which parses both fields, subtracts insurance and threshold, and counts how many
 * bracket limits the remainder passes. That rank goes to showResult for the rate, the quick
 * deduction and the formatted output. The back click asks the host activity, captured in onAttach
 * and cleared in onDetach, to show the toolbox home.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class TaxCalculatorFragment extends Fragment {

    @BindView(R.id.imageView_taxCalculator_back)
    ImageView imageViewTaxCalculatorBack;
    @BindView(R.id.textView_taxCalculator_calculate)
    TextView textViewTaxCalculatorCalculate;
    @BindView(R.id.spinner_taxCalculator)
    Spinner spinnerTaxCalculator;
    @BindView(R.id.linearLayout_taxCalculator_baseLine)
    LinearLayout linearLayoutTaxCalculatorBaseLine;
    @BindView(R.id.editText_taxCalculator_beforeTax)
    EditText editTextTaxCalculatorBeforeTax;
    @BindView(R.id.editText_taxCalculator_baseInsurance)
    EditText editTextTaxCalculatorBaseInsurance;
    @BindView(R.id.textView_taxCalculator_tax)
    TextView textViewTaxCalculatorTax;
    @BindView(R.id.textView_taxCalculator_detail)
    TextView textViewTaxCalculatorDetail;


    /**
     * Stays 3500 until the spinner reports a selection; after that it is 4800 for position 1 and
     * 3500 for any other position.
     */
    private int taxThreshold = 3500;
    private ToolboxFragment.ToolboxHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ToolboxHost, or this cast throws ClassCastException
        // during attach.
        host = (ToolboxFragment.ToolboxHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tax_calculator,container,false);
        // Binding must come before setupSpinner, which dereferences the bound spinner field.
        ButterKnife.bind(this,view);
        setupSpinner();
        return view;
    }

    private void setupSpinner(){
        spinnerTaxCalculator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The new threshold is only read the next time calculateTax runs, so changing the
                // selection does not refresh a result already shown.
                taxThreshold = position == 1 ? 4800 : 3500;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @OnClick({R.id.imageView_taxCalculator_back, R.id.textView_taxCalculator_calculate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_taxCalculator_back:
                // host is null after onDetach, so this click is expected only while the fragment
                // is attached.
                host.showHome();
                break;
            case R.id.textView_taxCalculator_calculate:
                calculateTax();
                break;
        }
    }

    private void calculateTax() {
        String beforeTax =  editTextTaxCalculatorBeforeTax.getText().toString();
        String baseInsurance = editTextTaxCalculatorBaseInsurance.getText().toString();
        // Before-tax text needs at least two characters and insurance text at least one; shorter
        // input returns silently and leaves any previous result on screen.
        if (beforeTax.length() <= 1 || baseInsurance.length() < 1)
            return;
        // Text that Float.valueOf cannot parse, such as ".", also returns without a result.
        float amount;
        float baseInsurancePrice;
        try {
            amount = Float.valueOf(beforeTax);
            baseInsurancePrice = Float.valueOf(baseInsurance);
        } catch (NumberFormatException e) {
            return;
        }
        // Example: before-tax 10000, insurance 1000 and threshold 3500 give a taxable amount of
        // 5500, which passes the limits 0, 1500 and 4500, so rank is 3.
        float shouldTaxAmount = amount - baseInsurancePrice - taxThreshold;
        // rank is the number of bracket thresholds the taxable amount exceeds
        int rank = 0;
        if (shouldTaxAmount > 0) rank++;
        if (shouldTaxAmount > 1500) rank++;
        if (shouldTaxAmount > 4500) rank++;
        if (shouldTaxAmount > 9000) rank++;
        if (shouldTaxAmount > 35000) rank++;
        if (shouldTaxAmount > 55000) rank++;
        if (shouldTaxAmount > 80000) rank++;
        showResult(rank, shouldTaxAmount);
    }

    /**
     * Rank 0 (taxable amount at or below 0) matches no case, so rate and deduction stay 0 and the
     * tax is 0.
     */
    private void showResult(int rank, float shouldTaxAmount) {
        // tax rate in percent and quick deduction for each bracket
        float taxPercent = 0;
        int disPrice = 0;
        // calculateTax only produces ranks 0 to 7, so every rank it produces either has a case
        // here or is rank 0.
        switch (rank) {
            case 1: {
                taxPercent = 3;
                disPrice = 0;
                break;
            }
            case 2: {
                taxPercent = 10;
                disPrice = 105;
                break;
            }
            case 3: {
                taxPercent = 20;
                disPrice = 555;
                break;
            }
            case 4: {
                taxPercent = 25;
                disPrice = 1005;
                break;
            }
            case 5: {
                taxPercent = 30;
                disPrice = 2755;
                break;
            }
            case 6: {
                taxPercent = 35;
                disPrice = 5505;
                break;
            }
            case 7: {
                taxPercent = 45;
                disPrice = 13505;
                break;
            }
        }
        // Continuing the example, rank 3 gives 5500 * 20 / 100 - 555 = 545, shown as 545.00. The
        // deductions keep the tax continuous at each limit: an amount of 1500 gives 45 under both
        // rank 1 and rank 2.
        final float tax = rank == 0 ? 0 : shouldTaxAmount * taxPercent / 100 - disPrice;
        StringBuilder detailBuilder = new StringBuilder();
        // The detail line shows rank, taxable amount, rate and deduction, including a negative
        // taxable amount when the input falls below the threshold.
        detailBuilder.append("rank:").append(rank).append("  ")
                .append("应纳税所得额:").append(shouldTaxAmount).append(" ")
                .append("适用税率:").append(taxPercent).append("   ")
                .append("速算扣除数:").append(disPrice);
        textViewTaxCalculatorDetail.setText(detailBuilder.toString());
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        textViewTaxCalculatorTax.setText(String.format("%.2f", tax));
    }

}
