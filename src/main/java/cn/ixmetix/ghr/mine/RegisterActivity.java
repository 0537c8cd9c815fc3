/*
 * Runs the phone registration screen. Once the phone field holds 11 or more characters, an account
 * check runs and disables the get-code button for a taken number. Pressing get code requests an
 * SMS code; its response supplies the session id and starts a 60 second countdown on a background
 * thread. attemptRegister needs that session id, checks minimum lengths, and posts the
 * registration with an MD5 of the password. A successful registration opens LoginActivity with the
 * phone number and finishes this screen.
 */
package cn.ixmetix.ghr.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.RxApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {
    @BindView(R.id.textView_register_login)
    TextView textViewRegisterLogin;
    @BindView(R.id.editText_register_phone)
    EditText editTextRegisterPhone;
    @BindView(R.id.editText_register_pwd)
    EditText editTextRegisterPwd;
    @BindView(R.id.editText_register_verifyCode)
    EditText editTextRegisterVerifyCode;
    @BindView(R.id.textView_register_getCode)
    TextView textViewRegisterGetCode;
    @BindView(R.id.textView_register_register)
    TextView textViewRegisterRegister;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    @BindView(R.id.textView_register_error)
    TextView textViewRegisterError;
    @BindView(R.id.textView_register_toLogin)
    TextView textViewRegisterToLogin;
    /**
     * Stays null until a code response has been parsed; attemptRegister refuses to submit while it
     * is null, so a code must be requested before registering.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The watcher is attached after bind because it needs editTextRegisterPhone to be set.
        addPhoneWatcher();
    }

    private void sendVerifyCode(String phoneNum) {
        RxApiClient.getInstance().getRegVerifyCode(phoneNum, this::onVerifyCodeSent, this::onSendCodeFailure);
    }

    void onVerifyCodeSent(Response<String> response) {
        try {
            String result = response.body();
            // The session id from the cookie is needed for the register request
            String session = response.headers().get("Set-Cookie").replace("JSESSIONID=", "");
            // For example, a header of "JSESSIONID=abc123; Path=/" becomes "abc123; Path=/" after
            // the replace and then "abc123" after cutting at the first semicolon.
            sessionId = session.substring(0, session.indexOf(";"));
            JSONObject resJson = new JSONObject(result);
            // optString gives an empty string when "error" is absent, and only then does the toast
            // show the code-sent tip instead.
            String errorString = resJson.optString("error");
            Toast.makeText(getApplicationContext(), TextUtils.isEmpty(errorString) ? getString(R.string.tip_verifyCode_sended) : errorString, Toast.LENGTH_SHORT).show();
            // The countdown runs off the main thread because it sleeps; each UI change is posted
            // back through the button view.
            new Thread(this::updateCountdown).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Runs on a background thread: a 60 second countdown before a new code can be requested
    final void updateCountdown() {
        // i runs from 60 down to 1 with a one second sleep before each post. The button first
        // shows "60s" a second after the code was sent and is reset after about 60 seconds.
        for (int i = 60; i > 0; i--) {
            try {
                Thread.sleep(1000);
                final int seconds = i;
                textViewRegisterGetCode.post(() -> showCountdown(seconds));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The reset is posted through the same view as the ticks, so it runs on the UI thread
        // after the last countdown update.
        textViewRegisterGetCode.post(this::resetGetCodeButton);
    }

    void showCountdown(int seconds) {
        textViewRegisterGetCode.setText(seconds + "s");
        // The button is disabled on every tick, so it stays unusable for the whole countdown even
        // if the phone check re-enabled it meanwhile.
        textViewRegisterGetCode.setEnabled(false);
    }

    final void resetGetCodeButton() {
        textViewRegisterGetCode.setText(getString(R.string.register_get_verify_code));
        textViewRegisterGetCode.setEnabled(true);
    }

    void onSendCodeFailure(Throwable t) {
        t.printStackTrace();
        Toast.makeText(getApplicationContext(), getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in order and only the first failure is toasted. For example, an 11 character
     * phone, a 6 character password and a 3 character code stop at the code check. Returns true
     * only when the request was sent.
     */
    private boolean attemptRegister() {
        boolean proceed;
        String phone = editTextRegisterPhone.getText().toString().trim();
        String pwd = editTextRegisterPwd.getText().toString().trim();
        String verifyCode = editTextRegisterVerifyCode.getText().toString().trim();
        // Lengths are measured after trim, so surrounding spaces don't count. Only minimum lengths
        // are checked.
        if (phone.length() < 11) {
            proceed = false;
            Toast.makeText(getApplicationContext(), getString(R.string.tip_phone_less), Toast.LENGTH_SHORT).show();
        } else if (pwd.length() < 6) {
            proceed = false;
            Toast.makeText(getApplicationContext(), getString(R.string.tip_pwd_less), Toast.LENGTH_SHORT).show();
        } else if (verifyCode.length() < 4) {
            proceed = false;
            Toast.makeText(getApplicationContext(), getString(R.string.tip_verifyCode_less), Toast.LENGTH_SHORT).show();
        } else if (sessionId == null) {
            proceed = false;
            Toast.makeText(getApplicationContext(), getString(R.string.tip_verifyCode_first), Toast.LENGTH_SHORT).show();
        } else {
            proceed = true;
            // The password is sent as CommonUtils.md5 of the trimmed text. phone is captured by
            // the lambda so the success handler can pass it on to the login screen.
            RxApiClient.getInstance().register(sessionId, phone, CommonUtils.md5(pwd), verifyCode, result -> onRegisterResponse(phone, result), this::onRegisterFailure);
        }
        return proceed;
    }

    final void onRegisterResponse(String phone, String result) {
        try {
            JSONObject resJson = new JSONObject(result);
            // optInt gives 0 when "code" is absent, which is handled as a failure.
            int resCode = resJson.optInt("code");
            // An empty or missing "error" falls back to the default failure text, which is shown
            // only when the code is not 1.
            String error = TextUtils.isEmpty(resJson.optString("error")) ? "注册失败" : resJson.optString("error");
            Toast.makeText(getApplicationContext(), resCode == 1 ? getString(R.string.tip_register_success) : error, Toast.LENGTH_SHORT).show();
            if (resCode == 1) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.putExtra("phoneNum", phone);
                // FLAG_ACTIVITY_CLEAR_TOP brings back a LoginActivity already in the task and
                // clears the screens above it, rather than stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void onRegisterFailure(Throwable t) {
        t.printStackTrace();
        Toast.makeText(getApplicationContext(), getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
    }

    private void checkPhoneExists(String phoneNumber) {
        RxApiClient.getInstance().checkAccountExists(phoneNumber, this::onPhoneCheckResponse, this::onPhoneCheckFailure);
    }

    void onPhoneCheckResponse(String result) {
        try {
            JSONObject resJson = new JSONObject(result);
            // getInt throws JSONException when "exists" is missing, so such a reply leaves the
            // error text and the button unchanged.
            boolean existed = resJson.getInt("exists") == 1;
            textViewRegisterError.setText(existed ? getString(R.string.existed_phone) : "");
            // The button is disabled for a registered number and enabled again once a later check
            // reports the number as free.
            textViewRegisterGetCode.setEnabled(!existed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void onPhoneCheckFailure(Throwable t) {
        t.printStackTrace();
        Toast.makeText(getApplicationContext(), getString(R.string.net_work_fail), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.textView_register_login, R.id.textView_register_getCode, R.id.textView_register_register, R.id.textView_register_toLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_register_login:
            // Both links open LoginActivity and finish this screen, so pressing back does not
            // return here.
            case R.id.textView_register_toLogin:
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                break;
            case R.id.textView_register_getCode:
                String phoneNum = editTextRegisterPhone.getText().toString();
                sendVerifyCode(phoneNum);
                break;
            case R.id.textView_register_register:
                attemptRegister();
                break;
        }
    }

    private void addPhoneWatcher() {
        editTextRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit once the text is 11 or more characters long, so each
                // further keystroke sends another check.
                if (s.length() >= 11) {
                    checkPhoneExists(s.toString());
                }
            }
        });
    }
}
