/*
 * Full-screen launch screen that, a second after creation, decides where the user goes next. It
 * asks the server for the latest version and offers a download if that version is newer; when
 * there is no newer version, or on cancel or failure, it validates the stored session. A missing
 * user id goes straight to the home page. An expired session triggers a re-login with stored
 * values, which on success may also restore the EHR login before the home page opens. Every path
 * except the download choice ends by starting HomePageActivity and finishing.
 */
package cn.ixmetix.ghr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.api.CommonUtils;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.api.RxApiClient;
import cn.ixmetix.ghr.bean.Bean_CheckSession;
import cn.ixmetix.ghr.bean.Bean_CheckVersion;
import cn.ixmetix.ghr.bean.Bean_EHRLoginRes;
import cn.ixmetix.ghr.homepage.HomePageActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Response;

/**
 * 项目的主Activity
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.bigIcon)
    ImageView bigIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.app_subtitle)
    TextView appSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Posting through the view runs the check 1000 ms later on the main thread, after the
        // layout is set, so the splash content shows first.
        bigIcon.postDelayed(this::startVersionCheck, 1000);
    }

    final void startVersionCheck() {
        checkVersion(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause, so the analytics
        // page duration covers only the time in the foreground.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.bigIcon, R.id.app_name, R.id.app_subtitle})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Starts the chat login only when the client is not already connected, using the stored
     * im_user and im_pass values. The login is asynchronous and its result is only logged, so the
     * home page opens and this activity finishes without waiting for it.
     */
    private void enterHomePage() {
        //登录环信
        if (!EMClient.getInstance().isConnected()) {
            String imUser = ((GHRApplication) getApplicationContext()).getUserInfo("im_user");

            String imPassword = ((GHRApplication) getApplicationContext()).getUserInfo("im_pass");

            EMClient.getInstance().login(imUser, imPassword, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    Log.e("VACK", "EMClient login success");
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    Log.e("VACK", "EMClient login fail: " + s);
                }
            });
        }
        startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
        finish();
    }

    /**
     * APP版本检查
     */
    private void checkVersion(Context context) {
        GsonApiClient.getInstance().checkVersion(context, this::handleVersionCheck, this::onVersionCheckError);
    }

    private void handleVersionCheck(Bean_CheckVersion checkResult) {
        // Only a strictly higher server version code shows the dialog. An equal or lower code goes
        // straight to session checking; for example, server 5 against installed 5.
        if (checkResult.getVersion_code() > CommonUtils.getVersionCode(this)) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            // Confirm opens the download link but leaves the dialog up and does not continue
            // startup; only cancel goes on to the session check.
            sweetAlertDialog.setTitleText(getString(R.string.app_newVersion))
                    .setContentText(checkResult.getVersion_name() + ":\n" + checkResult.getReadme())
                    .setConfirmText(getString(R.string.app_download))
                    .setConfirmClickListener(sDialog -> openDownloadPage(checkResult, sDialog))
                    .setCancelText(getString(R.string.app_cancel))
                    .setCancelClickListener(this::onUpgradeCancel);
            sweetAlertDialog.show();
        } else {
            checkSession();
        }
    }

    /**
     * 打开下载页面
     */
    private void openDownloadPage(Bean_CheckVersion checkResult, SweetAlertDialog sDialog) {
        Uri uri = Uri.parse(checkResult.getDownload_path());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void onUpgradeCancel(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        checkSession();
    }

    /**
     * A failed version check is not shown to the user; startup continues with the session check as
     * if no update existed.
     */
    final void onVersionCheckError(Throwable throwable) {
        checkSession();
    }

    /**
     * session验证
     */
    private void checkSession() {
        // An empty or absent user_id means no one is logged in, so the home page opens without
        // contacting the server; otherwise the stored session_name is sent for validation.
        String sessionName = ((GHRApplication) getApplicationContext()).getUserInfo("session_name");
        if (TextUtils.isEmpty(((GHRApplication) getApplicationContext()).getUserInfo("user_id"))) {
            startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
            finish();
        } else {
            GsonApiClient.getInstance().checkSession(sessionName, this::handleSessionResult, this::onSessionCheckError);
        }
    }

    private void handleSessionResult(Bean_CheckSession checkSessionResult) {
        Log.e("VACK", checkSessionResult.getTimeout());
        // An expired session leads to a silent re-login; a live session goes directly home.
        if (checkSessionResult.isTimeout()) {
            autoLogin();
        } else {
            enterHomePage();
        }
    }

    /**
     * The home page still opens when the session request fails, with a toast saying the check
     * failed.
     */
    final void onSessionCheckError(Throwable throwable) {
        enterHomePage();
        Toast.makeText(getApplicationContext(), getString(R.string.check_session_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        String userAccount = ((GHRApplication) getApplicationContext()).getUserInfo("user_account");
        // The login uses the stored user_account plus the value under key fgsdklfm. When that
        // value is empty, the user_info preferences are cleared and the user is sent home without
        // a login request.
        String userPwd = ((GHRApplication) getApplicationContext()).getUserInfo("fgsdklfm");
        if (TextUtils.isEmpty(userPwd)) {
            Toast.makeText(getApplicationContext(), getString(R.string.verifyCodeLogin_timeout), Toast.LENGTH_SHORT).show();
            getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().apply();
            enterHomePage();
        } else {
            // The callback passes on the exact account and value used, together with the raw
            // response, so the application can process them with the login result.
            RxApiClient.getInstance().login(userAccount, userPwd, response -> {
                handleLoginResponse(userAccount, userPwd, response);
            }, this::onRefreshError);
        }
    }

    private void handleLoginResponse(String userAccount, String userPwd, Response response) {
        String result = ((GHRApplication) getApplicationContext()).handleLoginResponse(userAccount, userPwd, response);
        // The application returns either a message to show or a string containing the marker
        // ghr_sign:. The marker is removed and the rest becomes the sign for EHR login; for
        // example, ghr_sign:abc yields abc.
        if (!result.contains("ghr_sign:")) {
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        } else {
            //恢复EHR账号登录
            String staffId = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_account");
            String url = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_url");
            // EHR login is restored only when both ehr_account and ehr_url are stored and
            // non-empty. It runs asynchronously, and the home page opens whatever its outcome.
            if (!staffId.isEmpty() && !url.isEmpty()) {
                submitEhrLogin(url, staffId, result.replace("ghr_sign:", ""));
            }
        }
        enterHomePage();
    }

    /**
     * A failed re-login request is printed and shown as a toast, and the home page still opens.
     */
    final void onRefreshError(Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(getApplicationContext(), getString(R.string.refresh_fail), Toast.LENGTH_SHORT).show();
        enterHomePage();
    }

    /**
     * 提交EHR登录信息
     */
    private void submitEhrLogin(String url, String account, String sign) {
        String ghrAccount = ((GHRApplication) getApplicationContext()).getUserInfo("user_account");
        // A client is built for the stored EHR base url. The same instance goes to the response
        // handler so that it can save the login info.
        GhrApi ehrApi = new GhrApi(url);
        ehrApi.ehrLogin(ghrAccount, account, sign, response -> {
            onEhrLoginResponse(ehrApi, response);
        }, this::onLoginError);
    }

    private void onEhrLoginResponse(GhrApi ehrApi, Response response) {
        Bean_EHRLoginRes ehrLoginRes = (Bean_EHRLoginRes) response.body();
        // Only code 1 counts as success; other codes are ignored, and request errors are only
        // printed.
        if (ehrLoginRes.getCode() == 1) {
            ehrApi.saveLoginInfo(this, response);
        }
    }

    private void onLoginError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
