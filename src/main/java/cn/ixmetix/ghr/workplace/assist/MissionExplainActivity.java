/*
 * Collects a memo and submits one or more apply-processing requests through GhrApi, showing
 * progress and results in a SweetAlertDialog. onCreate reads the intent extras. If "data" is empty
 * and "mission_id" is present, the commit button sends a single request. Otherwise the JSON list
 * in "data" is parsed and its items are submitted one at a time. In the batch path every callback,
 * success or failure, starts the next item, so requests run strictly in sequence and failures
 * gather in failedApplys for a final summary.
 */
package cn.ixmetix.ghr.workplace.assist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import cn.ixmetix.ghr.bean.Bean_ApplyProcess;
import cn.ixmetix.ghr.bean.Bean_AssistMissionList;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写处理意见，提交单个或批量任务的处理。
 */

public class MissionExplainActivity extends AppCompatActivity {

    @BindView(R.id.textView_toolBar_back)
    ImageView textViewToolBarBack;
    @BindView(R.id.textView_toolBar_title)
    TextView textViewToolBarTitle;
    private GhrApi api;
    private String type;
    private String missionId;
    private String forwardTo;
    private String toAccount;
    @BindView(R.id.textView_missionExplain_commit)
    TextView textViewMissionExplainCommit;
    @BindView(R.id.editText_missionExplain_memo)
    EditText editTextMissionExplainMemo;
    private SweetAlertDialog loadingDialog;

    private String applysJson;
    private List<Bean_AssistMissionList.CheckedApplysBean> checkedApplys;

    /**
     * One-based count of items started. submitNextApply increments it before reading item
     * currentIndex - 1, so with 3 items the third callback sees currentIndex == 3 == size and
     * shows the summary.
     */
    private int currentIndex = 0;
    /**
     * Filled from both onApplyResult and onApplyError and read only by showBatchResult.
     */
    private List<Bean_AssistMissionList.CheckedApplysBean> failedApplys =
            new ArrayList<Bean_AssistMissionList.CheckedApplysBean>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's start to Umeng analytics; onPause reports its end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_explain);
        ButterKnife.bind(this);
        api = new GhrApi((GHRApplication) getApplication());
        missionId = getIntent().getStringExtra("mission_id");
        type = getIntent().getStringExtra("type");
        // 批量审批
        applysJson = getIntent().getStringExtra("data");
        forwardTo = getIntent().getStringExtra("forward_to");
        toAccount = getIntent().getStringExtra("to_account");
        // When no forward target is passed, the suffix is empty and the title is only the type;
        // otherwise the localized forward label, a space and the target name follow the type.
        forwardTo = forwardTo == null ? "" : getString(R.string.handleMission_forward_to) + " " + forwardTo;
        textViewToolBarTitle.setText(type + forwardTo);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @OnClick({R.id.textView_missionExplain_commit, R.id.textView_toolBar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_missionExplain_commit:
                // The batch branch also runs when both "data" and "mission_id" are empty.
                if (TextUtils.isEmpty(applysJson) && !TextUtils.isEmpty(missionId)) { // 单个处理
                    submitMission();
                } else { // 批量处理
                    loadApplysAndStart();
                }
                break;
            case R.id.textView_toolBar_back:
                finish();
                break;
        }
    }

    // 单个审批
    private void submitMission() {
        // Only the single path maps "办理" to "同意"; the batch path sends type unchanged.
        type = type.equals("办理") ? "同意" : type;
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        // The progress dialog's confirm button lets the user close the screen after a warning is
        // shown.
        loadingDialog.setConfirmClickListener(this::dismissAndExit);
        loadingDialog.show();
        // toAccount is null unless this screen was opened from the forward list; the result
        // arrives through one of the two callbacks.
        api.processApply(missionId, type, toAccount, editTextMissionExplainMemo.getText().toString(),
                this::showProcessResult, this::showProcessError);
    }

    void dismissAndExit(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        finish();
    }

