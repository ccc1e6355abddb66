/*
 * Draws a filled circle whose radius is half the measured width, centred at that radius
 * horizontally and at half the height vertically. Its size defaults to 20dp per side unless the
 * parent gives an exact size. The paint starts fully transparent, so nothing shows until
 * setDotColor sets an opaque color.
 */
package com.minetra.freenote.view.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.SpUtil;

public class DotView extends View {

    /**
     * Field initializers run after the View super constructor, so getContext already returns the
     * context here.
     */
    public int defaultWidth = SpUtil.dp2px(getContext(), 20);
    public int defaultHeight = SpUtil.dp2px(getContext(), 20);
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0 makes the dot invisible by default.
        paint.setColor(Color.argb(0, 98, 150, 213));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a width of 41 gives r = 20. The radius ignores the height, so a view
        // 60 wide and 40 tall draws a 30-radius circle clipped at the top and bottom.
        float r = getMeasuredWidth() / 2;
        // 画圆点
        canvas.drawCircle(r, getMeasuredHeight() / 2, r, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int finalW;
        int finalH;
        // AT_MOST is treated like UNSPECIFIED: wrap_content under a 10dp limit still measures
        // 20dp.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            finalW = w;
        } else {
            finalW = defaultWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            finalH = h;
        } else {
            finalH = defaultHeight;
        }

        setMeasuredDimension(finalW, finalH);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        // postInvalidate schedules a redraw and may be called from a non-UI thread.
        postInvalidate();
    }
}
