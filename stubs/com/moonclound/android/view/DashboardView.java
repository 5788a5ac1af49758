/*
 * Stand-in for the speedometer widget DashboardView, whose source is not here: a dial of mMax
 * split into mSection sections of mPortion parts each, with a needle at the current value.
 * The dial has eight sections so that its marks fall on 0, 1, 2, 5, 10, 20, 50, 80 and 100.
 */
package com.moonclound.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashboardView extends View {
    private static final String[] MARKS = {"0", "1", "2", "5", "10", "20", "50", "80", "100"};
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final int mMax = 100;
    private final int mSection = 8;
    private final int mPortion = 5;
    private int velocity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public DashboardView(Context context) {
        super(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = Math.max(0, Math.min(mMax, velocity));
        invalidate();
    }

    /** The animated property "mRealTimeValue". */
    public void setMRealTimeValue(int value) {
        setVelocity(value);
    }

    public int getmMax() {
        return mMax;
    }

    public int getmSection() {
        return mSection;
    }

    public int getmPortion() {
        return mPortion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 14f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.rgb(0, 200, 120));
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * velocity / mMax, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(stroke * 0.9f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= mSection; i++) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / mSection);
            float r = radius - stroke * 1.6f;
            canvas.drawText(MARKS[i], cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)) + stroke / 3f, paint);
        }

        double needle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * velocity / mMax);
        float length = radius - stroke * 2.5f;
        paint.setColor(Color.RED);
        paint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(needle)), cy + (float) (length * Math.sin(needle)), paint);
        canvas.drawCircle(cx, cy, stroke / 2f, paint);
    }
}