    void showProcessResult(Bean_ApplyProcess process) {
        // A code of 1 means success. The server's error text is still used as the content line on
        // the success dialog.
        if (process.getCode() == 1) {
            loadingDialog.setTitleText(getString(R.string.handleMission_processSuccess)).setContentText(process.getError()).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            // 1500ms后关闭对话框并退出
            textViewToolBarTitle.postDelayed(this::dismissAndClose, 1500);
        } else {
            // On failure the dialog stays open as a warning until the user confirms.
            loadingDialog.setTitleText(process.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Runs from the title view's message queue after the 1500 ms delay, closing the dialog and the
     * activity without user input.
     */
    final void dismissAndClose() {
        loadingDialog.dismissWithAnimation();
        finish();
    }

    /**
     * Prints a request failure; the dialog is not updated.
     */
    static void logError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * A request failure in the single path is printed and shown in the dialog.
     */
    void showProcessError(Throwable t) {
        logError(t);
        loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    // 批量审批
    private void loadApplysAndStart() {
        // The anonymous TypeToken subclass keeps the generic element type so Gson builds
        // CheckedApplysBean objects rather than maps.
        checkedApplys = new Gson().fromJson(applysJson,
                new TypeToken<List<Bean_AssistMissionList.CheckedApplysBean>>() {
                }.getType());
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.setConfirmClickListener(this::dismissAndFinish);
        loadingDialog.show();
        // Starts the chain. Each later item is started from the previous item's callback.
        submitNextApply();
    }

    void dismissAndFinish(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        finish();
    }

    private void submitNextApply() {
        currentIndex += 1;
        String memo = this.editTextMissionExplainMemo.getText().toString();
        // Reads the item for the request about to be sent, for example index 0 when currentIndex
        // has just become 1.
        Bean_AssistMissionList.CheckedApplysBean applyItem = checkedApplys.get(currentIndex - 1);
        // Shows progress such as "[2/5]" followed by the applicant and the item type.
        String dialogMessage = String.format("正在办理:[%d/%d]%s的%s ",
                currentIndex, checkedApplys.size(), applyItem.getApplicant(), applyItem.getType());
        loadingDialog.setContentText(dialogMessage);
        // The numeric id is turned into a string by concatenation. No forward account is sent in
        // batch mode.
        api.processApply(applyItem.getId() + "", type, null, memo,
                this::onApplyResult,
                this::onApplyError);
    }

    void onApplyResult(Bean_ApplyProcess resp) {
        int totalSize = checkedApplys.size();
        // Records the server's message on the bean so the summary can print it.
        if (resp.getCode() != 1) {
            Bean_AssistMissionList.CheckedApplysBean failedApply = checkedApplys.get(currentIndex - 1);
            failedApply.setMsg(resp.getError());
            failedApplys.add(failedApply);
        }
        if (currentIndex < totalSize) {
            submitNextApply();
        } else {
            showBatchResult();
        }
    }

    private void onApplyError(Throwable t) {
        int totalSize = checkedApplys.size();
        // Network failures get a fixed message instead of the exception text.
        checkedApplys.get(currentIndex - 1).setMsg("未知错误");
        failedApplys.add(checkedApplys.get(currentIndex - 1));
        if (currentIndex < totalSize) {
            submitNextApply();
        } else {
            showBatchResult();
        }
    }

    /**
     * Builds one line per failure as applicant's type, then the failure message, separated by
     * CRLF. With no failures the content is cleared and a success title is shown.
     */
    private void showBatchResult() {
        if (failedApplys.size() > 0) {
            String failMsg = "";
            for (Bean_AssistMissionList.CheckedApplysBean checkedApplysBean : failedApplys) {
                failMsg += String.format("%s的%s,失败:%s\r\n", checkedApplysBean.getApplicant(),
                        checkedApplysBean.getType(), checkedApplysBean.getMsg());
            }
            loadingDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
            loadingDialog.setTitleText("部分处理失败").setContentText(failMsg);
        } else {
            loadingDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            loadingDialog.setContentText("").setTitleText("批量处理成功");
        }
    }

}
