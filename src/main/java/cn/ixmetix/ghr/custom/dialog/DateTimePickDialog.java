/*
 * Lets the user choose a date and a time in a dialog sized to three quarters of the screen width,
 * then passes the choice as one formatted string. onCreate inflates and binds the views, switches
 * the time picker to 24-hour mode and sizes the window. Confirm builds the string from both
 * pickers and calls the listener. Both buttons dismiss the dialog.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class DateTimePickDialog extends Dialog {

    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    @BindView(R.id.textView_dateTime_confirm)
    TextView textViewDateTimeConfirm;
    @BindView(R.id.textView_dateTime_cancel)
    TextView textViewDateTimeCancel;

    private Context context;
    private OnDateTimePickListener listener;

    public DateTimePickDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        // The context is kept because updateWindowSize reads the display metrics from it after
        // construction.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_pick);
        ButterKnife.bind(this);
        // The picker is switched to 24-hour mode here, before the user sees it, to match the
        // two-digit hour written by onClick.
        timePicker.setIs24HourView(true);
        updateWindowSize();
    }

    private void updateWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer math, multiplied before dividing: a 1080-pixel-wide display gives 1080 * 3 / 4 =
        // 810, and 1081 gives 3243 / 4 = 810.
        attributes.width = metrics.widthPixels * 3 / 4;
        window.setAttributes(attributes);
    }

    public void setListener(OnDateTimePickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.textView_dateTime_confirm, R.id.textView_dateTime_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_dateTime_confirm:
                if (listener != null) {
                    String dateTime;
                    // getHour and getMinute exist only from API level 23 (M). Older devices read
                    // the same values through getCurrentHour and getCurrentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The month from DatePicker is zero-based, so index 0 becomes "01". Month,
                        // day, hour and minute are zero-padded to two digits, and hour 9 with
                        // minute 5 becomes "09:05".
                        dateTime = String.format("%d-%02d-%02d %02d:%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute());
                    }else{
                        dateTime = String.format("%d-%02d-%02d %02d:%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    }
                    listener.onDateTimePicked(dateTime);
                }
                break;
        }
        // Runs for both buttons, so cancel closes the dialog without calling the listener.
        dismiss();
    }

    /**
     * textViewTitle is bound in onCreate, so this has to be called after the dialog has been
     * created, for example after show().
     */
    public void showTitle(String title){
        textViewTitle.setText(title);
    }

    public interface OnDateTimePickListener {
        void onDateTimePicked(String result);
    }
}
