/*
 * Bottom tab bar built in code from four parallel resource arrays, where each index gives one
 * tab's normal icon, highlighted icon and title. The constructor creates one equal-weight cell per
 * tab, holding an icon over a text, and then highlights the first tab. setCurrentPosition moves
 * the highlight by resetting the old tab and restyling the new one. Clicks only reach the
 * registered OnTabSelectListener, which drives the highlight.
 */
package cn.ixmetix.ghr.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmetix.ghr.R;

public class HomeTabHost extends LinearLayout {

    /**
     * Indexed by the same position as icons and titles, so all three arrays need the same length
     * and order; the loop and the view arrays are sized from icons and titles.
     */
    private int[] selectedIcons = new int[]{
            R.mipmap.message_2x_s,
            R.mipmap.workplace_2x_s,
            R.mipmap.namelist_2x_s,
            R.mipmap.mine_2x_s};
    private int[] icons = new int[]{
            R.mipmap.message_2x,
            R.mipmap.workplace_2x,
            R.mipmap.namelist_2x,
            R.mipmap.mine_2x
    };
    private int[] titles = new int[]{
            R.string.title_message,
            R.string.title_workplace,
            R.string.title_namelist,
            R.string.title_mine
    };
    /**
     * Index of the highlighted tab. setCurrentPosition reads it to reset the old tab before
     * overwriting it, so it must hold a valid index.
     */
    private int currentPosition = 0;

    private TextView[] textViews;
    private ImageView[] imageViews;
    private OnTabSelectListener tabSelectListener;
    private Context context;

    public HomeTabHost(Context context) {
        this(context, null);
    }

    public HomeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.imageViews = new ImageView[icons.length];
        this.textViews = new TextView[titles.length];
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.tab_host));
        // Padding and minimum height are in pixels, as these View methods take them, so their
        // physical size changes with screen density.
        setPadding(8, 8, 8, 8);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinimumHeight(75);

        for (int index = 0; index < icons.length; index++) {
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every cell splits the bar's width evenly, a quarter each for the four
            // tabs.
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(VERTICAL);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(icons[index]);
            TextView textView = new TextView(context);
            textView.setText(titles[index]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.normal_important));
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            linearLayout.setGravity(Gravity.CENTER);
            final int position = index;
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only notifies the listener and does not move the highlight. The
                    // listener must call setCurrentPosition.
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                    }
                }
            });
            imageViews[index] = imageView;
            textViews[index] = textView;

            addView(linearLayout, params);
        }
        // On this first call the current and new positions are both 0, so the reset does no harm
        // and tab 0 ends up highlighted.
        setCurrentPosition(currentPosition);
    }


    public void setCurrentPosition(int pos) {
        // Out-of-range positions are ignored and leave the current highlight in place; passing the
        // current position resets that tab and then highlights it again.
        if (pos >= 0 && pos < icons.length) {
            //修改上一个
            imageViews[currentPosition].setImageResource(icons[currentPosition]);
            textViews[currentPosition].setTextColor(ContextCompat.getColor(context, R.color.normal_important));
            //赋值
            currentPosition = pos;
            //修改当前
            imageViews[currentPosition].setImageResource(selectedIcons[currentPosition]);
            textViews[currentPosition].setTextColor(ContextCompat.getColor(context, R.color.primary_important));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.tabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
