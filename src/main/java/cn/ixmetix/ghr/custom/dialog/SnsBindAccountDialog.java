/*
 * Shows a title-less dialog, four fifths of the screen wide, where the user enters a phone number
 * and a verification code to bind an account during third-party login. ButterKnife binds the views
 * in onCreate and routes all three buttons to onClick. onClick checks the inputs, shows a toast
 * for a missing value and otherwise calls the listener. startCountdown starts a background thread
 * that sends one message per second, and a handler on the constructing thread counts down and
 * updates the get-code label.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

/**
 * 第三方登录时，绑定手机号的Dialog
 */

public class SnsBindAccountDialog extends Dialog {

    @BindView(R.id.editText_dialogSNSBind_account)
    EditText editTextDialogSNSBindAccount;
    @BindView(R.id.editText_dialogSNSBind_verifyCode)
    EditText editTextDialogSNSBindVerifyCode;
    @BindView(R.id.textView_dialogSNSBind_getVerify)
    TextView textViewDialogSNSBindGetVerify;
    @BindView(R.id.dialog_dialogSNSBind_cancel)
    TextView dialogDialogSNSBindCancel;
    @BindView(R.id.dialog_dialogSNSBind_confirm)
    TextView dialogDialogSNSBindConfirm;

    private Context context;
    private OnSnsBindListener listener;

    public SnsBindAccountDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        // Kept for toasts, string lookups and the screen width.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sns_bind_account);
        ButterKnife.bind(this);

        Window window = getWindow();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer arithmetic multiplies first. Example: a screen 1080 px wide gives 1080 * 4 / 5 =
        // 864 px.
        attrs.width = screenWidth * 4 / 5;
        window.setAttributes(attrs);
    }

    public interface OnSnsBindListener {
        //获取验证码回调
        void onGetVerifyCode(String phone);

        //绑定
        void onBindConfirm(String phone, String verifyCode);

        //取消
        void onCancel();
    }

    public void setOnSnsBindListener(OnSnsBindListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.textView_dialogSNSBind_getVerify, R.id.dialog_dialogSNSBind_cancel,
            R.id.dialog_dialogSNSBind_confirm})
    public void onClick(View view) {
        // With no listener, every button does nothing, cancel included, and the dialog stays open.
        if (listener == null)
            return;
        switch (view.getId()) {
            case R.id.textView_dialogSNSBind_getVerify:
                // Only emptiness is checked; the number's format is left to the listener.
                String phone = editTextDialogSNSBindAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, R.string.tip_phone_less, Toast.LENGTH_SHORT).show();
                } else {
                    listener.onGetVerifyCode(phone);
                }
                break;
            case R.id.dialog_dialogSNSBind_cancel:
                // Cancel is the only case that dismisses. A valid confirm leaves the dialog open,
                // so the caller decides when to close it.
                listener.onCancel();
                dismiss();
                break;
            case R.id.dialog_dialogSNSBind_confirm:
                // Reuses the phone variable declared in the get-code case, since all cases of a
                // switch share one scope.
                phone = editTextDialogSNSBindAccount.getText().toString();
                String code = editTextDialogSNSBindVerifyCode.getText().toString();
                // The phone is checked before the code, so when both are empty only the phone
                // toast appears.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, R.string.tip_phone_less, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, R.string.tip_verifyCode_less, Toast.LENGTH_SHORT).show();
                } else {
                    listener.onBindConfirm(phone, code);
                }
                break;
        }
    }

    /**
     * Seconds left. startCountdown sets it, and the handler decrements and reads it.
     */
    private int countdown;
    /**
     * The running ticker thread; the handler interrupts it and clears this field once the count
     * reaches zero.
     */
    private Thread timerThread;

    /**
     * 开始倒计时
     * 将倒计时设置为80秒，每一秒减一，直至不大于0
     * 每一秒更新一次ui
     */
    public void startCountdown() {
        //设置倒计时秒数
        countdown = 80;
        //开始倒计时
        timerThread = new Thread(new Runnable() {
            // Becomes false only when sleep is interrupted. The loop still sends one last message
            // before it ends.
            private boolean running = true;

            @Override
            public void run() {
                while (running) {
                    try {
                        // Ticks once a second. The label changes go through the handler because
                        // views may only be changed on the main thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        running = false;
                        Thread.interrupted();
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        });
        timerThread.start();
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The first message after a start takes the count from 80 to 79, so the label shows
            // (79) after one second. The button is re-enabled when the count reaches 0, about 80
            // seconds after the start.
            countdown--;
            if (countdown > 0) {
                textViewDialogSNSBindGetVerify.setEnabled(false);
                textViewDialogSNSBindGetVerify.setText(String.format("(%d)%s", countdown,
                        context.getString(R.string.login_get_verify_code_again)));

            } else {
                textViewDialogSNSBindGetVerify.setEnabled(true);
                textViewDialogSNSBindGetVerify.setText(R.string.login_get_verify_code_again);
                // The interrupt wakes the sleeping ticker, which exits after one final message.
                // That message takes the count below zero and only re-applies the enabled label,
                // because timerThread is already null.
                if (timerThread != null) {
                    timerThread.interrupt();
                    timerThread = null;
                }
            }
        }
    };

}
