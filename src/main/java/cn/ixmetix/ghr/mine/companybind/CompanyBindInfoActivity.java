/*
 * Shows the company and account the user is bound to and lets them remove that binding. onCreate
 * builds the API object from the stored company address and fills the two text views from stored
 * user info. Tapping unbind asks for confirmation; confirming opens a progress dialog and asks the
 * company service to unbind. Only if that succeeds is the user's own server asked; its success
 * clears the stored company keys and closes the screen after two seconds. A failure at either step
 * turns the progress dialog into a warning.
 */
package cn.ixmetix.ghr.mine.companybind;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.api.GsonApiClient;
import cn.ixmetix.ghr.bean.Bean_ehr2ghrUnbind;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

public class CompanyBindInfoActivity extends AppCompatActivity {

    @BindView(R.id.imageView_CBI_back)
    ImageView imageViewCBIBack;
    @BindView(R.id.textView_CBI_unbind)
    TextView textViewCBIUnbind;
    @BindView(R.id.textView_CBI_bindCompany)
    TextView textViewCBIBindCompany;
    @BindView(R.id.textView_CBI_bindAccount)
    TextView textViewCBIBindAccount;
    //ehrAPI接口
    private GhrApi ehrApi;
    //更新对话框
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
        setContentView(R.layout.activity_company_bind_info);
        ButterKnife.bind(this);
        //获取ehrUrl,设置APi
        String ehrUrl = ((GHRApplication) this.getApplicationContext()).getUserInfo("ehr_url");
        // Built once from the stored company address, and used for the unbind request made on this
        // screen.
        ehrApi = new GhrApi(ehrUrl);
        //显示信息
        showBindInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @OnClick({R.id.imageView_CBI_back, R.id.textView_CBI_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_CBI_back:
                finish();
                break;
            // The confirmation dialog is stored in loadingDialog. Confirming closes it and replaces
            // it with the progress dialog made in requestUnbind.
            case R.id.textView_CBI_unbind:
                //先进行询问
                loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.mine_companyBind_unBindWarning))
                        .setConfirmText(getString(R.string.mine_companyBind_unbind))
                        .setCancelText(getString(R.string.app_cancel))
                        .setConfirmClickListener(this::onUnbindConfirmed)//确认监听
                        .setCancelClickListener(CompanyBindInfoActivity::dismissDialog);//取消监听
                loadingDialog.show();
                break;
        }
    }

    /**
     * Cancel only closes the confirmation with animation, and no request is sent.
     */
    static void dismissDialog(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }

    /**
     * The confirmation is closed, because requestUnbind creates its own dialog.
     */
    final void onUnbindConfirmed(SweetAlertDialog sweetAlertDialog) {
        // dismiss closes the dialog at once, without animation, before the progress dialog opens.
        sweetAlertDialog.dismiss();
        //解绑
        requestUnbind();
    }

    //显示绑定的公司和账户信息
    private void showBindInfo() {
        // Each label is joined directly to its stored value, so any separator has to be part of
        // the label string.
        String showCompany = getString(R.string.mine_companyBind_hasBindCompany) + ((GHRApplication) getApplicationContext()).getUserInfo("ehr_ent_name");
        String showAccount = getString(R.string.mine_companyBind_bindAccount) + ((GHRApplication) getApplicationContext()).getUserInfo("ehr_account");
        textViewCBIBindCompany.setText(showCompany);
        textViewCBIBindAccount.setText(showAccount);
    }

    //向ehr请求解绑
    private void requestUnbind() {
        //显示进度条
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        //解绑
        String ehrSession = ((GHRApplication) getApplicationContext()).getUserInfo("ehr_session");
        // Sends the company session; the user's own server is contacted only after this request
        // reports success.
        ehrApi.unbindEhr(ehrSession, this::handleUnbindResponse, this::onUnbindError);
    }

    /*向ehr请求解绑后,执行*/
    private void handleUnbindResponse(Bean_ehr2ghrUnbind response) {
        Log.e("VACK", response.toString());
        // Any code other than 1 shows the service's error text and the user's own server is never
        // asked.
        if (response.getCode() == 1) {//返回成功
            //通知ghr解绑
            clearGhrSession();
        } else {//返回失败
            loadingDialog.setTitleText(response.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /*向ehr请求解绑失败*/
    private void onUnbindError(Throwable throwable) {
        throwable.printStackTrace();
        // The "ehr:" prefix separates a network failure here from one in the second step, which
        // uses "Ghr:".
        loadingDialog.setTitleText("ehr:"+getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /*向ghr请求解绑,参数为用户的ghrSession*/
    private void clearGhrSession() {
        String ghrSession = ((GHRApplication) getApplicationContext()).getUserInfo("session_name");
        // Uses a separate client from the one built in onCreate: this request goes to the user's
        // own server with that server's session.
        GsonApiClient.getInstance().unbindEhr(ghrSession, this::handleGhrUnbindResponse, this::onGhrUnbindError);
    }

    void handleGhrUnbindResponse(Bean_ehr2ghrUnbind response) {
        //判断code
        if (response.getCode() == 1) {
            // Only after both sides return code 1 are the six company keys removed from the
            // user_info preferences with apply.
            Log.e("VACK","ghr2ehrUnbind:"+response.toString());
            //删除保存的ehr登录信息
            getSharedPreferences("user_info", MODE_PRIVATE).edit()
                    .remove("ehr_session")
                    .remove("ehr_account")
                    .remove("ehr_url")
                    .remove("ehr_ent_id")
                    .remove("ehr_info")
                    .remove("ehr_ent_name")
                    .apply();
            //提示成功,2s后关闭界面
            loadingDialog.setTitleText(getString(R.string.edit_success)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            // postDelayed runs onUnbindSuccess on the main thread.
            textViewCBIUnbind.postDelayed(this::onUnbindSuccess, 2000);
        } else {
            loadingDialog.setTitleText(response.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /*解绑成功后执行，关闭界面*/
    final void onUnbindSuccess() {
        // Runs 2000 ms after GHR success, so the success message shown then stays visible before
        // the dialog and the screen close.
        loadingDialog.dismiss();
        finish();
    }

    void onGhrUnbindError(Throwable throwable) {
        throwable.printStackTrace();
        // The warning reuses the progress dialog opened in requestUnbind.
        loadingDialog.setTitleText("Ghr:"+getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }
}
