/*
 * Completes a login by SMS code for the phone number and session passed in the starting intent.
 * Pressing login shows a progress dialog and sends the code, and the application object interprets
 * the response; a result containing "ghr_sign:" counts as success. If the user info holds both an
 * EHR account and URL, a second login to that EHR server follows, using the sign. Otherwise, or
 * after EHR success, the dialog switches to success and the activity finishes with
 * RESULT_LOGGED_IN a second later. Any failure leaves the dialog showing a warning.
 */
package cn.ixmetix.ghr.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import retrofit2.Response;

public class VerifyCodeLogin2Activity extends AppCompatActivity {
    /**
     * The result code returned to the caller after a successful login, on both the plain path and
     * the EHR path.
     */
    public static final int RESULT_LOGGED_IN = 2;
    @BindView(R.id.textView_VerifyCodeLogin2_back)
    TextView textViewVerifyCodeLogin2Back;
    @BindView(R.id.editText_VerifyCodeLogin2_phoneNum)
    EditText editTextVerifyCodeLogin2PhoneNum;
    @BindView(R.id.editText_VerifyCodeLogin2_verifyCode)
    EditText editTextVerifyCodeLogin2VerifyCode;
    @BindView(R.id.textView_VerifyCodeLogin2_login)
    TextView textViewVerifyCodeLogin2Login;
    /**
     * Overwritten in onCreate from the "session" extra; getStringExtra returns null when the extra
     * is absent.
     */
    private String session = "";
    private String phoneNum = "";
    private SweetAlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_login2);
        ButterKnife.bind(this);
        session = getIntent().getStringExtra("session");
        phoneNum = getIntent().getStringExtra("phoneNum");
        editTextVerifyCodeLogin2PhoneNum.setText(phoneNum);
    }

    private void submitLogin() {
        String verifyCode = editTextVerifyCodeLogin2VerifyCode.getText().toString();
        // A new dialog is created for each attempt and stored in progressDialog, because every
        // later callback updates that same dialog.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        progressDialog.show();
        RxApiClient.getInstance().loginWithAuthCode(session, phoneNum, verifyCode,
                this::onLoginResponse, this::onLoginError);
    }

    void onLoginResponse(Response<String> response) {
        // handleLoginWithSession returns either a string holding "ghr_sign:" on success or a
        // message, which becomes the warning title.
        String loginResult = ((GHRApplication) getApplicationContext()).handleLoginWithSession(phoneNum, "", session, response);
        if (loginResult.contains("ghr_sign:")) {
            String ehrAccount = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_account");
            String ehrUrl = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_url");
            // Also log in to the EHR system when an EHR account is bound
            if (!ehrAccount.isEmpty() && !ehrUrl.isEmpty()) {
                // The sign is the result with the prefix removed; for example, "ghr_sign:xyz"
                // yields "xyz".
                loginEhr(ehrUrl, ehrAccount, loginResult.replace("ghr_sign:", ""));
            } else {
                Log.e("VACK", "ehr non bind");
                progressDialog.setTitleText(getString(R.string.login_login_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // The one second delay lets the success state stay visible before the dialog is
                // dismissed and the activity finishes.
                textViewVerifyCodeLogin2Login.postDelayed(this::finishWithSuccess, 1000);
            }
        } else {
            progressDialog.setTitleText(loginResult).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    final void finishWithSuccess() {
        progressDialog.dismissWithAnimation();
        setResult(RESULT_LOGGED_IN);
        finish();
    }

    final void onLoginError(Throwable t) {
        t.printStackTrace();
        progressDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    private void loginEhr(String ehrUrl, String ehrAccount, String ehrSign) {
        Log.e("VACK", "login ehr start");
        String userAccount = ((GHRApplication) getApplicationContext()).getUserInfo("user_account");
        // A GhrApi is built for the EHR server URL and passed into the response handler, so the
        // same instance that logged in also saves the login info.
        GhrApi ghrApi = new GhrApi(ehrUrl);
        ghrApi.ehrLogin(userAccount, ehrAccount, ehrSign, response -> onEhrLoginResponse(ghrApi, response),
                this::onEhrLoginError);
    }

    final void onEhrLoginResponse(GhrApi ghrApi, Response<Bean_EHRLoginRes> response) {
        // Code 1 means the EHR login succeeded. Anything else shows the server's error prefixed
        // with "ehr:", which tells it apart from a main login failure.
        if (response.body().getCode() == 1) {
            ghrApi.saveLoginInfo(this, response);
            progressDialog.setTitleText(getString(R.string.login_login_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            textViewVerifyCodeLogin2Login.postDelayed(this::finishAfterEhrLogin, 1000);
        } else {
            progressDialog.setTitleText("ehr:" + response.body().getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    final void finishAfterEhrLogin() {
        progressDialog.dismissWithAnimation();
        setResult(RESULT_LOGGED_IN);
        finish();
    }

    void onEhrLoginError(Throwable t) {
        t.printStackTrace();
        progressDialog.setTitleText("ehr:" + getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    @OnClick({R.id.textView_VerifyCodeLogin2_back, R.id.textView_VerifyCodeLogin2_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_VerifyCodeLogin2_back:
                // Back finishes the activity without setting a result.
                finish();
                break;
            case R.id.textView_VerifyCodeLogin2_login:
                submitLogin();
                break;
        }
    }
}
