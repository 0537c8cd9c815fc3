/*
 * Shows a title-less dialog, three quarters of the screen wide, where the user edits a nickname.
 * onCreate sets the layout, binds the annotated views with ButterKnife and then sizes the window.
 * Confirm passes the field's current text to the listener, and both buttons close the dialog.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

/**
 * 修改昵称Dialog
 */

public class NickNameChangeDialog extends Dialog {

    @BindView(R.id.editText_nickNameChange_name)
    EditText editTextNickNameChangeName;
    @BindView(R.id.dialog_Nickname_cancel_confirm)
    TextView dialogNicknameCancelConfirm;
    @BindView(R.id.dialog_Nickname_cancel)
    TextView dialogNicknameCancel;

    private OnNickNameChangeListener listener;
    private Context context;

    public NickNameChangeDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        // The context supplies the screen width used in onCreate.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nickname);
        ButterKnife.bind(this);

        Window window = getWindow();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer arithmetic multiplies first. Example: a screen 1080 px wide gives 1080 * 3 / 4 =
        // 810 px.
        attrs.width = screenWidth * 3 / 4;
        window.setAttributes(attrs);
    }

    public interface OnNickNameChangeListener {
        //昵称回调
        void onNickNameChanged(String newName);
    }

    public void setOnNickNameChangeListener(OnNickNameChangeListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialog_Nickname_cancel_confirm, R.id.dialog_Nickname_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_Nickname_cancel_confirm:
                if(listener != null){
                    // The text is passed exactly as typed and may be empty; no trimming or checks
                    // happen here.
                    listener.onNickNameChanged(editTextNickNameChangeName.getText().toString());
                }
                break;
            case R.id.dialog_Nickname_cancel:
                break;
        }
        // Without a listener, confirm still closes the dialog and the typed text is discarded.
        dismiss();
    }
}
