/*
 * Draws the standard horizontal bar with a maximum of 100, then writes the current progress as
 * "N%" right-aligned at the inner right edge and centred vertically.
 */
package com.renneno.knight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (0 to 100) with its percentage written at its end.
 */
public class NumberProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The size is 12 scaled pixels, so the text follows the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so with height 40, ascent -11 and descent 3 the baseline is (40 + 11
        // - 3) / 2 = 24, which centres the text box vertically.
        canvas.drawText(getProgress() + "%", getWidth() - getPaddingRight(),
                (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}
