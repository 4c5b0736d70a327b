/*
 * Draws, in onDraw, a light gray full ring and over it a white arc. The arc starts at the top and
 * sweeps clockwise in proportion to progress over max, with the number followed by "%" centered
 * inside. setProgress clamps its value and redraws. The ring fills the view's bounds, so a view
 * that is not square draws an oval.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0..max), with the percentage
 * written in the middle unless setShowText(false).
 */
public class DonutProgress extends View {

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int progress;
    /**
     * No setter changes it, so it stays 100, and the text, which shows the raw progress, equals
     * the percentage.
     */
    private int max = 100;
    private boolean showText = true;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.LTGRAY);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Values are clamped into 0..max: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so insetting by half its width keeps the ring inside
        // the bounds; a 2dp stroke at density 3 is 6px, giving a 3px inset.
        float inset = finishedPaint.getStrokeWidth() / 2;
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ringRect, unfinishedPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise; progress 25 gives a
        // 90-degree arc ending at three o'clock.
        canvas.drawArc(ringRect, -90, progress * 360f / max, false, finishedPaint);
        if (showText) {
            // ascent is negative and descent positive, so subtracting their half-sum centers the
            // glyphs; ascent -11 and descent 3 give a baseline at height/2 + 4.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(progress + "%", getWidth() / 2f, y, textPaint);
        }
    }
}
