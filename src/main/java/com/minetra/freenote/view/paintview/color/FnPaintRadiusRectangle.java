/*
 * Draws one palette swatch: a rounded rectangle filled with the colour from its XML attribute,
 * outlined in light grey, with the color_sel02 bitmap stretched over it while it is checked. A
 * click checks it, and setChecked tells the registered OnColorCheckChangedListener only when the
 * state turns to checked, then schedules a redraw.
 */
package com.minetra.freenote.view.paintview.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.minetra.freenote.R;

public class FnPaintRadiusRectangle extends View implements View.OnClickListener {

    /**
     * Read once at construction, so changing it later does not recolour fillPaint.
     */
    public int color ;
    public boolean checked;
    public Paint fillPaint;
    public Paint strokePaint;
    public Bitmap bitmap;
    public OnColorCheckChangedListener colorListener;

    public FnPaintRadiusRectangle(Context context){
        this(context, null);
    }


    public int getColor() {
        return color;
    }


    public FnPaintRadiusRectangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public FnPaintRadiusRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FnPaintRadiusRectangle);
        // Index 0 is the first attribute of the FnPaintRadiusRectangle styleable. Without that
        // attribute the colour is 0, which is fully transparent. recycle must come after the read.
        color = typedArray.getColor(0, 0);
        typedArray.recycle();

        // The check-mark bitmap is decoded once per swatch and kept for the swatch's lifetime.
        bitmap = BitmapFactory.decodeResource(getResources(), com.ddee.dfs.R.drawable.color_sel02);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.rgb(200, 200, 200));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicking a swatch that is already checked does nothing, because setChecked ignores
        // unchanged states, and no click unchecks a swatch.
        setChecked(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        Path fillPath = new Path();

        RectF rect    = new RectF(0,0,width,height);

        // Eight values give an x and y radius for each of the four corners, all 10 pixels.
        float[] radii=new float[]{10,10,10,10,10,10,10,10};//四个圆角

        fillPath.addRoundRect(rect, radii, Path.Direction.CCW);

        canvas.drawPath(fillPath, fillPaint);

        Path strokePath = new Path();

        strokePath.addRoundRect(rect, radii, Path.Direction.CCW);

        canvas.drawPath(fillPath, strokePaint);

        if (checked && bitmap != null) {
            // A null source rectangle takes the whole bitmap, scaled into the view's bounds.
            canvas.drawBitmap(bitmap, null, new RectF(0, 0, width, height), null);
        }
    }

    public void setChecked(boolean checked) {
        // Repeated calls with the same state are ignored. Unchecking only redraws and does not
        // notify the listener.
        if (this.checked != checked) {
            this.checked = checked;
            if (this.checked && colorListener != null) {
                colorListener.onColorChecked(this.checked);
            }
            // postInvalidate schedules the redraw and may be called from a thread other than the
            // UI thread.
            postInvalidate();
        }
    }

    public void setOnColorCheckChangedListener(OnColorCheckChangedListener listener) {
        colorListener = listener;
    }

    public interface OnColorCheckChangedListener {
        void onColorChecked(boolean checked);
    }
}
