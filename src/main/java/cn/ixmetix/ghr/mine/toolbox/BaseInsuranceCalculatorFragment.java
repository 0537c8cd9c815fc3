/*
 * Runs a social insurance and housing fund calculator screen. The user picks a city and a domicile
 * type, enters an insurance base and a fund base, then taps calculate to fill a table of per-item
 * company and personal amounts and three totals. A city pick goes through updateCity, which parses
 * a bundled JSON asset into socialSecurityData once and keeps the matching city in selectedCity.
 * calculate then reads that city's rates for the current domicileType into two lists, detailRows
 * and summaryRows, which DetailAdapter shows one at a time, switched by its footer row.
 * onCreateView must run before any click, since it creates the adapter and the keyboard manager
 * that calculate and hideKeyboard use.
 */
package cn.ixmetix.ghr.mine.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.bean.Bean_SocialSecurityData;
import cn.ixmetix.ghr.custom.dialog.CityPickDialog;
import cn.ixmetix.ghr.custom.dialog.DomicileTypePickDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本保险计算器
 */
public class BaseInsuranceCalculatorFragment extends Fragment {


    @BindView(R.id.imageView_BIC_back)
    ImageView imageViewBICBack;
    @BindView(R.id.editText_BIC_BI)
    EditText editTextBICBI;
    @BindView(R.id.editText_BIC_fundBase)
    EditText editTextBICFundBase;
    @BindView(R.id.recyclerView_BIC_detail)
    RecyclerView recyclerViewBICDetail;
    @BindView(R.id.textView_BIC_doCalculation)
    TextView textViewBICDoCalculation;
    @BindView(R.id.textView_BIC_city)
    TextView textViewBICCity;
    @BindView(R.id.textView_BIC_companyTotal)
    TextView textViewBICCompanyTotal;
    @BindView(R.id.textView_BIC_grandTotal)
    TextView textViewBICGrandTotal;
    @BindView(R.id.textView_BIC_personTotal)
    TextView textViewBICPersonTotal;
    @BindView(R.id.textView_BIC_type)
    TextView textViewBICType;
    @BindView(R.id.linearLayout_BIC_citySelect)
    LinearLayout linearLayoutBICCitySelect;
    @BindView(R.id.linearLayout_BIC_typeSelect)
    LinearLayout linearLayoutBICTypeSelect;

    /**
     * Both dialogs are created on their first click and reused afterwards, so their listeners are
     * installed once.
     */
    private DomicileTypePickDialog typeDialog;
    private CityPickDialog citySelectDialog;
    private String provinceName;
    private String cityName;
    /**
     * Null until the first city pick, then parsed from the asset once and kept for the life of the
     * fragment.
     */
    private List<Bean_SocialSecurityData> socialSecurityData;
    /**
     * While this is null, calculate fills only the title row and leaves the totals untouched.
     */
    private Bean_SocialSecurityData.CitiesBean selectedCity;//选取的城市
    /**
     * Compared with each TypesBean's getType() in calculate to choose between a city's rate sets,
     * and this default holds until the type dialog reports a pick.
     */
    private String domicileType = "城镇";

    /**
     * The adapter holds these lists by reference, so calculate changes them in place instead of
     * replacing them, and the footer's identity check against summaryRows depends on that.
     */
    private ArrayList<Map<String, String>> detailRows = new ArrayList<>();
    private ArrayList<Map<String, String>> summaryRows = new ArrayList<>();


