/*
 * Binds the signed-in user to a company through a chain of network calls, each started from the
 * previous call's success callback. It searches by company name for the company's service address
 * and id. It then sends the phone number and password to that service for verification and passes
 * the returned account and signature to the user's own server. Finally it logs in to the company
 * service with the sign that server returns. The address and id from the search are kept in
 * fields, and the API object built from the address is reused by the later steps. One progress
 * dialog opened when bind is tapped serves every step: failures turn it into a warning, and
 * success turns it into a success message before the screen closes.
 */
package cn.ixmetix.ghr.mine.companybind;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.bean.Bean_Ehr2Ghr;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CompanyBindActivity extends AppCompatActivity {

    @BindView(R.id.imageView_companyBind_back)
    ImageView imageViewCompanyBindBack;
    @BindView(R.id.editText_companyBind_companyName)
    EditText editTextCompanyBindCompanyName;
    @BindView(R.id.editText_companyBind_phoneNum)
    EditText editTextCompanyBindPhoneNum;
    @BindView(R.id.editText_companyBind_EHRPwd)
    EditText editTextCompanyBindEHRPwd;
    @BindView(R.id.textView_companyBind_bind)
    TextView textViewCompanyBindBind;
    //临时存储ehr地址和ehr公司id
    private String ehrUrl;
    /**
     * Both fields are written from the search reply before its code is checked; ehrUrl is read
     * again when the login result is saved.
     */
    private String ehrEntId;
    //ehrAPI接口
    private GhrApi ehrApi;

    //登录进度条
    private SweetAlertDialog loadingDialog;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_bind);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imageView_companyBind_back, R.id.textView_companyBind_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_companyBind_back:
                finish();
                break;
            case R.id.textView_companyBind_bind:
                searchCompany();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    //1.绑定到公司,搜索company_name,获取ehr地址ehr_url
    private void searchCompany() {
        // A new dialog is made on each tap, and later steps only change its title and type: errors
        // turn it into a warning rather than closing it.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        // Only the company name is trimmed; the phone number and password are later sent exactly
        // as typed.
        String searchKey = editTextCompanyBindCompanyName.getText().toString().trim();//搜索公司的关键信息
        RxApiClient.getInstance().getEhrUrl(searchKey, this::handleSearchResponse, this::onSearchError);
    }

    //成功后,交给此方法处理
    private void handleSearchResponse(String searchContent) {
        try {
            //获取response
            JSONObject jOResponse = new JSONObject(searchContent);
            // A missing "code" key makes getString throw, which leads to the data-type error
            // below; the other keys use optString and do not throw when absent.
            String code = jOResponse.getString("code");
            String error = jOResponse.optString("error");
            ehrUrl = jOResponse.optString("ehr_url");
            ehrEntId = jOResponse.optString("ehr_ent_id");
            // getString also turns a numeric 1 into "1", so {"code":1} and {"code":"1"} both
            // continue to the binding step.
            if (code.equals("1")) {
                //创建ehrAPI接口
                ehrApi = new GhrApi(ehrUrl);
                //通知ehr,ghr绑定并继续登录
                bindEhrAccount();
            } else {//返回错误
                showError(error);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            showError(getString(R.string.data_type_error));
        }
    }

    //搜索出错时执行
    final void onSearchError(Throwable throwable) {
        throwable.printStackTrace();
        showError(getString(R.string.net_work_fail));
    }

    //2.ehr验证公司账号并绑定ghr账号
    private void bindEhrAccount() {
        String phoneNum = editTextCompanyBindPhoneNum.getText().toString();
        String ehrPwd = editTextCompanyBindEHRPwd.getText().toString();
        //ghr用户的userID
        String ghrUserId = ((GHRApplication) this.getApplicationContext()).getUserInfo("user_id");
        //先通知EHR,绑定ghr账号,验证并获得ehrAccount,signature
        ehrApi.bindEhrToGhr(ghrUserId, phoneNum, ehrPwd, ehrEntId, this::handleBindResponse, this::onBindError);

    }

    //ehr验证,并回馈info
    private void handleBindResponse(Bean_Ehr2Ghr bindResponse) {
        //获取返回值
        if (bindResponse.getCode() == 1) {
            //ghr登录
            //第一步获取ghr用户的id
            String ghrUserId = ((GHRApplication) this.getApplicationContext()).getUserInfo("user_id");
            //获取从ehr库中返回的ehrEntId,ehrAccount,ehrSignature并通知ghr
            String ehrEntId = bindResponse.getData().getEhr_ent_id() + "";
            // The entity id passed on comes from this reply, turned into text by the string
            // concatenation above, not from the id kept after the search.
            String ehrAccount = bindResponse.getData().getEhr_account();
            String ehrSignature = bindResponse.getData().getEhr_signature();
            bindGhrAccount(ghrUserId, ehrEntId, ehrAccount, ehrSignature);
        } else {//返回error
            showError(bindResponse.getError());
        }
    }

    //错误
    final void onBindError(Throwable throwable) {
        throwable.printStackTrace();
        showError(getString(R.string.net_work_fail));
    }

    //通知ghr保存绑定信息,获取ghr_sign后开始ehr登录
    private void bindGhrAccount(String ghrUserId, String ehrEntId, String ehrAccount, String ehrSignature) {
        //获取当前用户的ghrSession
        String ghrSession = ((GHRApplication) getApplicationContext()).getUserInfo("session_name");
        // ehrAccount is captured by the lambda because loginEhr needs it after this reply arrives.
        RxApiClient.getInstance().bindEhrAccountWithSignature(ghrSession, ghrUserId, ehrEntId, ehrAccount, ehrSignature,
                respContent -> handleGhrLoginResponse(ehrAccount, respContent), this::onGhrLoginError);

    }

    //ghr返回后,获取ghr_sign并开始ehr登录
    final void handleGhrLoginResponse(String ehrAccount, String resp) {
        //获取resp
        try {
            //获取内容
            JSONObject jOContent = new JSONObject(resp);
            // getInt also accepts a string such as "1", so both numeric and text codes are
            // handled.
            int code = jOContent.getInt("code");
            if (code == 1) {
                String ghrSign = jOContent.getString("ghr_sign");
                //开始ehr登录
                loginEhr(ghrSign, ehrAccount);
            } else {
                // A failure reply without an "error" key makes getString throw, and the data-type
                // error is shown instead.
                showError(jOContent.getString("error"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showError(getString(R.string.data_type_error));
        }
    }

    //ghr错误
    private void onGhrLoginError(Throwable throwable) {
        throwable.printStackTrace();
        showError(getString(R.string.net_work_fail));
    }

    //开始ehr登录
    private void loginEhr(String ghrSign, String ehrAccount) {
        // The user's stored account is paired with the company account and the sign from the
        // previous step.
        String mobile = ((GHRApplication) getApplicationContext()).getUserInfo("user_account");
        //登录
        ehrApi.ehrLogin(mobile, ehrAccount, ghrSign, response -> {
            handleEhrLoginResponse(ehrAccount, response);
        }, this::onEhrLoginError);
    }

    private void handleEhrLoginResponse(String ehrAccount, Response<Bean_EHRLoginRes> response) {
        // Only code 1 counts as success; any other code shows the generic login-failure text, not
        // the server's message.
        if (response.body().getCode() == 1) {
            //登录成功,保存登录信息,先保存ehrUrl和ehrAccount在ghr的sp文件中
            SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
            // apply saves asynchronously: the address kept from the search and the account from
            // this flow are stored before saveLoginInfo is given the full response.
            preferences.edit()
                    .putString("ehr_url", ehrUrl)
                    .putString("ehr_account",ehrAccount)
                    .apply();
            //将返回的信息保存
            ehrApi.saveLoginInfo(this, response);
            //成功对话框
            loadingDialog.setTitleText(getString(R.string.edit_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            //暂停1.2秒
            textViewCompanyBindBind.postDelayed(this::onBindSuccess, 1200);
        } else {
            showError(getString(R.string.login_login_fail));
        }
    }

    //关闭对话框并返回
    final void onBindSuccess() {
        loadingDialog.dismissWithAnimation();
        finish();
    }

    //ehr登录出错处理
    private void onEhrLoginError(Throwable throwable) {
        throwable.printStackTrace();
        showError(getString(R.string.net_work_fail));
    }

    //统一错误处理
    private void showError(String errorLog) {
        // Every failure path ends here and reuses the dialog opened in searchCompany, so this must
        // not run before that dialog exists.
        loadingDialog.setTitleText(errorLog).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

}
