/*
 * Draws the index strip as equal-height cells, one per entry of LETTERS, and maps a touch's Y to a
 * cell with the same division, so drawing and hit-testing agree. The selected field links the two:
 * onTouchEvent sets it and calls invalidate, and onDraw highlights that cell. The listener fires
 * only when the touched cell changes, and lifting or cancelling the touch clears the highlight.
 */
package cn.ixmetix.ghr.custom.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ixmetix.ghr.R;

/**
 * 通讯录右侧的字母索引条：竖排 A–Z 和 "#"，手指按下或滑过某个字母时通知监听器
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    /**
     * 当前按住的字母下标，-1表示没有按住
     */
    private int selected = -1;
    private OnLetterSelectedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp is converted to pixels by scaledDensity, so the text follows the user's font size
        // setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        normalColor = ContextCompat.getColor(context, R.color.normal_secondary);
        selectedColor = ContextCompat.getColor(context, R.color.primary_important);
    }

    public void setOnTouchingLetterChangedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            paint.setFakeBoldText(i == selected);
            // Centres each letter in its cell. ascent is negative, so (cellHeight - ascent -
            // descent) / 2 is the baseline offset that puts the glyph box mid-cell.
            float baseline = cellHeight * i + (cellHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y as a fraction of the height, times the 27 cells. For example, with height 540 and y
        // 110: 110 / 540 * 27 = 5.5, truncated to 5, the letter F. Indexes outside 0 to 26 are
        // rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                break;
            default:
                // Ignoring an unchanged index means sliding within one cell does not repeat the
                // callback.
                if (index != selected && index >= 0 && index < LETTERS.length) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                }
                break;
        }
        // Returning true for every event, including the down event, keeps the rest of the
        // gesture's move and up events coming to this view.
        return true;
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
