/*
 * Shows a title-less, full-width date dialog built on the platform DatePicker, with confirm and
 * cancel buttons and a title view that is part of the layout. onCreate sets the content, and
 * initViews looks up the views and hooks the buttons to onConfirm and onCancel by method
 * reference. Confirm formats the picked date as text and hands it to the listener, while cancel
 * only dismisses. The title setters call create() first, so they also work before show().
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.ixmetix.ghr.R;

/**
 * 选择日期的dialog
 */

public class DatePickDialog extends Dialog{

    private DatePicker datePicker;
    /**
     * 确认按钮
     */
    private TextView confirmView;
    /**
     * 取消按钮
     */
    private TextView cancelView;
    private TextView titleView;
    private Context context;
    private OnDatePickListener listener;

    public DatePickDialog(@NonNull Context context) {
        super(context,R.style.alert_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_pick);
        initViews();
    }

    private void initViews() {
        datePicker = (DatePicker) this.findViewById(R.id.datePicker);
        titleView = (TextView) this.findViewById(R.id.textView_dataPicker_title);

        confirmView = (TextView) this.findViewById(R.id.dialog_date_confirm);
        confirmView.setOnClickListener(this::onConfirm);

        cancelView = (TextView) this.findViewById(R.id.dialog_date_cancel);
        cancelView.setOnClickListener(this::onCancel);

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
    }

    /**
     * DatePicker months run from 0 to 11, so 1 is added and both month and day are zero-padded to
     * two digits. Example: month index 0 and day 5 become the fields 01 and 05.
     */
    final void onConfirm(View v) {
        StringBuffer sb = new StringBuffer()
                .append(String.format("%d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));
        // With no listener, confirm does nothing, not even dismiss, so the dialog stays open. With
        // a listener, the dialog closes before the callback runs.
        if(listener != null){
            dismiss();
            listener.onDatePick(sb.toString());
        }

    }

    /**
     * Cancel sends no callback; OnDatePickListener has no cancel method.
     */
    private void onCancel(View v) {
        dismiss();
    }

    /**
     * titleView is assigned in initViews, so create() runs onCreate first when the dialog has not
     * been shown yet; it does nothing once the dialog is created.
     */
    public void setTitleText(String title){
        create();
        titleView.setText(title);
    }

    /**
     * The window title feature is removed, so the text goes to the layout's own title view, made
     * by create() as in setTitleText.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        create();
        titleView.setText(titleId);
    }

    /**
     * Reads titleView directly, so the dialog must already be created, for example by show() or
     * setTitleText.
     */
    public String getTitleText(){
        return titleView.getText().toString();
    }

    /**
     * findViewById searches the dialog's content, so this only has an effect after onCreate has
     * set the layout. When the platform picker has no view with that name, nothing is hidden.
     */
    public void hideDayField(){
        //按系统资源名查找并隐藏“日”选择框
        View field = findViewById(getContext().getResources().getIdentifier("android:id/day",null,null));
        if(field != null){
            field.setVisibility(View.GONE);
        }
    }

    public void setOnDatePickListener(OnDatePickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the text built by onConfirm: the year, then the two-digit month and day, joined by
     * hyphens.
     */
    public interface OnDatePickListener{
        void onDatePick(String resultDate);
    }

}
