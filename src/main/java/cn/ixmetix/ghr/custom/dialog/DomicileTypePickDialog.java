/*
 * Asks the user to pick one of two domicile types with a radio group in a full-width dialog and
 * reports the choice as a fixed string through a callback. onCreate inflates the layout, binds the
 * views and sizes the window. setListener should be called before confirm is clicked. Either
 * button closes the dialog.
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

public class DomicileTypePickDialog extends Dialog {

    @BindView(R.id.radio_domicileTypePick_city)
    RadioButton radioDomicileTypePickCity;
    @BindView(R.id.radio_domicileTypePick_countryside)
    RadioButton radioDomicileTypePickCountryside;
    @BindView(R.id.radioGroup_domicileTypePick)
    RadioGroup radioGroupDomicileTypePick;
    @BindView(R.id.domicileTypePick_confirm)
    TextView domicileTypePickConfirm;
    @BindView(R.id.domicileTypePick_cancel)
    TextView domicileTypePickCancel;

    private OnDomicileTypePickListener listener;

    public DomicileTypePickDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_domicile_type_pick);
        // Binding must come after setContentView, because onClick reads
        // radioGroupDomicileTypePick, which is only assigned here.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @OnClick({R.id.domicileTypePick_confirm, R.id.domicileTypePick_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.domicileTypePick_confirm:
                if (listener != null) {
                    // town or countryside
                    String value = radioGroupDomicileTypePick.getCheckedRadioButtonId() == R.id.radio_domicileTypePick_city ? "\u57ce\u9547" : "\u519c\u6751";
                    listener.onDomicileTypePicked(value);
                }
                break;
        }
        // Both buttons fall through to here, so cancel just closes the dialog without notifying
        // the listener.
        dismiss();
    }

    public void setListener(OnDomicileTypePickListener listener) {
        this.listener = listener;
    }

    public interface OnDomicileTypePickListener {
        void onDomicileTypePicked(String result);
    }
}
