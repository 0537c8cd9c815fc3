/*
 * Shows a label and a value side by side in one horizontal row, the label in a secondary colour
 * and the value in the primary text colour.
 */
package cn.ixmetix.ghr.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmetix.ghr.R;

public class NameValueTextView extends LinearLayout {
    private String name;
    private String value;
    private TextView nameView;
    private TextView valueView;


    public NameValueTextView(Context context) {
        this(context, null);
    }

    public NameValueTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setPadding(8, 8, 8, 8);
        nameView = new TextView(context);
        valueView = new TextView(context);
        nameView.setTextColor(ContextCompat.getColor(context, R.color.normal_secondary));
        valueView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
        addView(nameView);
        addView(valueView);
    }


    /**
     * Appends " : " to the name, so setUpView("Age", "30") shows "Age : 30"; by Java string
     * concatenation, a null name shows as "null : ".
     */
    public void setUpView(String name, String value) {
        this.name = name;
        this.value = value;
        nameView.setText(name + " : ");
        valueView.setText(value);
    }
}
