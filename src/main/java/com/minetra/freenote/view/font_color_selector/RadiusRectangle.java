/*
 * Draws one color swatch as a rounded rectangle with a light gray outline and, when checked, a
 * check-mark bitmap stretched over it. Its color comes from an XML attribute, and the fill paint
 * takes it once in the constructor. A click checks the swatch. setChecked reports only changes to
 * checked, and only to the one registered OnColorCheckChangedListener. Unchecking is silent, which
 * lets an owner clear the previous swatch without looping back into its callback.
 */
package com.minetra.freenote.view.font_color_selector;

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

import com.ddee.dfs.R;

public class RadiusRectangle extends View implements View.OnClickListener {
    public int color;
    public Bitmap checkBitmap;
    public Paint fillPaint;
    public Paint strokePaint;
    public boolean checked;

    public interface OnColorCheckChangedListener {
        void onCheckChanged(boolean checked);
    }

    public int getColor() {
        return color;
    }

    public OnColorCheckChangedListener checkListener;

    public RadiusRectangle(Context context) {
        this(context, null);
    }

    public RadiusRectangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.minetra.freenote.R.styleable.RadiusRectangle);
        // Position 0 of the RadiusRectangle styleable; the fill paint copies this value once, so
        // later changes to the public color field do not recolor the swatch.
        color = typedArray.getColor(0, 0);
        typedArray.recycle();

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_sel02);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.rgb(200, 200, 200));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);


        setOnClickListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 绘制填充圆角矩形
        Path fillPath = new Path();
        RectF rect = new RectF (0, 0, width, height);
        float radius = 10;
        // Eight values, an x and a y radius for each of the four corners, all 10 px.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        fillPath.addRoundRect (rect, radii, Path.Direction.CCW);
        canvas.drawPath(fillPath, fillPaint);

        // 绘制描边
        Path strokePath = new Path();
        strokePath.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(fillPath, strokePaint);

        if (checked && checkBitmap != null){
            // A null source rect draws the whole bitmap scaled into the swatch's full bounds.
            canvas.drawBitmap(checkBitmap, null, rect, null);
        }
    }

    public void setChecked(boolean check){
        // If the state is unchanged there is no redraw and no callback, so clicking a swatch that
        // is already checked does nothing.
        if (checked != check){
            checked = check;
            if (checked && checkListener != null){
                checkListener.onCheckChanged(checked);
            }
            // postInvalidate schedules a redraw and can be called off the UI thread.
            postInvalidate();
        }

    }

    @Override
    public void onClick(View view) {
        setChecked(true);
    }

    public void setOnColorCheckChangedListener(OnColorCheckChangedListener listener){
        checkListener = listener;
    }
}
