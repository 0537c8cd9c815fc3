/*
 * Tests the toolbox reached from the home page's Mine tab. They cover moving between its
 * fragments, the income-tax calculator's brackets and input checks, and the insurance and fund
 * calculator with its city and domicile pickers and foldable detail list. Every interaction goes
 * through tap(), which runs the looper after each click, and each tool's views are read from
 * whichever fragment is visible after the row tap. The tall screen qualifier lets the RecyclerView
 * lay out all its rows, so child counts match item counts.
 */
package cn.ixmetix.ghr.mine.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.TestServer;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.ixmetix.ghr.start.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ToolboxTest {

    private final Phone phone = new Phone();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void stopServer() {
        // Lets posted work finish before the server goes, so no pending callback reaches a stopped
        // server.
        phone.run(50);
        TestServer.stop();
    }

    /** A tap, then the looper runs: ButterKnife takes no second click until its post re-arms it. */
    private void tap(View view) {
        view.performClick();
        phone.run(50);
    }

    /** The Mine tab's toolbox row; the toolbox opens on its home list. */
    private AppCompatActivity openToolbox() {
        Activity home = phone.open(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        // Child 3 of the tab host is the Mine tab.
        tap(((ViewGroup) home.findViewById(R.id.homeTabHost)).getChildAt(3));
        // Gives the Mine fragment time to show so that the toolbox row exists before it is tapped.
        phone.run(200);
        tap(home.findViewById(R.id.linearLayout_mine_toolbox));
        // Returns the activity started from home, waiting up to two seconds for it.
        AppCompatActivity toolbox = (AppCompatActivity) phone.follow(home, 2000);
        assertTrue(phone.visibleFragment(toolbox) instanceof ToolboxFragment);
        return toolbox;
    }

    /**
     * Taps a row of the home list and returns the root view of the fragment that replaces the
     * list.
     */
    private View open(AppCompatActivity toolbox, int row) {
        tap(toolbox.findViewById(row));
        return phone.visibleFragment(toolbox).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void toolboxRowsOpenTheToolsAndBackReturnsHome() {
        AppCompatActivity toolbox = openToolbox();

        // Each calculator has its own back image, which returns to the list without leaving the
        // activity.
        tap(open(toolbox, R.id.linearLayout_toolbox_taxCalculator).findViewById(R.id.imageView_taxCalculator_back));
        assertTrue(phone.visibleFragment(toolbox) instanceof ToolboxFragment);
        tap(open(toolbox, R.id.linearLayout_toolbox_baseInsuranceCalculator).findViewById(R.id.imageView_BIC_back));
        assertTrue(phone.visibleFragment(toolbox) instanceof ToolboxFragment);

        // The fund page is text only; the phone's back leaves the toolbox, as does the home's back.
        open(toolbox, R.id.linearLayout_toolbox_queryFund);
        // The newest recorded screen is the fund page's text.
        assertTrue(phone.screens().get(phone.screens().size() - 1).contains("公积金管理中心"));
        // Unlike a calculator's back image, the system back finishes the whole toolbox activity.
        toolbox.onBackPressed();
        assertTrue(toolbox.isFinishing());
        AppCompatActivity again = openToolbox();
        tap(again.findViewById(R.id.imageView_toolbox_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void taxFollowsTheBracketTable() {
        View tax = open(openToolbox(), R.id.linearLayout_toolbox_taxCalculator);
        EditText salary = (EditText) tax.findViewById(R.id.editText_taxCalculator_beforeTax);
        EditText insurance = (EditText) tax.findViewById(R.id.editText_taxCalculator_baseInsurance);
        View calculate = tax.findViewById(R.id.textView_taxCalculator_calculate);

        // 10000 - 1000 - 3500 = 5500: the third bracket, 5500 * 20% - 555 = 545.
        salary.setText("10000");
        insurance.setText("1000");
        tap(calculate);
        // Results are always shown with two decimals.
        assertEquals("545.00", text(tax, R.id.textView_taxCalculator_tax));
        // The detail line pins the bracket rank, the taxable income, the rate in percent and the
        // quick deduction, with this exact spacing.
        assertEquals("rank:3  应纳税所得额:5500.0 适用税率:20.0   速算扣除数:555", text(tax, R.id.textView_taxCalculator_detail));

        // An empty field: nothing is worked out, the last result stays.
        insurance.setText("");
        tap(calculate);
        assertEquals("545.00", text(tax, R.id.textView_taxCalculator_tax));

        // Foreign staff (4800): 10000 - 1000 - 4800 = 4200, the second bracket, 4200 * 10% - 105 = 315.
        ((Spinner) tax.findViewById(R.id.spinner_taxCalculator)).setSelection(1);
        // Lets the spinner's selection listener switch the threshold before the next calculation.
        phone.run(100);
        insurance.setText("1000");
        tap(calculate);
        assertEquals("315.00", text(tax, R.id.textView_taxCalculator_tax));

        // A one-digit salary fails the length check: the last result stays.
        salary.setText("8");
        insurance.setText("0");
        tap(calculate);
        assertEquals("315.00", text(tax, R.id.textView_taxCalculator_tax));

        // A salary below the threshold: no tax, shown as 0.00.
        salary.setText("80");
        tap(calculate);
        // Here 80 - 0 - 4800 = -4720; a negative taxable income gives no tax, never a negative
        // amount.
        assertEquals("0.00", text(tax, R.id.textView_taxCalculator_tax));

        // 44800 - 0 - 4800 = 40000: the fifth bracket, 40000 * 30% - 2755 = 9245.
        salary.setText("44800");
        tap(calculate);
        assertEquals("9245.00", text(tax, R.id.textView_taxCalculator_tax));

        // A lone decimal point is no number: the last result stays.
        insurance.setText(".");
        tap(calculate);
        assertEquals("9245.00", text(tax, R.id.textView_taxCalculator_tax));
    }

    @Test
    public void insuranceAndFundFromTheCityRates() {
        View bic = open(openToolbox(), R.id.linearLayout_toolbox_baseInsuranceCalculator);
        View calculate = bic.findViewById(R.id.textView_BIC_doCalculation);
        RecyclerView list = (RecyclerView) bic.findViewById(R.id.recyclerView_BIC_detail);

        // No city chosen yet: the list shows only the titles and the footer, and no totals.
        ((EditText) bic.findViewById(R.id.editText_BIC_BI)).setText("5000");
        ((EditText) bic.findViewById(R.id.editText_BIC_fundBase)).setText("3000");
        tap(calculate);
        // An extra layout pass makes the list's child count current.
        phone.run(200);
        // The two children are the titles row and the footer.
        assertEquals(2, list.getChildCount());
        assertEquals("", text(bic, R.id.textView_BIC_companyTotal));
        ((EditText) bic.findViewById(R.id.editText_BIC_fundBase)).setText("");

        // The city picker opens on 北京市 / 北京市.
        tap(bic.findViewById(R.id.linearLayout_BIC_citySelect));
        Dialog city = phone.dialog(1000);
        assertNotNull(city);
        // Confirming without scrolling keeps the picker's initial city.
        tap(city.findViewById(R.id.dialogcity_confrim));
        assertEquals("北京市-北京市", text(bic, R.id.textView_BIC_city));
        // The domicile type defaults to town once a city is chosen.
        assertEquals("城镇", text(bic, R.id.textView_BIC_type));

        // An empty base: nothing is worked out.
        ((EditText) bic.findViewById(R.id.editText_BIC_BI)).setText("5000");
        tap(calculate);
        // An empty fund base blocks the calculation even with a city and a base set.
        assertEquals("", text(bic, R.id.textView_BIC_companyTotal));

        // Beijing, town, base 5000, fund base 3000. Company: 950 + 20 + 40 + 500 + 50 + 40 + 75
        // disability fund + 360 fund = 2035. Person: 400 + 10 + 100 + 360 = 870.
        ((EditText) bic.findViewById(R.id.editText_BIC_fundBase)).setText("3000");
        tap(calculate);
        assertEquals("￥2035.00", text(bic, R.id.textView_BIC_companyTotal));
        assertEquals("￥870.00", text(bic, R.id.textView_BIC_personTotal));
        // 2035 for the company plus 870 for the person gives 2905.
        assertEquals("￥2905.00", text(bic, R.id.textView_BIC_grandTotal));

        // A lone decimal point is no number: the totals stay.
        ((EditText) bic.findViewById(R.id.editText_BIC_BI)).setText(".");
        tap(calculate);
        assertEquals("￥2905.00", text(bic, R.id.textView_BIC_grandTotal));
        ((EditText) bic.findViewById(R.id.editText_BIC_BI)).setText("5000");

        // Countryside: no personal unemployment part, so the person pays 860.
        tap(bic.findViewById(R.id.linearLayout_BIC_typeSelect));
        Dialog type = phone.dialog(1000);
        ((RadioGroup) type.findViewById(R.id.radioGroup_domicileTypePick)).check(R.id.radio_domicileTypePick_countryside);
        tap(type.findViewById(R.id.domicileTypePick_confirm));
        assertEquals("农村", text(bic, R.id.textView_BIC_type));
        tap(calculate);
        assertEquals("￥860.00", text(bic, R.id.textView_BIC_personTotal));
        // The company part stays 2035, so 2035 + 860 = 2895.
        assertEquals("￥2895.00", text(bic, R.id.textView_BIC_grandTotal));

        // The list: titles, eight items, the total, and the footer; the footer folds it to titles and total.
        phone.run(200);
        // 11 children = titles row + eight items + total row + footer.
        assertEquals(11, list.getChildCount());
        // Child 1 is the first item; its company amount is the 950 in the company sum.
        assertEquals("950.00", text(list.getChildAt(1), R.id.textView_ISSD_company));
        TextView footer = (TextView) list.getChildAt(10);
        assertEquals("收起明细", footer.getText().toString());
        tap(footer);
        phone.run(200);
        // Folded, the list keeps three children: titles row, total row and footer.
        assertEquals(3, list.getChildCount());
        assertEquals("合计", text(list.getChildAt(1), R.id.textView_ISSD_project));
        assertEquals("860.00", text(list.getChildAt(1), R.id.textView_ISSD_person));
        assertEquals("显示明细", ((TextView) list.getChildAt(2)).getText().toString());
        // Tapping the footer again unfolds the list back to all eleven rows.
        tap(list.getChildAt(2));
        phone.run(200);
        assertEquals(11, list.getChildCount());
    }
}
