/*
 * Shows a full-width dialog with no title, in which the user types a reason and passes it to a
 * callback. onCreate inflates the layout, binds the views with ButterKnife and sizes the window.
 * setListener only has to be called before the confirm click. Every click on either button ends in
 * dismiss.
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

public class AddFriendReasonDialog extends Dialog {

    @BindView(R.id.editText_addFriendReason_name)
    EditText editTextAddFriendReasonName;
    @BindView(R.id.dialog_addFriendReason_confirm)
    TextView dialogAddFriendReasonConfirm;
    @BindView(R.id.dialog_addFriendReason_cancel)
    TextView dialogAddFriendReasonCancel;
    private OnReasonConfirmedListener listener;

    public AddFriendReasonDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_friend);
        // Binding runs after setContentView because the lookups need the inflated views. Confirm
        // and cancel respond to clicks only from this point on.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @OnClick({R.id.dialog_addFriendReason_confirm, R.id.dialog_addFriendReason_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_addFriendReason_confirm:
                // With no listener set, the typed text is dropped. An empty field is passed as an
                // empty string.
                if (listener != null) {
                    listener.onReasonConfirmed(editTextAddFriendReasonName.getText().toString());
                }
                break;
        }
        // Both buttons reach this line, so cancel only closes the dialog.
        dismiss();
    }

    public void setListener(OnReasonConfirmedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonConfirmedListener{
        void onReasonConfirmed(String reason);
    }
}
