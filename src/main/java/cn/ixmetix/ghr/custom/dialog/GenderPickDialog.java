/*
 * Shows a title-less, full-width dialog where the user picks male or female from a radio group.
 * onCreate sets the layout, then ButterKnife.bind fills the annotated fields and routes both
 * buttons to onClick. Confirm reports the checked choice to the listener as an int, and either
 * button then closes the dialog.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

/**
 * 选择性别Dialog
 */

public class GenderPickDialog extends Dialog {

    /**
     * The fields are package-private so the binder class in this package can assign them; they are
     * null until onCreate binds them.
     */
    @BindView(R.id.radio_genderPicker_male)
    RadioButton radioGenderPickerMale;
    @BindView(R.id.radio_genderPicker_female)
    RadioButton radioGenderPickerFemale;
    @BindView(R.id.radioGroup_genderPick)
    RadioGroup radioGroupGenderPick;
    @BindView(R.id.dialogGender_confirm)
    TextView dialogGenderConfirm;
    @BindView(R.id.dialogGender_cancel)
    TextView dialogGenderCancel;

    private OnGenderPickListener listener;

    public GenderPickDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gender_pick);
        // Must follow setContentView, because binding looks the views up in the dialog's content.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
    }

    public interface OnGenderPickListener {
        //性别回调:  0,女  1,男
        void onGenderPicked(int gender);
    }

    public void setOnGenderPickListener(OnGenderPickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.dialogGender_confirm, R.id.dialogGender_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogGender_confirm:
                if (listener != null) {
                    // Only a checked male button gives 1. Female or no selection (checked id -1)
                    // gives 0.
                    listener.onGenderPicked(radioGroupGenderPick.getCheckedRadioButtonId() ==
                            R.id.radio_genderPicker_male ? 1 : 0);
                }
                break;
            case R.id.dialogGender_cancel:
                break;
        }
        // Runs for both buttons, so cancel closes the dialog without any callback.
        dismiss();
    }
}
