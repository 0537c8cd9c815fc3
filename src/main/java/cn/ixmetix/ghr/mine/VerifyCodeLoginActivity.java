/*
 * Runs the first step of logging in with an SMS code: it checks that an account exists for the
 * entered phone number and then requests a code for it. The next button calls submitPhone, whose
 * callbacks lead to handleExistsResponse or handleExistsError. A found account leads to
 * sendVerifyCode, whose callbacks reach handleSendCodeResponse or handleSendCodeError. One
 * progress dialog is carried through both requests and becomes a warning on failure. On success
 * the session and phone are passed to VerifyCodeLogin2Activity, and its logged-in result is passed
 * back up.
 */
package cn.ixmetix.ghr.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 验证码登录
 */
public class VerifyCodeLoginActivity extends AppCompatActivity {

    @BindView(R.id.textView_verifyCodeLogin_back)
    TextView textViewVerifyCodeLoginBack;
    @BindView(R.id.editText_verifyCodeLogin_country)
    EditText editTextVerifyCodeLoginCountry;
    @BindView(R.id.editText_verifyCodeLogin_phone)
    EditText editTextVerifyCodeLoginPhone;
    @BindView(R.id.textView_verifyCodeLogin_next)
    TextView textViewVerifyCodeLoginNext;
    @BindView(R.id.activity_verify_code_login)
    LinearLayout activityVerifyCodeLogin;
    @BindView(R.id.textView_verifyCodeLogin_error)
    TextView textView_verifyCodeLogin_error;

    /**
     * onActivityResult matches this code to recognise results from VerifyCodeLogin2Activity.
     */
    private static final int REQUEST_CODE = 1; //登录结束标记


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_login);
        ButterKnife.bind(this);
        // This call has to follow ButterKnife.bind, because the watcher attaches to a bound field.
        setupPhoneWatcher();
    }

    private void setupPhoneWatcher() {
        editTextVerifyCodeLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when the number has at least 11 characters. For example, 10
                // digits keep it disabled. The content is not checked further here.
                textViewVerifyCodeLoginNext.setEnabled(s.length() >= 11);
            }
        });
    }

    private void submitPhone() {
        Log.e("VACK", "doSubmit");

        // The phone number is read once and carried through both callbacks, so edits made while
        // the requests run do not change what is sent.
        String phone = editTextVerifyCodeLoginPhone.getText().toString();
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.network_loading));
        dialog.show();
        RxApiClient.getInstance()
                .checkAccountExists(phone, VerifyCodeLoginExistsCallback.create(this, phone, dialog),
                        VerifyCodeExistsErrorAction.create(this, dialog));
    }

    void handleExistsResponse(String phone, SweetAlertDialog dialog, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If the body is not JSON or has no numeric exists, the catch below only prints the
            // trace and leaves the dialog as it is.
            int exists = jsonObject.getInt("exists");
            // Any value other than 1 counts as no account. For example, exists 0 shows the error
            // text and disables Next.
            textView_verifyCodeLogin_error.setText(exists == 1 ? "" : getString(R.string.non_exists_phone));
            textViewVerifyCodeLoginNext.setEnabled(exists == 1);
            if (exists == 1) {
                // The same progress dialog stays open while the code is requested.
                sendVerifyCode(phone, dialog);
            } else {
                dialog.setTitleText(getString(R.string.non_exists_phone))
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void handleExistsError(SweetAlertDialog dialog, Throwable throwable) {
        dialog.setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    private void sendVerifyCode(String phone, SweetAlertDialog dialog) {
        RxApiClient.getInstance()
                .getAuthVerifyCode(phone, VerifyCodeSendResponseAction.create(this, dialog, phone),
                        VerifyCodeSendErrorAction.create(this, dialog));
    }

    void handleSendCodeResponse(
            SweetAlertDialog dialog, String phone, Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                // The session is taken from the Set-Cookie header as the text before the first ';'
                // with the name prefix removed. For example, "JSESSIONID=abc; Path=/" gives "abc".
                String session = response.headers().get("Set-Cookie");
                session = session.substring(0, session.indexOf(";"))
                        .replace("yoursessionname=", "")
                        .replace("JSESSIONID=", "");
                dialog.dismissWithAnimation();
                Intent i = new Intent(getApplicationContext(), VerifyCodeLogin2Activity.class);
                i.putExtra("session", session);
                i.putExtra("phoneNum", phone);
                // Starting for a result sends the second step's outcome to onActivityResult under
                // REQUEST_CODE.
                startActivityForResult(i, REQUEST_CODE);
            } else {
                dialog.setTitleText(getString(R.string.tip_getVerifyCode_fail))
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void handleSendCodeError(SweetAlertDialog dialog, Throwable throwable) {
        Log.e("VACK", "" + throwable.getMessage());
        dialog.setTitleText(getString(R.string.net_work_fail))
                .changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * RESULT_LOGGED_IN from the second step closes this screen too; any other result leaves the user
     * here to retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                switch (resultCode) {
                    case VerifyCodeLogin2Activity.RESULT_LOGGED_IN:
                        setResult(VerifyCodeLogin2Activity.RESULT_LOGGED_IN);
                        finish();
                        break;
                }

                break;
        }
    }

    @OnClick({R.id.textView_verifyCodeLogin_back, R.id.editText_verifyCodeLogin_country,
            R.id.textView_verifyCodeLogin_next})
    public void onClick(View view) {
        // The country view is bound to this handler but has no case here, so tapping it does
        // nothing.
        switch (view.getId()) {

            case R.id.textView_verifyCodeLogin_back:
                finish();
                break;
            case R.id.textView_verifyCodeLogin_next:
                submitPhone();
                break;
        }
    }

}
