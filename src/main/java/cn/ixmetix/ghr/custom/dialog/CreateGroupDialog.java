/*
 * Collects a group name and description in a full-width dialog and hands both strings to a
 * callback on confirm. onCreate inflates the layout, then binds the views, then widens the window.
 * The listener can be set at any time before the user confirms. Both buttons close the dialog.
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

public class CreateGroupDialog extends Dialog{

    @BindView(R.id.editText_createGroup_name)
    EditText editTextCreateGroupName;
    @BindView(R.id.editText_createGroup_DESC)
    EditText editTextCreateGroupDESC;
    @BindView(R.id.dialog_createGroup_confirm)
    TextView dialogCreateGroupConfirm;
    @BindView(R.id.dialog_createGroup_cancel)
    TextView dialogCreateGroupCancel;
    private OnGroupCreateListener listener;

    public CreateGroupDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_group);
        // This must follow setContentView, since the view lookups depend on the inflated layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void setListener(OnGroupCreateListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialog_createGroup_confirm, R.id.dialog_createGroup_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_createGroup_confirm:
                // Both fields are read at click time, so the callback receives whatever text is
                // there then, with empty fields passed as empty strings. Without a listener the
                // input is discarded.
                if (listener != null) {
                    listener.onGroupCreated(editTextCreateGroupName.getText().toString(), editTextCreateGroupDESC.getText().toString());
                }
                break;
        }
        // Reached by both confirm and cancel, so a cancel click only dismisses.
        dismiss();
    }

    public interface OnGroupCreateListener{
        void onGroupCreated(String name, String description);
    }
}
