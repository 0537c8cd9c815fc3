/*
 * Shows a title-less, full-width dialog that holds a CityPicker view with confirm and cancel
 * buttons. The constructor keeps the context, onCreate inflates the layout through initViews, and
 * both buttons share one click handler that reports the outcome and then closes the dialog. A
 * listener must be set with setOnCityPickListener before either button is tapped, because the
 * handler calls it directly.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.citypicker.CityPicker;

import java.util.Map;

/**
 * 选择省市的Dialog
 */

public class CityPickDialog extends Dialog {

    private Context context;
    private CityPicker cityPicker;
    private TextView confirmView;
    private TextView cancelView;
    private OnCityPickListener listener;

    /**
     * Uses the alert_dialog style; the stored context is used later to inflate the layout in
     * initViews.
     */
    public CityPickDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews calls setContentView, since Android only accepts window
        // feature requests before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_city, null);
        setContentView(view);

        cityPicker = (CityPicker) findViewById(R.id.dialog_citypacker);

        confirmView = (TextView) findViewById(R.id.dialogcity_confrim);
        confirmView.setOnClickListener(new ButtonClickListener());
        cancelView = (TextView) findViewById(R.id.dialogcity_cancel);
        cancelView.setOnClickListener(new ButtonClickListener());

        // Overrides the style's size so the dialog spans the screen width and takes its height
        // from the layout.
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
    }

    public interface OnCityPickListener {

        //确定按钮回调
        void onPick(Map<String, String> code);

        //取消回调
        void onCancel();
    }

    public void setOnCityPickListener(OnCityPickListener listener) {
        this.listener = listener;
    }

    /**
     * One handler serves both buttons and tells them apart by view id; whichever was tapped, it
     * ends with dismiss().
     */
    private class ButtonClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialogcity_confrim:
                    // The map from getpick() goes to the listener unchanged, before the dialog
                    // closes.
                    listener.onPick(cityPicker.getpick());
                    break;
                case R.id.dialogcity_cancel:
                    listener.onCancel();
                    break;
            }
            dismiss();
        }
    }
}
