/*
 * Runs the login screen: phone and password login, a switch to verification-code login, and QQ or
 * WeChat login with a binding step for accounts not yet linked. For password login, text watchers
 * enable the button only at the needed lengths. The password is MD5-hashed and sent through
 * RxApiClient, and GHRApplication.handleLoginResponse turns the reply into a result string. A
 * result containing "ghr_sign:" means success; if the stored user info also has an ehr account and
 * URL, a second login is made against that server before the screen closes. Social login fills
 * snsUserInfo from UMShareAPI, then tries an sns login. A "-1" result opens a bind dialog, and
 * after binding the sns login is retried. One progressDialog field is shared by all flows, and
 * most failures revoke any social authorization.
 */
package cn.ixmetix.ghr.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.bean.Bean_SNSBindRes;
import cn.ixmetix.ghr.custom.dialog.SnsBindAccountDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.textView_login_back)
    TextView textViewLoginBack;
    @BindView(R.id.textView_login_register)
    TextView textViewLoginRegister;
    @BindView(R.id.editText_login_phone)
    EditText editTextLoginPhone;
    @BindView(R.id.editText_login_pwd)
    EditText editTextLoginPwd;
    @BindView(R.id.textView_login_login)
    TextView textViewLoginLogin;
    @BindView(R.id.textView_login_phoneLogin)
    TextView textViewLoginPhoneLogin;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    @BindView(R.id.imageView_login_QQ)
    ImageView imageViewLoginQQ;
    @BindView(R.id.imageView_login_WX)
    ImageView imageViewLoginWX;
    /**
     * Recomputed from scratch on every edit by updateLoginButton; nothing else reads them.
     */
    private boolean phoneValid = false;
    private boolean passwordValid = false;
    /**
     * Replaced with a new dialog each time a login or bind request starts; every async callback
     * updates whichever dialog is current at that moment.
     */
    private SweetAlertDialog progressDialog;
    /**
     * Created in showSnsBindDialog; handleVerifyCodeResponse and handleBindResponse call into it,
     * so they rely on the dialog having been shown first.
     */
    private SnsBindAccountDialog snsBindDialog;
    /**
     * Session id taken from the verification-code response and sent with the bind request, tying
     * the bind to the session that issued the code.
     */
    private String sessionCookie;
    /**
     * Built anew on each successful social authorization, then extended with mobile and
     * verify_code before binding; bindSnsAccount refuses to run while it is null.
     */
    private Map<String, String> snsUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The watchers are attached after this setText, so a prefilled number alone does not run
        // updateLoginButton; the button state changes on the first edit.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        if (phoneNum != null)
            editTextLoginPhone.setText(phoneNum);
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        editTextLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        editTextLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    private void updateLoginButton() {
        // Only lengths are checked, not content. An 11-character phone with a 6-character password
        // enables the button, but a 10-character phone keeps it disabled whatever the password is.
        phoneValid = (editTextLoginPhone.getText().length() >= 11);
        passwordValid = (editTextLoginPwd.getText().length() >= 6);
        textViewLoginLogin.setEnabled(passwordValid && phoneValid);
    }

    private void login() {
        //手机号码和密码合法性已经检测过了
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        progressDialog.show();

        String phone = editTextLoginPhone.getText().toString();
        // The hashed password, not the typed one, is what is sent and also what handleGhrLogin
        // passes on to the application.
        String pwd = CommonUtils.md5(editTextLoginPwd.getText().toString());
        RxApiClient.getInstance().login(phone, pwd,
                response -> handleGhrLogin(phone, pwd, response),
                throwable -> onGhrLoginError(throwable));

    }

    final void handleGhrLogin(String phone, String pwd, Response response) {
        // The reply is interpreted by the application object, which returns a string. A success
        // result carries the sign after the "ghr_sign:" marker, and any other result is shown to
        // the user as text.
        String result = ((GHRApplication) getApplicationContext()).handleLoginResponse(phone, pwd, response);
        if (result.contains("ghr_sign:")) {
            //请求ehr登录
            String ehrAccount = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_account");
            String ehrUrl = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_url");
            // The second login runs only when both values are non-empty; otherwise the GHR login
            // alone counts as complete.
            if (!ehrAccount.isEmpty() && !ehrUrl.isEmpty()) {
                // Removing the marker leaves the sign; for "ghr_sign:abc" the ehr request receives
                // "abc".
                loginEhr(ehrUrl, ehrAccount, result.replace("ghr_sign:", ""));
            } else {
                progressDialog
                        .setTitleText(getString(R.string.login_login_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // Delays by 1000 ms, using the login button's handler, so the success state stays
                // visible for about a second before the dialog closes and the activity finishes.
                textViewLoginLogin.postDelayed(() -> dismissAndFinishGhr(), 1000);
            }
        } else {
            // The dialog stays open as a warning, so the user can dismiss it and retry with the
            // screen still open.
            progressDialog.setTitleText(result).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    final void dismissAndFinishGhr() {
        progressDialog.dismissWithAnimation();
        finish();
    }

    /**
     * 请求ghr登录失败
     */
    final void onGhrLoginError(Throwable t) {
        Log.e("VACK", "" + t.getMessage());
        progressDialog
                .setTitleText("ghr:" + getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Builds a fresh GhrApi against the ehr URL read from user info and sends the user's account,
     * the ehr account and the GHR sign.
     */
    private void loginEhr(String ehrUrl, final String ehrAccount, String sign) {
        String userAccount = ((GHRApplication) getApplicationContext()).getUserInfo("user_account");
        final GhrApi api = new GhrApi(ehrUrl);
        // The same api instance is handed to the success handler so it can store the login info
        // that this server returned.
        api.ehrLogin(userAccount, ehrAccount, sign,
                response -> handleEhrLogin(api, response),
                throwable -> onEhrLoginError(throwable));
    }

    /**
     * @param response ehr登录请求的response
     */
    void handleEhrLogin(GhrApi api, Response<Bean_EHRLoginRes> response) {
        // Code 1 is the only success value; anything else shows the body's error text prefixed
        // with "ehr:" so it can be told apart from GHR failures.
        if (response.body().getCode() == 1) {
            api.saveLoginInfo(LoginActivity.this, response);
            progressDialog.setTitleText(getString(R.string.login_login_success))
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            textViewLoginLogin.postDelayed(() -> dismissAndFinishEhr(), 1000);
        } else {
            progressDialog.setTitleText("ehr:" + response.body().getError())
                    .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    final void dismissAndFinishEhr() {
        progressDialog.dismissWithAnimation();
        finish();
    }

    /**
     * ehr登录失败
     */
    final void onEhrLoginError(Throwable t) {
        t.printStackTrace();
        progressDialog
                .setTitleText("ehr:" + getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }


    @OnClick({R.id.textView_login_back, R.id.textView_login_register, R.id
            .textView_login_login, R.id.textView_login_phoneLogin, R.id.imageView_login_QQ, R.id.imageView_login_WX})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids not listed fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.textView_login_back:
                finish();
                break;
            case R.id.textView_login_register:
                startActivity(new Intent(this.getApplicationContext(), RegisterActivity.class));
                break;
            case R.id.textView_login_login:
                login();
                break;
            case R.id.textView_login_phoneLogin:
                // Request code 1 is what onActivityResult checks before closing this screen after
                // a phone login.
                startActivityForResult(new Intent(this.getApplicationContext(), VerifyCodeLoginActivity.class), 1);
                break;
            case R.id.imageView_login_QQ:
                loginWithSocial(SHARE_MEDIA.QQ);
                break;
            case R.id.imageView_login_WX:
                loginWithSocial(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then asks UMShareAPI for the platform's user info; the results come
     * back through the listener below.
     */
    private void loginWithSocial(SHARE_MEDIA platform) {
        //授权弹出alert
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        progressDialog.show();
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e("VACK", "onAuthStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only QQ and WeChat reach this method, so WeChat maps to "1" and QQ to "2".
                String snsType = (platform == SHARE_MEDIA.WEIXIN ? "1" : "2");
                String snsId = data.get("uid");
                String nickname = data.get("name");
                // Any gender value other than the exact literal "男", including a different
                // spelling, becomes "0".
                String sex = data.get("gender").equals("男") ? "1" : "0";
                String headimgurl = data.get("iconurl");
                String province = data.get("province");
                String city = data.get("city");
                // Replaces any map from an earlier attempt, so a later bind always uses the most
                // recent authorization.
                snsUserInfo = new HashMap<>();
                snsUserInfo.put("snsType", snsType);
                snsUserInfo.put("snsId", snsId);
                snsUserInfo.put("nickName", nickname);
                snsUserInfo.put("sex", sex);
                snsUserInfo.put("headimgurl", headimgurl);
                snsUserInfo.put("province", province);
                snsUserInfo.put("city", city);
                loginWithSns(snsType, snsId);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                // The action code is shown in the dialog body so the failing step can be
                // identified.
                progressDialog
                        .setTitleText(getString(R.string.login_authorization_fail))
                        .setContentText("code: " + action)
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                // Authorization is cleared on error and on cancel, so the next tap starts a fresh
                // authorization.
                revokeSocialAuthorizations();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                progressDialog
                        .setTitleText(getString(R.string.login_authorization_cancel))
                        .setContentText("code: " + action)
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                revokeSocialAuthorizations();
            }
        });
    }

    /**
     * Also re-entered from handleBindResponse once binding succeeds.
     */
    private void loginWithSns(String snsType, String snsId) {
        //登录流程
        RxApiClient.getInstance().snsLogin(snsType, snsId,
                response -> handleSnsLogin(snsType, snsId, response),
                throwable -> onSnsLoginError(throwable));
    }

    void handleSnsLogin(String snsType, String snsId, Response response) {
        // The social identity is passed as the account in the form "snsType:snsId", for example
        // "1:abc" for WeChat uid abc, with an empty password.
        String result = ((GHRApplication) getApplication()).handleLoginResponse(snsType + ":" + snsId, "", response);
        if (result.contains("ghr_sign:")) {
            //请求ehr登录
            String ehrAccount = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_account");
            String ehrUrl = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_url");
            //具有ehr信息直接登录ehr
            if (!ehrAccount.isEmpty() && !ehrUrl.isEmpty()) {
                loginEhr(ehrUrl, ehrAccount, result.replace("ghr_sign:", ""));
            } else {
                progressDialog
                        .setTitleText(getString(R.string.login_login_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                textViewLoginLogin.postDelayed(() -> dismissAndFinishSns(), 1000);
            }
        } else if (result.equals("-1")) {
            //未绑定ghr
            //弹出绑定窗口
            progressDialog.dismiss();
            showSnsBindDialog();
        } else {
            progressDialog.setTitleText(result).changeAlertType(SweetAlertDialog.WARNING_TYPE);
            // On any other result the authorization is revoked, so a retry asks the platform
            // again.
            revokeSocialAuthorizations();
        }
    }

    final void dismissAndFinishSns() {
        progressDialog.dismissWithAnimation();
        finish();
    }

    /**
     * 某一登录方式的请求失败
     */
    final void onSnsLoginError(Throwable t) {
        progressDialog
                .setTitleText("ghr:" + getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        revokeSocialAuthorizations();
    }

    /**
     * Wires the bind dialog's three actions: requesting a code, confirming a bind, and cancelling,
     * which revokes the social authorization.
     */
    private void showSnsBindDialog() {
        snsBindDialog = new SnsBindAccountDialog(LoginActivity.this);
        snsBindDialog.setOnSnsBindListener(new SnsBindAccountDialog
                .OnSnsBindListener() {
            @Override
            public void onGetVerifyCode(String phoneNum) {
                sendVerifyCode(phoneNum);
            }


            @Override
            public void onBindConfirm(String phoneNum, String verifyCode) {
                //绑定手机号
                bindSnsAccount(phoneNum, verifyCode);
            }


            @Override
            public void onCancel() {
                revokeSocialAuthorizations();
            }
        });
        snsBindDialog.show();
    }

    private void sendVerifyCode(String phoneNum) {
        Toast.makeText(LoginActivity.this.getApplicationContext(), R.string
                .login_getting_verify_code, Toast
                .LENGTH_SHORT).show();
        //请求验证码发送
        RxApiClient.getInstance().getAuthVerifyCode(phoneNum,
                response -> handleVerifyCodeResponse(response),
                throwable -> onVerifyCodeError(throwable));
    }

    void handleVerifyCodeResponse(Response response) {
        // Keeps only the text before the first ";" and strips the session-name prefix, so
        // "JSESSIONID=abc; Path=/" yields "abc".
        String cookie = response.headers().get("Set-Cookie");
        sessionCookie = cookie.substring(0, cookie.indexOf(";")).replace("yoursessionname=", "").replace("JSESSIONID=",
                "");
        try {
            // The body is treated as a JSON string. "code" is required, and "error" may be absent,
            // giving an empty string.
            JSONObject jsonResponse = new JSONObject((String) response.body());
            String code = jsonResponse.getString("code");
            String error = jsonResponse.optString("error");
            if (code.equals("1")) {
                Toast.makeText(LoginActivity.this.getApplicationContext(), (TextUtils.isEmpty(error) ?
                        getString(R.string.tip_verifyCode_sended) : error),
                        Toast.LENGTH_SHORT).show();
                // The resend countdown starts only when the server reports success; after a
                // failure the user can ask again at once.
                snsBindDialog.startCountdown();
            } else {
                Toast.makeText(LoginActivity.this.getApplicationContext(), (error
                        .isEmpty() ? getString(R.string.tip_getVerifyCode_fail) : error), Toast
                        .LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void onVerifyCodeError(Throwable t) {
        t.printStackTrace();
        Toast.makeText(LoginActivity.this.getApplicationContext(), R.string.tip_getVerifyCode_fail, Toast
                .LENGTH_SHORT).show();
    }

    private void bindSnsAccount(String phoneNum, String verifyCode) {
        // Null when no social authorization has completed in this activity, so there is no
        // identity to bind the phone to.
        if (snsUserInfo == null) {
            Toast.makeText(LoginActivity.this.getApplicationContext(), R.string.login_get_info_fail, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        snsUserInfo.put("mobile", phoneNum);
        snsUserInfo.put("verify_code", verifyCode);
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        progressDialog.show();
        //请求绑定
        GsonApiClient.getInstance().bindSnsMobile(sessionCookie, snsUserInfo,
                res -> handleBindResponse(res),
                throwable -> onBindError(throwable));
    }

    void handleBindResponse(Bean_SNSBindRes response) {
        // On success both dialogs close and the sns login is repeated with the stored type and id,
        // which now follows the bound path instead of returning "-1".
        if (response.getSuccess() == 1) {
            progressDialog.dismiss();
            snsBindDialog.dismiss();
            //绑定ok后重新查询
            loginWithSns(snsUserInfo.get("snsType"), snsUserInfo.get("snsId"));
        } else {
            revokeSocialAuthorizations();
            progressDialog.setTitleText(response.getMsg()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    void onBindError(Throwable t) {
        t.printStackTrace();
        progressDialog
                .setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
        revokeSocialAuthorizations();
    }

    /**
     * Removes authorization for each platform that is currently authorized; the removal is
     * asynchronous and its result is ignored.
     */
    private void revokeSocialAuthorizations() {
        if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN))
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.QQ))
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can deliver the social authorization result started in
        // loginWithSocial.
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 1 whose result equals
        // VerifyCodeLogin2Activity.RESULT_LOGGED_IN; any other result leaves it open.
        if (requestCode == 1 && resultCode == VerifyCodeLogin2Activity.RESULT_LOGGED_IN)
            finish();
    }
}
