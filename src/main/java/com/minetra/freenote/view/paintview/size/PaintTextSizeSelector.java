package com.minetra.freenote.view.paintview.size;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.paint.textsize.TextSizeListener;
import app.paint.textsize.TextSizeSeekListener;
import app.util.SpUtil;

/**
 * Stroke size panel: a preview dot as wide as the stroke and a seek bar. The size is the base
 * (minimum) size plus the bar's progress.
 */
public class PaintTextSizeSelector extends LinearLayout {

    /**
     * Maximum bar progress: sizes run from minTextSize to minTextSize + 50.
     */
    public static final int SIZE_RANGE = 50;

    public int textSize;
    public int minTextSize = 1;
    public TextSizeListener textSizeListener;
    public SizePreview sizePreview;
    public SeekBar seekBar;

    public PaintTextSizeSelector(Context context) {
        this(context, null);
    }

    public PaintTextSizeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = SpUtil.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);

        sizePreview = new SizePreview(context);
        addView(sizePreview, new LayoutParams(SpUtil.dp2px(context, 40), SpUtil.dp2px(context, 40)));

        seekBar = new SeekBar(context);
        seekBar.setMax(SIZE_RANGE);
        LayoutParams barParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        barParams.leftMargin = padding;
        addView(seekBar, barParams);

        // Starts at the smallest size, with the bar at 0.
        textSize = minTextSize;
        sizePreview.setSize(textSize);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
    }

    public void setPaintSizeChangedListener(TextSizeListener listener) {
        this.textSizeListener = listener;
    }

    public int getCurrentSize() {
        return textSize;
    }

    /**
     * Moves the bar to the size; the seek listener then updates textSize, the preview and the
     * listener. Sizes outside the bar's range are clamped to it.
     */
    public void setCurrentSize(int size) {
        // E.g. with minTextSize 1, a size of 60 gives progress 50 (size 51) and a size of 0 gives
        // progress 0 (size 1).
        int progress = Math.max(0, Math.min(SIZE_RANGE, size - minTextSize));
        // Set here as well, because setProgress to the bar's current value fires no change to the
        // seek listener.
        textSize = minTextSize + progress;
        sizePreview.setSize(textSize);
        seekBar.setProgress(progress);
    }

    /**
     * Sets the smallest size, the one at progress 0, keeping the current size where it fits.
     */
    public void setBaseSize(int size) {
        minTextSize = size;
        // E.g. size 10 on base 5: a base of 20 lifts it to 20, while a base of 8 keeps 10 at
        // progress 2.
        setCurrentSize(Math.max(textSize, size));
    }

    /**
     * A black dot whose diameter is the stroke size in pixels, capped by the view's size.
     */
    public static class SizePreview extends View {
        public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int size;

        public SizePreview(Context context) {
            super(context);
            dotPaint.setColor(Color.BLACK);
        }

        public void setSize(int size) {
            this.size = size;
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The diameter is the size in pixels, capped by the smaller side of the preview.
            float radius = Math.min(size, Math.min(getWidth(), getHeight())) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, dotPaint);
        }
    }
}
