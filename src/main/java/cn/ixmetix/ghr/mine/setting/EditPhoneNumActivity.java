/*
 * Lets a signed-in user change the phone number tied to the account. Leaving the phone field
 * triggers a server check that blocks commit and code requests for a number already in use. The
 * get-code button asks the server for a verification code and, once one is sent, starts a
 * 60-second countdown on a background thread that updates the button through the UI thread. Commit
 * checks the session and minimum field lengths, then sends the hashed password, the number and the
 * code; success stores the new number and closes the screen. Network replies arrive through small
 * callback objects that call back into this activity.
 */
package cn.ixmetix.ghr.mine.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_EditPhoneNum;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 *
 * 功能：设置-账户与安全-修改手机号码 的Activity
 *
 */

public class EditPhoneNumActivity extends AppCompatActivity {

    @BindView(R.id.imageView_editPhoneNum_back)
    ImageView imageViewEditPhoneNumBack;
    @BindView(R.id.textView_editPhoneNum_commit)
    TextView textViewEditPhoneNumCommit;
    @BindView(R.id.editText_editPhoneNum_phoneNum)
    EditText editTextEditPhoneNumPhoneNum;
    @BindView(R.id.editText_editPhoneNum_pwd)
    EditText editTextEditPhoneNumPwd;
    @BindView(R.id.editText_editPhoneNum_verifyCode)
    EditText editTextEditPhoneNumVerifyCode;
    @BindView(R.id.textView_editPhoneNum_getVerifyCode)
    TextView textViewEditPhoneNumGetVerifyCode;
    @BindView(R.id.textView_editPhoneNum_error)
    TextView textViewEditPhoneNumError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_num);
        ButterKnife.bind(this);
        // The focus listener needs the bound EditText, so it is installed only after
        // ButterKnife.bind.
        setupFocusListener();
    }

    private void setupFocusListener() {
        editTextEditPhoneNumPhoneNum.setOnFocusChangeListener(FocusChangeListener.create(this));
    }

    @OnClick({R.id.imageView_editPhoneNum_back,
              R.id.textView_editPhoneNum_commit,
              R.id.textView_editPhoneNum_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_editPhoneNum_back:
                finish();
                break;
            case R.id.textView_editPhoneNum_commit:
                submitEdit();
                break;
            case R.id.textView_editPhoneNum_getVerifyCode:
                requestVerifyCode(editTextEditPhoneNumPhoneNum.getText().toString());
                break;
        }
    }

    /**
     * Only losing focus triggers the check, so the number is validated once the user moves on; the
     * reply or failure comes back through callback objects built around this activity.
     */
    void onFocusChanged(View view, boolean focus) {
        if (!focus) {
            RxApiClient.getInstance()
                    .checkAccountExists(editTextEditPhoneNumPhoneNum.getText().toString(),
                            PhoneCheckResultCallback.create(this),
                            PhoneCheckErrorCallback.create(this));
        }
    }

    void handlePhoneCheckResult(String res) {
        try {
            JSONObject json = new JSONObject(res);
            // Only an exists value of exactly 1 counts as taken: the error text is then shown and
            // both commit and get-code are disabled, while any other value clears the error and
            // re-enables them. A reply without an integer exists key throws, is only logged, and
            // leaves the UI unchanged.
            boolean exists = (json.getInt("exists") == 1);
            textViewEditPhoneNumError.setText(exists ? getString(R.string.existed_phone) : "");
            textViewEditPhoneNumCommit.setEnabled(!exists);
            textViewEditPhoneNumGetVerifyCode.setEnabled(!exists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void showNetworkError(Throwable throwable) {
        Log.e("VACK", "" + throwable.getMessage());
        Toast.makeText(getApplicationContext(),
                getString(R.string.net_work_fail),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求验证码
     * @param phoneNumber 手机号
     */
    private void requestVerifyCode(String phoneNumber) {
        GHRApplication ghrApplication = (GHRApplication) getApplicationContext();
        // The session name is passed on even when null, unlike in submitEdit, which refuses to
        // continue without it.
        String session_name = ghrApplication.getUserInfo("session_name");
        RxApiClient.getInstance().getMobileChangeVerifyCode(session_name,
                phoneNumber,
                VerifyCodeResponseCallback.create(this),
                VerifyCodeErrorCallback.create(this));
    }

    void handleVerifyCodeResponse(Response response) {
        // The raw body is cast to String and parsed as JSON. Code "1" shows the sent tip and
        // starts the countdown, any other code only shows the failure tip, and a body without a
        // code key is only logged.
        Log.e("VACK", (String) response.body());
        try {
            JSONObject json = new JSONObject((String) response.body());
            String retCode = json.getString("code");
            Toast.makeText(getApplicationContext(),
                    getString(retCode.equals("1") ? R.string.tip_verifyCode_sended
                            : R.string.tip_getVerifyCode_fail),
                    Toast.LENGTH_SHORT).show();
            if (retCode.equals("1")) {
                startCountdown();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void handleRequestError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(getApplicationContext(),
                getString(R.string.net_work_fail),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交表单
     */
    private void submitEdit() {
        GHRApplication ghrApplication = (GHRApplication) getApplicationContext();
        String session_name = ghrApplication.getUserInfo("session_name");
        // Without a session name nothing is submitted, and the user is told to request a
        // verification code first.
        if (session_name == null) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tip_verifyCode_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNumber = editTextEditPhoneNumPhoneNum.getText().toString();
        String inputPwd = editTextEditPhoneNumPwd.getText().toString();
        String verifyCode = editTextEditPhoneNumVerifyCode.getText().toString();

        // Checks run in order and only the first failure is reported. The phone needs at least 10
        // characters, the password 6 and the code 4, so a 10-digit number, a 5-character password
        // and a 4-digit code stops at the password tip.
        if (phoneNumber.length() < 10) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tip_phone_less),
                    Toast.LENGTH_SHORT).show();
        } else if (inputPwd.length() < 6) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tip_pwd_less),
                    Toast.LENGTH_SHORT).show();
        } else if (verifyCode.length() < 4) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tip_verifyCode_less),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only the MD5 hash of the password is sent, and the phone number is also handed to
            // the result callback so the success path can store it.
            GsonApiClient.getInstance()
                    .editPhoneNumber(session_name,
                            CommonUtils.md5(inputPwd),
                            phoneNumber,
                            verifyCode,
                            PhoneNumResultCallback.create(this, phoneNumber),
                            PhoneNumErrorCallback.create(this));
        }
    }

    void handleEditResult(String phoneNumber, Bean_EditPhoneNum bean_editPhoneNum) {
        if (bean_editPhoneNum.getRes()) {
            Toast.makeText(getApplicationContext(), getString(R.string.edit_success), Toast.LENGTH_SHORT)
                    .show();
            // On success the new number replaces user_account in the user_info preferences before
            // the screen closes.
            getSharedPreferences("user_info",MODE_PRIVATE)
                    .edit()
                    .putString("user_account", phoneNumber)
                    .apply();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), bean_editPhoneNum.getError(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    void logNetworkError(Throwable throwable) {
        Log.e("VACK", "" + throwable.getMessage());
        Toast.makeText(getApplicationContext(),
                getString(R.string.net_work_fail),
                Toast.LENGTH_SHORT).show();
    }

    private void startCountdown() {
        // The countdown sleeps between ticks, so it runs on its own thread to keep the UI thread
        // free.
        new Thread(CountdownRunnable.create(this)).start();
    }

    final void runCountdown() {
        // Counts from 60 down to 1, posting each value one second after the previous one, so the
        // button shows 60s after the first second and 1s after the sixtieth. An interrupt skips
        // only that second's wait and update.
        for (int secondsLeft = 60; secondsLeft > 0; secondsLeft--) {
            try {
                Thread.sleep(1000);
                // post hands each update to the UI thread, because views may only be changed
                // there.
                textViewEditPhoneNumGetVerifyCode.post(ProgressRunnable.create(this, secondsLeft));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After the loop the button gets its original label back and is enabled again.
        textViewEditPhoneNumGetVerifyCode.post(ResetRunnable.create(this));
    }

    void showCountdown(int progress) {
        textViewEditPhoneNumGetVerifyCode.setText(progress + "s");
        // Disabling on every tick keeps the button off for the whole countdown, even if the phone
        // check re-enables it in the meantime.
        textViewEditPhoneNumGetVerifyCode.setEnabled(false);
    }

    final void resetVerifyButton() {
        textViewEditPhoneNumGetVerifyCode.setText(getString(R.string.register_get_verify_code));
        textViewEditPhoneNumGetVerifyCode.setEnabled(true);
    }
}
