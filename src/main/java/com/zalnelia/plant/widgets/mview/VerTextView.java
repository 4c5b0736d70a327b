/*
 * Draws a string vertically, one character per row from top to bottom, and wraps into more columns
 * that advance leftward from the right edge or rightward from the left edge, depending on
 * StartAlign. XML attributes set the text, color, size, an optional per-character height and the
 * start side. The constructor builds one centered, anti-aliased Paint that draws every glyph.
 * onMeasure computes the font metrics once, until setText or setTextSize clears the flag, then
 * derives the height and the number of columns. onDraw then walks the same row step to place each
 * character.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalnelia.plant.R;

public class VerTextView extends View {
    private String text;
    private int textColor;
    private float textSize;
    /**
     * Per-character height, read from the attribute as a plain int; -1 means unset, and any other
     * value makes the height length times this value when the spec is not EXACTLY.
     */
    private int fixedHeight;
    /**
     * Width of one column in pixels; 0 means not yet computed, and initMetrics then sets it to one
     * CJK glyph's width plus columnPadding.
     */
    private int columnWidth;

    private int columnPadding;

    private Paint paint;
    /**
     * Gap between the font's top and its ascent (ascent minus top); it is added to lineHeight to
     * form the row step.
     */
    private float baseline;
    /**
     * True once initMetrics has run for the current text and size; requestRemeasure clears it so
     * the next onMeasure recomputes.
     */
    private boolean needsMetrics;
    private int lineHeight;

    private int measuredWidth;
    private int measuredHeight;

    private StartAlign startAlign;

    public VerTextView(Context context) {
        this(context, null);
    }

    public VerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = "";
        textColor = Color.BLACK;
        textSize = 40;
        this.startAlign = StartAlign.RIGHT;
        fixedHeight = -1;
        columnWidth = 0;
        columnPadding = 20;
        if (attrs != null) {
            // Attributes are read by index: 0 text, 1 size in pixels, 2 color, 3 fixed height, 4
            // start side; the array is recycled in finally even if a read throws.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerTextView, defStyleAttr, 0);
            try {
                // getString returns null when the attribute is absent, and onDraw and measureSize
                // treat null as zero characters.
                text = a.getString(0);
                textColor = a.getColor(2, Color.BLACK);
                textSize = (float) a
                        .getDimensionPixelSize(1, 40);
                fixedHeight = a.getInt(3, -1);
                int startAlign = a.getInt(4, StartAlign.RIGHT.getValue());
                // Any start value other than LEFT's 0 falls back to RIGHT.
                if (StartAlign.LEFT.getValue() == startAlign) {
                    this.startAlign = StartAlign.LEFT;
                } else {
                    this.startAlign = StartAlign.RIGHT;
                }
            } finally {
                a.recycle();
            }
        }

        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = text == null ? 0 : text.length();
        // With Align.CENTER each glyph is centered on curX, so the first column sits half a column
        // in from the start edge; e.g. width 300 and columnWidth 60 in RIGHT mode give curX = 300
        // + (-60 >> 1) = 270.
        int rightToLeft = this.startAlign == StartAlign.RIGHT ? 1 : 0;
        int right = rightToLeft == 1 ? this.getWidth() : 0;
        float curX = right + ((rightToLeft == 1 ? -columnWidth : columnWidth) >> 1);
        // Starting at -baseline makes the first row land at lineHeight after the step below; e.g.
        // lineHeight 50 and baseline 4 put rows at y = 50, 104, 158.
        float curY = -baseline;
        for (int index = 0; index < length; index++) {
            char key = text.charAt(index);
            // 以中心为点画
            curY += lineHeight + baseline;
            // A row past the view's bottom starts a new column: y goes back to lineHeight and x
            // moves one column toward the far side.
            if (curY > this.getHeight()) {
                curY = lineHeight + baseline - this.baseline;
                curX += (rightToLeft == 1 ? -columnWidth : columnWidth);
                // Drawing stops once the next column's center passes the measured width.
                if (curX > this.measuredWidth)
                    break;
            }
            canvas.drawText(String.valueOf(key), curX, curY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Metrics are computed only when the flag is clear, so repeated measure passes reuse
        // lineHeight, baseline and columnWidth.
        if (!needsMetrics) {
            needsMetrics = true;
            initMetrics();
        }
        measureSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void measureSize(int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Row step, the same lineHeight + baseline spacing that onDraw uses; textHeightActual is
        // the height of all characters in a single column.
        float linePadding = lineHeight + baseline;
        int length = 0;
        length = text == null ? 0 : text.length();
        float textHeightActual = linePadding * length;

        // An exact height is taken as given; otherwise the single-column height is capped at the
        // available size when the mode is AT_MOST, or replaced by length times fixedHeight.
        if (heightSpecMode == MeasureSpec.EXACTLY)
            measuredHeight = heightSpecSize;
        else {
            if (heightSpecMode == MeasureSpec.AT_MOST)
                textHeightActual = Math.min(textHeightActual, heightSpecSize);
            if (fixedHeight != -1)
                textHeightActual = length * fixedHeight;
            measuredHeight = (int) (getPaddingTop()
                    + textHeightActual
                    + getPaddingBottom());
        }
        // 一列可以放多少文字lineCount 列数的算法
        float lineCount = linePadding * length / measuredHeight;
        // For a finite ratio the float's string form always contains a dot, so the column count
        // becomes its integer part plus one; e.g. 2.4 gives 3.
        String strLineCount = lineCount + "";
        if (strLineCount.contains(".")) {
            int dotIndex = strLineCount.indexOf(".");
            int inter = Integer.parseInt(strLineCount.substring(0, dotIndex));
            lineCount = inter + 1;
        }
        // Width is the column count times columnWidth plus horizontal padding; e.g. 3 columns of
        // 60 px with no padding give 180.
        measuredWidth = getPaddingLeft()
                + (int) (lineCount * columnWidth)
                + getPaddingRight();
    }

    public String getText() {
        return text;
    }

    /**
     * Clears the metrics flag and requests layout so that height and column count are recomputed.
     */
    public void setText(String text) {
        this.text = text;
        requestRemeasure();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        requestRemeasure();
    }

    private void requestRemeasure() {
        needsMetrics = false;
        requestLayout();
    }

    /**
     * Column width is measured on a single CJK glyph, so narrower characters still get full-width
     * columns; lineHeight rounds the font's full top-to-bottom span up to whole pixels.
     */
    private void initMetrics() {
        paint.setTextSize(textSize);
        if (columnWidth == 0) {
            float[] widths = new float[1];
            paint.getTextWidths("汉", widths);
            columnWidth = (int) widths[0] + columnPadding;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        baseline = fontMetrics.ascent - fontMetrics.top;
    }

    /**
     * Maps the start-side attribute's integer values: 0 starts at the left edge, 1 at the right.
     */
    public enum StartAlign {
        LEFT(0), RIGHT(1);
        private int value;

        StartAlign(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
