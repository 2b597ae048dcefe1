/*
 * Draws a light gray full ring and, on top of it, a green arc that starts at the top and sweeps
 * clockwise in proportion to progress over max. The setters clamp progress and call invalidate so
 * onDraw repaints with the new values.
 */
package com.quanetia.app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a ring and, over it, the arc of progress / max. Progress is held to max.
 */
public class CircularProgressBar extends View {

    /**
     * Package-private so RateTextCircularProgressBar can read both values for its percentage.
     */
    int max = 100;
    int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    void setMax(int max) {
        this.max = max;
        // Re-clamps the current progress to the new max: progress 80 followed by setMax(50)
        // becomes 50.
        setProgress(progress);
    }

    void setProgress(int progress) {
        // Only the upper bound is held; values below zero pass unchanged.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke sits outside the oval's edge, so insetting by that half keeps the ring
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 of 100 draws 90
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
