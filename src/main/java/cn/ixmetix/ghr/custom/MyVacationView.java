/*
 * Draws a filled circle with a 270° arc track over it, and a second arc on top whose length is
 * proportion times the track, sizing everything from the canvas on each onDraw. setProportion
 * stores the fraction and posts a redraw.
 */
package cn.ixmetix.ghr.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ixmetix.ghr.R;

public class MyVacationView extends View {

    private int strokeWidth = 20;
    private int padding = 20;
    private int centerX ;
    private int centerY ;
    private int radius;
    private int startAngle = 135;
    private int sweepAngle ;
    private Context context;
    private float proportion = 1;

    public MyVacationView(Context context) {
        this(context, null);
    }

    public MyVacationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 360 - (135 - 90) * 2 = 270, so the arc runs clockwise from 135° to 405°, measured from
        // three o'clock, leaving a 90° gap centred at the bottom.
        sweepAngle = 360 - (startAngle - 90) * 2;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        // postInvalidate can be called off the UI thread. proportion is used as given, so 0.5
        // draws 135° of the 270° track.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("VACK", canvas.getWidth() + "/" + canvas.getHeight());
        centerX = canvas.getWidth() / 2;
        centerY = canvas.getHeight() / 2;
        // The radius comes from the canvas width alone, so the circle follows the width even when
        // the view's height differs.
        radius = centerX - 10;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.weak_background));
        canvas.drawCircle(centerX, centerY, radius, paint);

        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        RectF rectF = new RectF(centerX - radius + padding, centerY - radius + padding, centerX + radius - padding, centerY + radius - padding);
        paint.setColor(ContextCompat.getColor(context, R.color.normal_secondary));
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        paint.setColor(Color.parseColor("#facc3a"));
        canvas.drawArc(rectF, startAngle, sweepAngle * proportion, false, paint);
        canvas.save();
    }
}
