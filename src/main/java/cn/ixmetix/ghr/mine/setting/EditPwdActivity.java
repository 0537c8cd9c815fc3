/*
 * Lets a signed-in user change their password. onCreate inflates the layout and binds five views.
 * onClick closes the screen on the back icon and calls submitPassword on the commit view.
 * submitPassword validates the input, reads the session name from the application object and calls
 * GsonApiClient.editPassword with PwdResultCallback and PwdErrorCallback. Those callbacks route
 * the outcome back into handleResult or handleError.
 */
package cn.ixmetix.ghr.mine.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.bean.Bean_EditPwdRes;

public class EditPwdActivity extends AppCompatActivity {

    @BindView(R.id.imageView_editPwd_back)
    ImageView imageViewEditPwdBack;
    @BindView(R.id.editText_editPwd_commit)
    TextView editTextEditPwdCommit;
    @BindView(R.id.editText_editPwd_oldPwd)
    EditText editTextEditPwdOldPwd;
    @BindView(R.id.editText_editPwd_newPwd)
    EditText editTextEditPwdNewPwd;
    @BindView(R.id.editText_editPwd_confirmPwd)
    EditText editTextEditPwdConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        // Must follow setContentView, since the bound ids are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Checks run in order, and the first failure shows one toast and returns; an old password of
     * five characters is reported even if the new one is also too short.
     */
    private void submitPassword() {
        String oldPwd = editTextEditPwdOldPwd.getText().toString();
        String newPwd = editTextEditPwdNewPwd.getText().toString();
        String confirmPwd = editTextEditPwdConfirmPwd.getText().toString();

        // Only length is checked: six characters pass and five fail, and empty input has length 0
        // and fails.
        if (oldPwd.length() < 6) {
            Toast.makeText(getApplicationContext(),getString(R.string.tip_oldPwd_less),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPwd.length() < 6) {
            Toast.makeText(getApplicationContext(),getString(R.string.tip_newPwd_less),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Exact string comparison, so a trailing space in either field counts as a mismatch.
        if (!confirmPwd.equals(newPwd)) {
            Toast.makeText(getApplicationContext(),getString(R.string.tip_editPwd_mismatch),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        GHRApplication application = (GHRApplication) getApplicationContext();
        String sessionName = application.getUserInfo("session_name");
        // A null or empty session name stops the request before any network call.
        if (TextUtils.isEmpty(sessionName)) {
            Toast.makeText(getApplicationContext(),getString(R.string.check_session_fail),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the old and new passwords go out, not the confirmation; the outcome arrives later
        // through the two callbacks.
        GsonApiClient.getInstance().editPassword(sessionName, oldPwd, newPwd,
                PwdResultCallback.create(this), PwdErrorCallback.create(this));
    }

    @OnClick({R.id.imageView_editPwd_back, R.id.editText_editPwd_commit, R.id.editText_editPwd_oldPwd,
            R.id.editText_editPwd_newPwd, R.id.editText_editPwd_confirmPwd})
    public void onClick(View view) {
        // Only the back and commit ids act; clicks on the three password fields match no case and
        // do nothing.
        switch (view.getId()) {
            case R.id.imageView_editPwd_back:
                finish();
                break;
            case R.id.editText_editPwd_commit:
                submitPassword();
                break;
        }
    }

    /**
     * A true getRes shows a success toast and closes the screen; otherwise the response's error
     * text is shown and the screen stays open for another try.
     */
    void handleResult(Bean_EditPwdRes bean_editPwdRes) {
        if (bean_editPwdRes.getRes()) {
            Toast.makeText(getApplicationContext(),getString(R.string.edit_success),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(getApplicationContext(),bean_editPwdRes.getError(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    void handleError(Throwable t) {
        // Concatenating with an empty string turns a null message into the text null for the log
        // call.
        Log.e("VACK", "" + t.getMessage());
        Toast.makeText(getApplicationContext(),getString(R.string.net_work_fail),
                Toast.LENGTH_SHORT).show();
    }
}
