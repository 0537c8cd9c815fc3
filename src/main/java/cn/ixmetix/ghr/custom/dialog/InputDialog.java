/*
 * A dialog asking for one piece of text. A title and line count set before show are stored in
 * fields and applied in onCreate, once the views exist; setTitle also updates the view directly
 * when called afterwards. Confirm hands the text to the listener and then dismisses; cancel only
 * dismisses.
 */
package cn.ixmetix.ghr.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixmetix.ghr.R;

/**
 * 输入一段文字的Dialog：标题、输入框、确定和取消。确定把输入的文字交给监听器，两个按钮都关闭Dialog。
 */
public class InputDialog extends Dialog {

    private TextView titleView;
    private EditText inputView;
    private InputListener listener;
    /**
     * 0 means no title was set, so onCreate keeps the layout's own title text.
     */
    @StringRes
    private int titleRes;
    /**
     * 输入框的行数，1为单行
     */
    private int lines = 1;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        titleView = (TextView) findViewById(R.id.textView_inputDialog_title);
        inputView = (EditText) findViewById(R.id.editText_inputDialog_input);
        findViewById(R.id.textView_inputDialog_confirm).setOnClickListener(this::onConfirm);
        findViewById(R.id.textView_inputDialog_cancel).setOnClickListener(v -> dismiss());

        if (titleRes != 0) {
            titleView.setText(titleRes);
        }
        // A value of 1 keeps the field single-line; larger values show that many lines and allow
        // wrapping, e.g. 4 for a comment box.
        inputView.setSingleLine(lines == 1);
        inputView.setLines(lines);
        if (lines > 1) {
            // Multi-line text starts at the top-left instead of the vertical centre.
            inputView.setGravity(Gravity.TOP | Gravity.START);
        }

        Window window = getWindow();
        // Makes the dialog span the screen width while its height follows its content.
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
    }

    private void onConfirm(View v) {
        if (listener != null) {
            // Passes the raw text, possibly empty; nothing is trimmed or checked here.
            listener.onInput(inputView.getText().toString());
        }
        dismiss();
    }

    /**
     * 可在show之前调用，标题在onCreate里显示
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        titleRes = titleId;
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }

    /**
     * 设置输入框的行数，须在show之前调用
     */
    public void setInputLines(int lines) {
        // Read only in onCreate, which runs once per dialog, so a change after the first show has
        // no effect.
        this.lines = lines;
    }

    /**
     * 设置确定时的监听器
     */
    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        void onInput(String text);
    }
}