    private DetailAdapter detailAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Set from the hosting activity in onAttach and cleared in onDetach, and used only by the back
     * button.
     */
    private ToolboxFragment.ToolboxHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement ToolboxHost, otherwise this cast throws ClassCastException
        // when the fragment attaches.
        host = (ToolboxFragment.ToolboxHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.fragment_base_insurance_calculator, container, false);
        ButterKnife.bind(this, base);
        setupRecyclerView();
        return base;
    }

    private void setupRecyclerView() {
        recyclerViewBICDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on detailRows, which matches the footer's initial text, and before
        // any calculation the table shows only the footer row.
        detailAdapter = new DetailAdapter(getActivity(), detailRows);
        recyclerViewBICDetail.setAdapter(detailAdapter);
        // Stored here rather than in onAttach, so hideKeyboard depends on onCreateView having run.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * Finds the first province whose name shares its first two characters with provinceName, then
     * the first of its cities sharing the first two characters with cityName. If no city matches,
     * or cityName is shorter than two characters, it falls back to the province's first city and
     * shows only the province name. If no province matches, the label is left as it was and
     * selectedCity ends up null.
     */
    private void updateCity(String provinceName, String cityName) {//同步city数据到当前的选择
        if (socialSecurityData == null) {//如果是第一次选择城市：加载json数据
            String json = cn.ixmetix.ghr.custom.citypicker.AssetReader.readAsString(getActivity(), "social_security_data.json");
            socialSecurityData = new Gson().fromJson(json, new TypeToken<List<Bean_SocialSecurityData>>() {
            }.getType());
        } else {
            //不是首次选择城市:重置selectedCity
            selectedCity = null;
        }
        for (int provinceIndex = 0; provinceIndex < socialSecurityData.size(); provinceIndex++) {
            if (socialSecurityData.get(provinceIndex).getName().substring(0, 2).equals(provinceName.substring(0, 2))) {//省份匹配
                List<Bean_SocialSecurityData.CitiesBean> cities = socialSecurityData.get(provinceIndex).getCities();
                for (int i = 0; i < cities.size(); i++) {
                    Log.e("VACK", socialSecurityData.get(provinceIndex).getName() + ":" + cities.get(i).toString());
                    // Breaking here leaves selectedCity null, which the fallback below turns into
                    // the province's first city.
                    if (cityName.length() < 2) {//截取字符串数组越界
                        break;
                    }
                    if (cities.get(i).getCity().substring(0, 2).equals(cityName.substring(0, 2))) {//城市匹配
                        selectedCity = cities.get(i);
                        break;
                    }

                }
                // Null here means no city matched, so the first listed city is used and the label
                // carries no city part.
                if (selectedCity == null) {
                    selectedCity = cities.get(0);
                    textViewBICCity.setText(socialSecurityData.get(provinceIndex).getName());
                } else {
                    textViewBICCity.setText(socialSecurityData.get(provinceIndex).getName() + "-" + selectedCity.getCity());
                }
                // The search stops at the first matching province, so a later province with the
                // same two-character prefix is never reached.
                break;
            }
        }
    }

    /**
     * Rebuilds detailRows as a column-title row, one row per item, then the total row, and
     * summaryRows as the title and total rows only, and writes the three totals. With no selected
     * city only the title row is left.
     */
    private void calculate(double BI, double FundBase) {
        detailRows.clear();
        summaryRows.clear();
        Map<String, String> titleRow = new HashMap<>();
        titleRow.put("project", getString(R.string.baseInsurance_detail_project));
        titleRow.put("base", getString(R.string.baseInsurance_detail_base));
        titleRow.put("company", getString(R.string.baseInsurance_detail_company));
        titleRow.put("person", getString(R.string.baseInsurance_detail_person));
        detailRows.add(titleRow);
        // The same title map object is placed in both lists, so it sits at index 0 of whichever
        // list the adapter shows.
        summaryRows.add(titleRow);
        // With no city picked, the totals views keep their previous text and the table shrinks to
        // the title row and the footer.
        if (selectedCity == null) {
            detailAdapter.notifyDataSetChanged();
            return;
        }
        //有实例对象
        Bean_SocialSecurityData.CitiesBean.TypesBean currentType = null;
        // A city with a single type uses it for any domicile type. Otherwise index 0 is used when
        // the first type's string equals domicileType, and index 1 for every other value,
        // including one that matches neither type.
        if (selectedCity.getTypes().size() == 1) {
            currentType = selectedCity.getTypes().get(0);
        } else {
            currentType = selectedCity.getTypes().get(selectedCity.getTypes().get(0).getType().equals(domicileType) ? 0 : 1);
        }
        // Each amount is the data's percentage divided by 100 times the entered base; for example,
        // a company rate of 16 with BI 5000 gives 0.16 × 5000 = 800.0. Every item uses BI except
        // the housing fund, which uses FundBase.
        double c_JBYangLaoBX = currentType.getCompany_percent().getJBYangLaoBX() / 100.0 * BI;
        double c_GSBX = currentType.getCompany_percent().getGSBX() / 100.0 * BI;
        double c_SYBX = currentType.getCompany_percent().getShiYeBX() / 100.0 * BI;
        double c_JBYiLiaoBX = currentType.getCompany_percent().getJBYiLiaoBX() / 100.0 * BI;
        double c_BZ = currentType.getCompany_percent().getZDJBYLBZ() / 100.0 * BI;
        double c_ShengYuBX = currentType.getCompany_percent().getShengYuBX() / 100.0 * BI;
        double c_CBJ = currentType.getCompany_percent().getCBJ() / 100.0 * BI;
        double c_ZFGJJ = currentType.getCompany_percent().getZFGJJ() / 100.0 * FundBase;
        double p_JBYangLaoBX = currentType.getPersonal_percent().getJBYangLaoBX() / 100.0 * BI;
        double p_GSBX = currentType.getPersonal_percent().getGSBX() / 100.0 * BI;
        double p_SYBX = currentType.getPersonal_percent().getShiYeBX() / 100.0 * BI;
        double p_JBYiLiaoBX = currentType.getPersonal_percent().getJBYiLiaoBX() / 100.0 * BI;
        double p_BZ = currentType.getPersonal_percent().getZDJBYLBZ() / 100.0 * BI;
        double p_ShengYuBX = currentType.getPersonal_percent().getShengYuBX() / 100.0 * BI;
        double p_CBJ = currentType.getPersonal_percent().getCBJ() / 100.0 * BI;
        double p_ZFGJJ = currentType.getPersonal_percent().getZFGJJ() / 100.0 * FundBase;

        Map<String, String> pensionRow = new HashMap<>();
        pensionRow.put("project", getString(R.string.baseInsurance_detail_JBYangLaoBX));
        // The base column shows the base stored in the data for this item, not the number the user
        // typed.
        pensionRow.put("base", "" + currentType.getBase().getJBYangLaoBX());
        // Amounts are stored as unrounded double strings such as 800.0, and the adapter parses
        // them and formats them to two decimals when it binds the row.
        pensionRow.put("company", c_JBYangLaoBX + "");
        pensionRow.put("person", p_JBYangLaoBX + "");
        detailRows.add(pensionRow);

        Map<String, String> injuryRow = new HashMap<>();
        injuryRow.put("project", getString(R.string.baseInsurance_detail_GSBX));
        injuryRow.put("base", "" + currentType.getBase().getGSBX());
        injuryRow.put("company", c_GSBX + "");
        injuryRow.put("person", p_GSBX + "");
        detailRows.add(injuryRow);

        Map<String, String> unemploymentRow = new HashMap<>();
        unemploymentRow.put("project", getString(R.string.baseInsurance_detail_SYBX));
        unemploymentRow.put("base", "" + currentType.getBase().getShiYeBX());
        unemploymentRow.put("company", c_SYBX + "");
        unemploymentRow.put("person", p_SYBX + "");
        detailRows.add(unemploymentRow);

        Map<String, String> medicalRow = new HashMap<>();
        medicalRow.put("project", getString(R.string.baseInsurance_detail_JBYiLiaoBX));
        medicalRow.put("base", "" + currentType.getBase().getJBYiLiaoBX());
        medicalRow.put("company", c_JBYiLiaoBX + "");
        medicalRow.put("person", p_JBYiLiaoBX + "");
        detailRows.add(medicalRow);

        Map<String, String> medicalAidRow = new HashMap<>();
        medicalAidRow.put("project", getString(R.string.baseInsurance_detail_JBYiLiaoBZ));
        medicalAidRow.put("base", "" + currentType.getBase().getZDJBYLBZ());
        medicalAidRow.put("company", c_BZ + "");
        medicalAidRow.put("person", p_BZ + "");
        detailRows.add(medicalAidRow);

        Map<String, String> maternityRow = new HashMap<>();
        maternityRow.put("project", getString(R.string.baseInsurance_detail_ShengYuBX));
        maternityRow.put("base", "" + currentType.getBase().getShengYuBX());
        maternityRow.put("company", c_ShengYuBX + "");
        maternityRow.put("person", p_ShengYuBX + "");
        detailRows.add(maternityRow);

        Map<String, String> disabilityFundRow = new HashMap<>();
        disabilityFundRow.put("project", getString(R.string.baseInsurance_detail_CBJ));
        disabilityFundRow.put("base", "" + currentType.getBase().getCBJ());
        disabilityFundRow.put("company", c_CBJ + "");
        disabilityFundRow.put("person", p_CBJ + "");
        detailRows.add(disabilityFundRow);

        Map<String, String> housingFundRow = new HashMap<>();
        housingFundRow.put("project", getString(R.string.baseInsurance_detail_ZFGJJ));
        housingFundRow.put("base", currentType.getBase().getZFGJJ() + "");
        housingFundRow.put("company", c_ZFGJJ + "");
        housingFundRow.put("person", p_ZFGJJ + "");
        detailRows.add(housingFundRow);

        // The totals add the same eight amounts that fill the rows above, so the total row equals
        // each column's sum before rounding.
        double companyTotal = c_JBYangLaoBX + c_GSBX + c_JBYiLiaoBX + c_BZ + c_ShengYuBX + c_SYBX + c_CBJ + c_ZFGJJ;
        double personTotal = p_GSBX + p_JBYangLaoBX + p_JBYiLiaoBX + p_BZ + p_ShengYuBX + p_SYBX + p_CBJ + p_ZFGJJ;
        Map<String, String> rowSum = new HashMap<>();
        rowSum.put("project", getString(R.string.baseInsurance_detail_total));
        rowSum.put("base", currentType.getBase().getTotal() + "");
        rowSum.put("company", companyTotal + "");
        rowSum.put("person", personTotal + "");

        // Totals are rounded only for display, with %.2f in the default locale and the currency
        // string prefixed. The grand total adds the two unrounded totals, so 800.0 and 200.5 show
        // as 1000.50.
        textViewBICCompanyTotal.setText(getString(R.string.yuan) + String.format("%.2f", companyTotal));
        textViewBICPersonTotal.setText(getString(R.string.yuan) + String.format("%.2f", personTotal));
        textViewBICGrandTotal.setText(getString(R.string.yuan) + String.format("%.2f", companyTotal + personTotal));
        // The total row goes into both lists, so after each calculation with a picked city,
        // summaryRows holds exactly the title row and the total row.
        detailRows.add(rowSum);
        summaryRows.add(rowSum);
        // One notify covers both lists, since calculate changes in place whichever list the
        // adapter currently holds.
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard through the focused view's window token, and does nothing when the
     * window's soft input mode is hidden or no view has focus.
     */
    protected void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick({R.id.imageView_BIC_back,
            R.id.textView_BIC_doCalculation,
            R.id.linearLayout_BIC_citySelect,
            R.id.linearLayout_BIC_typeSelect})
    public void onClick(View view) {
        // All four bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.imageView_BIC_back:
                // host is null after onDetach, so this path relies on the fragment still being
                // attached.
                host.showHome();
                break;
            case R.id.textView_BIC_doCalculation:
                // An empty field, or text that is no number such as ".", returns before
                // hideKeyboard, so the keyboard stays up.
                if (editTextBICBI.getText().length() < 1 || editTextBICFundBase.getText().length() < 1) {
                    return;
                }
                try {
                    // Double.valueOf throws NumberFormatException for text such as "-", and
                    // catching it leaves the previous table and totals untouched.
                    calculate(Double.valueOf(editTextBICBI.getText().toString()),
                            Double.valueOf(editTextBICFundBase.getText().toString()));
                } catch (NumberFormatException e) {
                    return;
                }
                break;
            case R.id.linearLayout_BIC_citySelect://选择城市
                if (citySelectDialog == null) {
                    citySelectDialog = new CityPickDialog(getActivity());
                    // The listener is attached once with the dialog, and every later pick reruns
                    // updateCity, which clears the previous selectedCity first.
                    citySelectDialog.setOnCityPickListener(new CityPickDialog.OnCityPickListener() {
                        @Override
                        public void onPick(Map<String, String> resultCity) {
                            provinceName = resultCity.get("province");
                            cityName = resultCity.get("city");
                            updateCity(provinceName, cityName);//存储数据并更新"城市"显示
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                citySelectDialog.show();
                break;
            case R.id.linearLayout_BIC_typeSelect://选择类型
                if (typeDialog == null) {
                    typeDialog = new DomicileTypePickDialog(getActivity());
                    // A new type only changes the label and domicileType, and the table is not
                    // recomputed until calculate is tapped again.
                    typeDialog.setListener(type -> setDomicileType(type));
                }
                typeDialog.show();
                break;
        }
        // Runs after every handled click except the early returns for empty or non-numeric input.
        hideKeyboard();
    }

    final void setDomicileType(String selectedType) {
        domicileType = selectedType;
        textViewBICType.setText(domicileType);
    }

    /**
     * Shows the current row list plus one footer row at position items.size(). Tapping the footer
     * swaps items between detailRows and summaryRows by reference and flips the footer's label.
     */
    class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetaiLViewHolder> {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_HEADER = -1;
        private static final int TYPE_FOOTER = -2;

        private Context context;
        private View headerView;//抬头
        private TextView footerView;//足部
        private ArrayList<Map<String, String>> items;
        private int defaultCount = 1;

        public DetailAdapter(Context context, ArrayList<Map<String, String>> items) {
            this.context = context;
            this.items = items;//数组，使用map，存储key参数
            // The footer is a single TextView built in code and shared by every footer holder, and
            // its starting text matches the adapter starting on detailRows.
            footerView = new TextView(context);
            ViewGroup.LayoutParams footerParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            footerView.setTextColor(Color.BLUE);
            footerView.setBackgroundColor(Color.parseColor("#ffffff"));
            footerView.setPadding(8, 8, 8, 8);
            footerView.setText(R.string.baseInsurance_detail_dismissDetail);
            footerView.setLayoutParams(footerParams);
        }

        @Override
        public int getItemViewType(int position) {
            // With n items, positions 0 to n-1 are rows and position n is the footer, which
            // matches getItemCount's n + 1. The footer test runs first, so with no items position
            // 0 is the footer.
            if (position == items.size() && footerView != null) {
                //footer的条件满足：位置在数据之后，并且footerView不为空
                return TYPE_FOOTER;
            } else if (position == 0 && headerView != null) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }

        @Override
        public DetaiLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DetaiLViewHolder holder = null;
            if (viewType == TYPE_HEADER) {
                holder = new DetaiLViewHolder(headerView);
            } else if (viewType == TYPE_FOOTER) {
                holder = new DetaiLViewHolder(footerView);
            } else {
                // Plain rows inflate the item layout that the holder binds with Butter Knife,
                // while header and footer holders wrap their existing views.
                View v = LayoutInflater.from(context).inflate(R.layout.item_soical_serurity_detail, parent, false);
                holder = new DetaiLViewHolder(v);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(DetaiLViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_HEADER) {//header 明确头部
                return;
            } else if (getItemViewType(position) == TYPE_FOOTER) {//footer 展示明细
                return;
            } else {
                //除了头部和尾部元素，其他条目
                if (headerView != null) {
                    Log.e("VACK", "have a header");
                    position -= 1;
                }
                // Position 0 is the title row, whose cells are labels and are shown as they are.
                // Later rows hold numeric strings that go through Float.valueOf and %.2f, so 800.0
                // shows as 800.00.
                if (position <= 0) {//普通条目的填充[第一个条目特殊化](手动)
                    // The title row gets Color.argb(1, 0, 0, 0), an alpha of 1 out of 255, so it
                    // is nearly transparent.
                    holder.rootView.setBackgroundColor(position != 0 ? Color.parseColor("#ffffff") : Color.argb(1, 0, 0, 0));
                    holder.textViewISSDProject.setText(items.get(position).get("project"));
                    holder.textViewISSDBase.setText(items.get(position).get("base"));
                    holder.textViewISSDCompany.setText(items.get(position).get("company"));
                    holder.textViewISSDPerson.setText(items.get(position).get("person"));
                } else {
                    //if it is common list(count data in summaryRows,and detailRows)
                    holder.rootView.setBackgroundColor(position != 0 ? Color.parseColor("#ffffff") : Color.argb(1, 0, 0, 0));
                    holder.textViewISSDProject.setText(items.get(position).get("project"));
                    // The base, company and person values of every row after the title must parse
                    // as numbers for this formatting to work.
                    holder.textViewISSDBase.setText(String.format("%.2f", Float.valueOf(items.get(position).get("base"))));
                    holder.textViewISSDCompany.setText(String.format("%.2f", Float.valueOf(items.get(position).get("company"))));
                    holder.textViewISSDPerson.setText(String.format("%.2f", Float.valueOf(items.get(position).get("person"))));
                }
                //改变字体颜色:最后一行 -对比于- 前面几行
                int color = ContextCompat.getColor(context, position == items.size() - 1//最后一行，需要高亮变化
                        ? R.color.primary_important
                        : R.color.primary_text);
                // The last row of the shown list, which is the total row after a calculation, gets
                // primary_important, and every other row gets primary_text. The colors are set on
                // every bind because holders are recycled between positions.
                holder.textViewISSDProject.setTextColor(color);
                holder.textViewISSDBase.setTextColor(color);
                holder.textViewISSDPerson.setTextColor(color);
                holder.textViewISSDCompany.setTextColor(color);

            }

        }

        @Override
        public int getItemCount() {
            // The count is one more than the number of rows to make room for the footer, so an
            // empty list still shows the footer.
            return items.size() + 1;
        }

        /**
         * Switches to the given list object without copying it, so later in-place changes made by
         * calculate still appear.
         */
        public void setItems(ArrayList<Map<String, String>> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        public class DetaiLViewHolder extends RecyclerView.ViewHolder {
            View rootView;//根布局视图
            @BindView(R.id.textView_ISSD_project)
            TextView textViewISSDProject;
            @BindView(R.id.textView_ISSD_base)
            TextView textViewISSDBase;
            @BindView(R.id.textView_ISSD_company)
            TextView textViewISSDCompany;
            @BindView(R.id.textView_ISSD_person)
            TextView textViewISSDPerson;

            public DetaiLViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                // Only inflated rows are bound, since the footer TextView lacks the four child ids
                // that the binder requires.
                if (itemView != headerView && itemView != footerView) {
                    ButterKnife.bind(this, itemView);
                }
                // Every holder gets this click listener, but toggleDetail acts only when the
                // holder's view is the footer.
                itemView.setOnClickListener(v -> toggleDetail(itemView, v));
            }

            final void toggleDetail(View topView, View view) {
                if (topView == footerView) {//点击的View是足部View
                    // The check compares list identity, and items is summaryRows only after an
                    // earlier toggle, so the first tap switches from detailRows to summaryRows.
                    if (items == summaryRows) {//概要参数：切换成明细参数
                        setItems(detailRows);
                        footerView.setText(R.string.baseInsurance_detail_dismissDetail);
                    } else {//明细参数：切换成概要参数
                        setItems(summaryRows);
                        footerView.setText(R.string.baseInsurance_detail_showDetail);
                    }
                }
            }
        }
    }
}
