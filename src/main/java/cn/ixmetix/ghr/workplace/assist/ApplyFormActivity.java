/*
 * Shows a server-defined application form, lets the user fill it in and attach images, then sends
 * it either as a new application or as an edit of a draft. onCreate reads the id, type, title and
 * draft flag from the launching intent and calls loadForm, which fetches either a draft's field
 * contents or a blank form's field definitions. The matching build method then adds one row per
 * field to the content container. Edits flow into the shared fieldValues map through focus-loss,
 * spinner and date-picker callbacks, and one loadingDialog is reused for every loading, error and
 * result state. onClick forces each row to take focus so pending text is recorded, and submitForm
 * encodes picked images off the main thread before submitFormData validates and posts the fields.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_ApplyForm;
import cn.ixmetix.ghr.bean.Bean_ApplyForm.DataBean;
import cn.ixmetix.ghr.bean.Bean_ApplyResult;
import cn.ixmetix.ghr.bean.Bean_MissionDetail;
import cn.ixmetix.ghr.bean.Bean_MissionDetail.ContentBean;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.dialog.DateTimePickDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyFormActivity extends AppCompatActivity{


    /**
     * 返回
     */
    @BindView(R.id.imageView_applyForm_back)
    ImageView imageViewApplyFormBack;
    /**
     * 标题
     */
    @BindView(R.id.textView_applyForm_title)
    TextView textViewApplyFormTitle;
    /**
     * 保存草稿修改为删除
     */
    @BindView(R.id.textView_applyForm_saveDraft)
    TextView textViewApplyFormSaveDraft;
    /**
     * 内容
     */
    @BindView(R.id.linearLayout_applyForm_content)
    LinearLayout linearLayoutApplyFormContent;
    /**
     * 提交
     */
    @BindView(R.id.textView_applyForm_apply)
    TextView textViewApplyFormApply;

    /**
     * Serves as both the image picker button and the preview of the most recently picked image;
     * earlier picks stay queued in imagePaths and imageUris but are no longer shown.
     */
    @BindView(R.id.xcRoundRectImageView_applyFrom)
    XCRoundRectImageView xcRoundRectImageViewApplyFrom;
    /**
     * 准备上传的图片
     */
    private ArrayList<String> imagePaths;

    /**
     * Parallel to imagePaths: index i of both lists describes the same pick, and both stay null
     * until the first image is chosen.
     */
    private ArrayList<Uri> imageUris;

    /**
     * 输入法管理器
     */
    protected InputMethodManager inputMethodManager;
    /**
     * 表单信息
     */
    private Bean_ApplyForm applyForm;
    /**
     * Set from the intent's isDraft extra. True selects the draft-detail load, the edit/delete
     * submit path and the delete label on the save-draft button.
     */
    private boolean isDraft;//变更为草稿
    private String title;
    /**
     * Raw pixels, since setPadding and setMargins take pixel values; used for every generated row.
     */
    private int padding = 8;//内边距
    private int backgroundColor;//背景色
    private String applyId;//申请ID
    /**
     * onCreate overwrites this with the type extra, which is null when the intent lacks it.
     * showSubmitResult shows it only when the server result carries no type.
     */
    private String applyType = "请假";//申请类型

    /**
     * Maps a field id to the value entered for it, and is the only source of user input at submit
     * time. An entry exists only once its widget has lost focus, reported a spinner selection or
     * received a date. A later write for the same id replaces the earlier one.
     */
    private Map<String, String> fieldValues = new HashMap<String, String>();
    private GhrApi formApi;
    /**
     * One dialog object is reused for each phase: it is created as a progress spinner, then
     * switched in place to a warning or success state with changeAlertType.
     */
    private SweetAlertDialog loadingDialog;

    /**
     * Request code passed to the gallery picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_PICK_IMAGE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_form);
        // Binding must happen before any use of the annotated fields below, such as setting the
        // title and the button label.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        backgroundColor = Color.parseColor("#FFFFFF");
        applyId = getIntent().getStringExtra("apply_id");
        applyType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        // A draft shows a delete label here. The same button then submits with isSubmit false,
        // which the draft path sends as a delete.
        textViewApplyFormSaveDraft.setText(isDraft ? R.string.app_delete : R.string.save_draft);
        Log.e("VACK", String.format("ApplyFrom id:%s  type:%s  title:%s",
                applyId, applyType, title));
        textViewApplyFormTitle.setText(title);
        formApi = new GhrApi(((GHRApplication) getApplication()));
        // Runs last because the load callbacks use formApi and the bound content container.
        loadForm();
    }


    /**
     * Shows the progress dialog and fetches asynchronously. The success callback either builds the
     * rows and dismisses the dialog, or turns the dialog into a warning with the server's message;
     * a transport failure turns it into a network-failure warning. Only the non-draft path stores
     * applyForm, and submitFormData reads applyForm only when isDraft is false.
     */
    private void loadForm() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        if (isDraft) {
            formApi.getMissionDetail(applyId,
                    this::showMissionDetail,
                    this::onLoadError);
        } else {
            formApi.getApplyForm(applyId,
                    this::showApplyForm,
                    this::onNetworkError);
        }
    }

    /**
     * Draft responses signal success with the integer code 1, while showApplyForm compares a
     * string code with "1".
     */
    void showMissionDetail(Bean_MissionDetail detail) {
        if (detail.getCode() == 1) {//有数据
            buildMissionFields(detail);
            loadingDialog.dismissWithAnimation();
        } else {
            loadingDialog.setContentText(detail.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    final void onLoadError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * applyForm is stored before the rows are built, because submitFormData later walks its full
     * field list, hidden fields included, for validation.
     */
    void showApplyForm(Bean_ApplyForm form) {
        if (form.getCode().equals("1")) {//有数据
            loadingDialog.dismissWithAnimation();
            applyForm = form;
            buildFormFields();
        } else {
            loadingDialog.setTitleText(form.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void onNetworkError(Throwable e) {
        e.printStackTrace();
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Analytics session and page timing start here and end in onPause under the same class-name
     * key, so the two must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 创建草稿界面
     */
    private void buildMissionFields(Bean_MissionDetail detail) {
        // Adds one row per content entry, and the type string selects the widget. A row whose type
        // matches none of textarea, select, text, number or date is built but never added. Unlike
        // buildFormFields, every widget is prefilled from the entry's stored value, and nothing is
        // made read-only or length-limited.
        for (final ContentBean bean : detail.getContent()) {
            LinearLayout linear = new LinearLayout(this);
            linear.setPadding(padding, padding, padding, padding);
            linear.setBackgroundColor(backgroundColor);
            TextView key = new TextView(this);
            key.setTextColor(ContextCompat.getColor(this, R.color.normal_secondary));
            key.setText(bean.getField_cn());
            if (bean.getType().equals("textarea")) {
                final EditText editText = new EditText(this);
                linear.setOrientation(LinearLayout.VERTICAL);
                MarginLayoutParams params = new MarginLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
                // Textarea rows are vertical, with the label above the box and a 72-pixel top
                // margin separating them from the row before.
                params.setMargins(padding, 72, padding, padding);
                linear.setLayoutParams(params);
                linear.addView(key);
                editText.setBackgroundResource(R.drawable.white_cor_gb);
                editText.setGravity(Gravity.START);
                editText.setMinLines(3);
                linear.addView(editText);
                editText.setText(bean.getValue());
                // The listener captures this row's bean and EditText, so the focus-loss callback
                // knows which field id to write.
                editText.setOnFocusChangeListener((v, hasFocus) -> onMissionTextChanged(bean, editText, v, hasFocus));
                linearLayoutApplyFormContent.addView(linear);
            }
            if (bean.getType().equals("select")) {
                linear.setOrientation(LinearLayout.HORIZONTAL);
                linear.addView(key);
                Spinner spinnerOptions = new Spinner(this);
                spinnerOptions.setGravity(Gravity.RIGHT);
                ArrayList<String> titles = new ArrayList<>();
                List<Map<String, String>> list = bean.getOptionsDicList();
                for (Map<String, String> map : list) {
                    titles.add(map.get("name"));
                }
                spinnerOptions.setAdapter(new ArrayAdapter<>(ApplyFormActivity.this,
                        R.layout.item_simple_spinner1, R.id.textView_text1, titles));
                // Preselects the option whose value equals the stored value. The loop does not
                // stop at a match, so with duplicate values the last matching index wins.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get("value").equals(bean.getValue())) {
                        spinnerOptions.setSelection(i);
                    }
                }
                spinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Stores the option's value, not its displayed name, looked up by the same
                        // position used to build the titles list.
                        fieldValues.put(bean.getField(), bean.getOptionsDicList().get(position).get("value"));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                linear.addView(spinnerOptions, new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                linearLayoutApplyFormContent.addView(linear);
            }
            // Text and number share one branch. Number only switches the keyboard to digits, and
            // the value is still stored as a string.
            if (bean.getType().equals("text") || bean.getType().equals("number")) {
                linear.setOrientation(LinearLayout.HORIZONTAL);
                linear.addView(key);
                EditText editText = new EditText(this);
                editText.setBackgroundResource(R.drawable.white_cor_gb);
                editText.setGravity(Gravity.RIGHT);
                if (bean.getType().equals("number")) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                editText.setText(bean.getValue());
                editText.setOnFocusChangeListener((v, hasFocus) -> onMissionFocusChanged(bean, v, hasFocus));
                linear.addView(editText, new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                linearLayoutApplyFormContent.addView(linear);
            }
            if (bean.getType().equals("date")) {
                linear.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the value text take the width left over after the label.
                params.weight = 1;
                linear.addView(key);
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.RIGHT);
                textView.setText(R.string.hint_select);
                textView.setPadding(12, 12, 12, 12);
                textView.setText(bean.getValue());
                textView.setOnClickListener(v -> openMissionDatePicker(bean, textView, v));
                linear.addView(textView, params);
                linearLayoutApplyFormContent.addView(linear);
            }
            View line = new View(this);
            line.setBackgroundColor(ContextCompat.getColor(this, R.color.weak_divider));
        }
    }

    /**
     * Writes only on focus loss, so text still being typed is missing from fieldValues until focus
     * moves away; onClick and submitForm move it deliberately.
     */
    void onMissionTextChanged(ContentBean bean, EditText editText, View view, boolean focus) {
        if (!focus) {
            fieldValues.put(bean.getField(), editText.getText().toString());
        }
    }

    /**
     * Same rule as onMissionTextChanged, but reads the text from the view passed to the listener,
     * which is the EditText that lost focus.
     */
    void onMissionFocusChanged(ContentBean bean, View view, boolean focus) {
        if (!focus) {
            fieldValues.put(bean.getField(), ((EditText) view).getText().toString());
        }
    }

    /**
     * The dialog's listener receives the picked date-time as a string, which is stored unchanged
     * and also shown in the row.
     */
    void openMissionDatePicker(ContentBean bean, TextView textView, View view) {
        DateTimePickDialog dialog = new DateTimePickDialog(this);
        dialog.show();
        dialog.showTitle(bean.getField_cn());
        dialog.setListener(content -> setMissionDateValue(bean, textView, content));
    }

    void setMissionDateValue(ContentBean bean, TextView textView, String content) {
        fieldValues.put(bean.getField(), content);
        textView.setText(content);
    }

    /**
     * 创建申请界面
     */
    private void buildFormFields() {
        // Hidden fields get no row here; submitFormData still checks them and sends their
        // server-supplied values.
        for (int i = 0; i < applyForm.getData().size(); i++) {
            final DataBean bean = applyForm.getData().get(i);
            if (bean.is_show()) {
                LinearLayout linear = new LinearLayout(this);
                linear.setPadding(padding, padding, padding, padding);
                linear.setBackgroundColor(backgroundColor);
                TextView key = new TextView(this);
                key.setTextColor(ContextCompat.getColor(this, R.color.normal_secondary));
                key.setText(bean.getField_cn());
                if (bean.getType().equals("textarea")) {
                    final EditText editText = new EditText(this);
                    linear.setOrientation(LinearLayout.VERTICAL);
                    MarginLayoutParams params = new MarginLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                    params.setMargins(padding, 72, padding, padding);
                    linear.setLayoutParams(params);
                    linear.addView(key);
                    editText.setBackgroundResource(R.drawable.white_cor_gb);
                    editText.setGravity(Gravity.START);
                    editText.setMinLines(3);
                    // Read-only fields are shown disabled so the user cannot edit them.
                    editText.setEnabled(!bean.is_readonly());
                    // A positive max length caps input with a LengthFilter: for example, 20 stops
                    // typing at 20 characters. Zero or less leaves input unlimited.
                    if (bean.getMax_length() > 0) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(bean.getMax_length())});
                    }
                    linear.addView(editText);
                    editText.setOnFocusChangeListener((v, hasFocus) -> onFieldTextChanged(bean, editText, v, hasFocus));
                    linearLayoutApplyFormContent.addView(linear);
                }
                if (bean.getType().equals("select")) {
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    linear.addView(key);
                    Spinner spinnerOptions = new Spinner(this);
                    spinnerOptions.setGravity(Gravity.RIGHT);
                    ArrayList<String> titles = new ArrayList<>();
                    // Options arrive as untyped maps, each expected to hold a display name under
                    // "name" and a submitted value under "value".
                    List<Map> list = (List<Map>) bean.getOptions();
                    for (Map<String, String> map : list) {
                        titles.add(map.get("name"));
                    }
                    // The listener is set before the adapter, so the selection the spinner reports
                    // after layout (position 0 until changed) is recorded too. Without a tap, the
                    // first option's value still reaches fieldValues.
                    spinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            fieldValues.put(bean.getField(),
                                    (String) ((List<Map>) bean.getOptions()).get(position).get("value"));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    spinnerOptions.setAdapter(new ArrayAdapter<>(ApplyFormActivity.this,
                            R.layout.item_simple_spinner1, R.id.textView_text1, titles));
                    linear.addView(spinnerOptions, new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    linearLayoutApplyFormContent.addView(linear);
                }
                if (bean.getType().equals("text") || bean.getType().equals("number")) {
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    linear.addView(key);
                    EditText editText = new EditText(this);
                    editText.setBackgroundResource(R.drawable.white_cor_gb);
                    editText.setGravity(Gravity.RIGHT);
                    if (bean.getType().equals("number")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    // The field starts empty, and its entry is written whenever focus leaves it,
                    // which onClick forces for every row before submitting.
                    editText.setOnFocusChangeListener((v, hasFocus) -> onFieldFocusChanged(bean, v, hasFocus));
                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    editText.setEnabled(!bean.is_readonly());
                    if (bean.getMax_length() > 0) {
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(bean.getMax_length())});
                    }
                    linear.addView(editText, params);
                    linearLayoutApplyFormContent.addView(linear);
                }
                if (bean.getType().equals("date")) {
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    linear.addView(key);
                    TextView textView = new TextView(this);
                    textView.setGravity(Gravity.RIGHT);
                    textView.setText(R.string.hint_select);
                    textView.setPadding(12, 12, 12, 12);
                    textView.setOnClickListener(v -> openFieldDatePicker(bean, textView, v));
                    linear.addView(textView, params);
                    linearLayoutApplyFormContent.addView(linear);
                }
                // A one-pixel divider is added after every visible row.
                View line = new View(this);
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.weak_divider));
                linearLayoutApplyFormContent.addView(line, new LayoutParams(
                        LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    void onFieldTextChanged(DataBean bean, EditText editText, View view, boolean focus) {
        if (!focus) {
            fieldValues.put(bean.getField(), editText.getText().toString());
        }
    }

    void onFieldFocusChanged(DataBean bean, View view, boolean focus) {
        if (!focus) {
            fieldValues.put(bean.getField(), ((EditText) view).getText().toString());
        }
    }

    /**
     * Same picker flow as openMissionDatePicker, writing into fieldValues under this DataBean's
     * field id.
     */
    void openFieldDatePicker(DataBean bean, TextView textView, View view) {
        DateTimePickDialog dialog = new DateTimePickDialog(this);
        dialog.show();
        dialog.showTitle(bean.getField_cn());
        dialog.setListener(content -> setFieldDateValue(bean, textView, content));
    }

    void setFieldDateValue(DataBean bean, TextView textView, String content) {
        fieldValues.put(bean.getField(), content);
        textView.setText(content);
    }

    /**
     * isSubmit is true for the apply button and false for the save-draft/delete button.
     */
    private void submitForm(boolean isSubmit) {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // After onClick's focus loop, one field still holds focus; clearing focus on the container
        // makes it lose focus and record its value before the map is read. Image encoding runs on
        // the io scheduler because it blocks on image loading. Results return on the main thread,
        // where submitFormData uses the JSON string and showFileError handles an error.
        linearLayoutApplyFormContent.clearFocus();
        //线程切换，上传图片
        Observable.<String>create(this::buildImagesJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseStr -> submitFormData(isSubmit, baseStr),
                        this::showFileError);
    }


    /**
     * 准备图片的json格式
     */
    void buildImagesJson(Subscriber<? super String> subscriber) {
        // With no picked images, the image payload is an empty string rather than an empty JSON
        // array.
        if (imagePaths == null || imageUris == null) {
            subscriber.onNext("");
            return;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < imagePaths.size(); i++) {
            try {
                File file = new File(imagePaths.get(i));
                // get() blocks until Glide has decoded the picked content URI into a bitmap sized
                // for a 350 by 350 target, which is why this method runs on the io scheduler.
                Bitmap bitmap = Glide.with(this).load(
                        imageUris.get(i)).asBitmap().into(350, 350).get();
                JSONObject obj = new JSONObject();
                obj.put("name", file.getName());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect; the bytes are the full
                // PNG of the resized bitmap.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                // Base64.DEFAULT wraps its output with line breaks, and that text is sent as-is.
                // Each entry carries name (the file name from the resolved path), data, and modify
                // set to "+".
                obj.put("data", Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
                obj.put("modify", "+");
                outputStream.close();
                array.put(obj);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }
        // On success, the array holds one object per picked image in pick order; two picks give a
        // two-element array.
        subscriber.onNext(array.toString());
    }

    /**
     * 申请表不为空，直接提交名字和值的list
     */
    void submitFormData(final boolean isSubmit, String baseStr) {
        // Every fieldValues entry becomes a {field, value} object, added in HashMap iteration
        // order rather than screen order.
        Iterator<Map.Entry<String, String>> iterator = fieldValues.entrySet().iterator();
        JSONArray array = new JSONArray();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            final JSONObject object = new JSONObject();
            try {
                object.put("field", item.getKey());
                object.put("value", item.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        //空验证
        if (!isDraft) {
            // Validation walks the form definition, not the map. A required field fails when it
            // has no entry or only whitespace: a value of three spaces trims to empty, and the
            // dialog then shows the field's label plus the not-null message, and nothing is sent.
            // This check runs before the hidden-field append, so hidden required fields are
            // checked too, against their map entry.
            for (DataBean bean : applyForm.getData()) {
                String value = fieldValues.get(bean.getField());
                if (bean.is_need() && (value == null || TextUtils.isEmpty(value.trim()))) {
                    loadingDialog.setTitleText(bean.getField_cn() + getString(R.string.not_null)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    return;
                }
                //将不展示数据加入json
                if (!bean.is_show()) {
                    // Hidden fields have no widget, so their definition's own value is appended to
                    // the payload here instead.
                    final JSONObject object = new JSONObject();
                    try {
                        object.put("field", bean.getField());
                        object.put("value", bean.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
            }
            // The action string is chosen by isSubmit, and the field array and the image JSON are
            // both sent as strings.
            formApi.submitApply(isSubmit ? "提交" : "存为草稿", applyId, array.toString(), baseStr,
                    result -> showSubmitResult(isSubmit, result), this::onNetworkError);
        } else {//编辑草稿
            // Drafts skip validation and hidden-field handling. The save-draft button, with
            // isSubmit false, sends the delete action here.
            formApi.replyApply(isSubmit ? "提交" : "删除", applyId, array.toString(), baseStr,
                    this::showEditResult, this::onNetworkError);
        }

    }

    /**
     * 提交结果
     *
     * @param commit 是否提交还是存草稿
     */
    void showSubmitResult(boolean commit, Bean_ApplyResult result) {
        // On success, the dialog becomes a summary of type, applicant and apply date, and
        // confirming it closes the activity. Any other code leaves the activity open and shows the
        // server's error as a warning.
        if (result.getCode().equals("1")) {
            String type = (result.getType() == null) ? applyType : result.getType();
            String desc = String.format(
                    "%s :%s \n %s :%s \n %s :%s",
                    getString(R.string.apply_applyType), type,
                    getString(R.string.apply_applicant), result.getApplicant(),
                    getString(R.string.apply_applyDate), result.getApplyDateStr());
            loadingDialog.setTitleText(getString(commit ? R.string.apply_commit : R.string.apply_save))
                    .setContentText(desc)
                    .setConfirmClickListener(this::finishOnDismiss)
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        } else {
            loadingDialog.setTitleText(result.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void finishOnDismiss(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    /**
     * Success and failure both close the activity on confirm. Only a failure with a non-empty
     * error adds that error as the dialog content.
     */
    void showEditResult(Bean_ApplyResult result) {
        boolean isSuccess = result.getCode().equals("1");
        loadingDialog
                .setTitleText(getString(isSuccess ? R.string.edit_success : R.string.edit_fail))
                .setConfirmClickListener(this::finishOnConfirm)
                .changeAlertType(isSuccess ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.WARNING_TYPE);
        if (!isSuccess && !TextUtils.isEmpty(result.getError())) {
            loadingDialog.setContentText(result.getError());
        }
    }

    void finishOnConfirm(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    /**
     * Any error from image encoding lands here, with its message shown as content, and the form is
     * not sent.
     */
    void showFileError(Throwable e) {
        loadingDialog.setTitleText(getString(R.string.fileIO_error)).setContentText(e.getMessage())
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * 按钮点击
     */
    @OnClick({R.id.imageView_applyForm_back, R.id.textView_applyForm_saveDraft,
            R.id.textView_applyForm_apply, R.id.xcRoundRectImageView_applyFrom})
    public void onClick(View v) {
        //依次获取焦点，使各输入框失去焦点时写入值
        for (int i = 0; i < linearLayoutApplyFormContent.getChildCount(); i++) {
            // Each row container passes focus to its first focusable child. So each input in turn
            // gains focus, and the one before it loses focus and records its value; the last one
            // is flushed by submitForm's clearFocus.
            linearLayoutApplyFormContent.getChildAt(i).requestFocus();
        }
        // The keyboard is hidden after every branch, including back, which has already called
        // finish.
        switch (v.getId()) {
            case R.id.imageView_applyForm_back:
                finish();
                break;
            case R.id.textView_applyForm_saveDraft://存草稿或删除
                submitForm(false);
                break;
            case R.id.textView_applyForm_apply://提交
                submitForm(true);
                break;
            case R.id.xcRoundRectImageView_applyFrom:
                pickImage();
                break;
            default:
                break;
        }
        //关闭软键盘
        hideKeyboard();
    }

    /**
     * Does nothing when the window's soft input mode is exactly the hidden state, or when no view
     * has focus, since the focused view's window token is needed.
     */
    protected void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 点击，选择图片，
     */
    private void pickImage() {
        // Opens the system gallery with ACTION_PICK on external image content; the answer arrives
        // in onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick changes nothing. Otherwise the preview is replaced and the
        // pick is appended to both lists at the same index, so repeated picks accumulate and all
        // of them are uploaded.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && null != data) {
            //用户选择的图片
            Glide.with(this)
                    .load(data.getData())
                    .asBitmap()
                    .into(xcRoundRectImageViewApplyFrom);
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            if (imageUris == null) {
                imageUris = new ArrayList<>();
            }
            // The resolved path is used only for the file name in the upload; the bitmap itself is
            // loaded from the URI.
            imagePaths.add(CommonUtils.getFilePathFromUri(getApplicationContext(), data.getData()));
            imageUris.add(data.getData());
        }
    }


}
