/*
 * Draws a row of dots, one per page, sized from the screen density, with the dot at
 * currentPosition in the selected color. setUpView changes the count and asks for a new measure,
 * since the width depends on it; setCurrentPosition only redraws. onMeasure and onDraw use the
 * same width formula, so the drawn dots fill the measured size.
 */
package cn.ixmetix.ghr.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.ixmetix.ghr.R;

/**
 * 页面指示器：一排圆点，每页一个，当前页的圆点高亮。
 */
public class WorkPlacePointer extends View {

    private int count;
    private int currentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆点半径和圆点间距，单位px
     */
    private final float radius;
    private final float gap;
    private final int normalColor;
    private final int selectedColor;

    public WorkPlacePointer(Context context) {
        this(context, null);
    }

    public WorkPlacePointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 3dp and 8dp in pixels, e.g. density 2 gives a 6px radius and a 16px gap.
        radius = 3 * density;
        gap = 8 * density;
        normalColor = ContextCompat.getColor(context, R.color.weak_background);
        selectedColor = ContextCompat.getColor(context, R.color.primary_important);
    }

    /**
     * 设置圆点个数，并回到第一个
     */
    public void setUpView(int count) {
        this.count = count;
        this.currentPosition = 0;
        // The count changes the wanted width, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // count dots of diameter 2r plus count-1 gaps: 3 dots with r=6 and gap=16 give 36+32=68px
        // plus padding; zero dots give only the padding.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps to exact or at-most sizes imposed by the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(count - 1, 0) * gap;
        // 圆点整体居中
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot in the normal color.
            paint.setColor(i == currentPosition ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
