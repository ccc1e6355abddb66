/*
 * The scale is the content width divided by the bitmap width. It is recomputed on every call, so
 * it follows size changes. scrollOffset is how far the scaled image is shifted up. Touch handling
 * may push it out of range because onDraw clamps it to 0..getMaxOffset before drawing.
 */
package com.minetra.freenote.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Preview of a tall image: the bitmap is scaled to the view's width and, when it is taller than
 * the view, dragged up and down with a finger. With a wrap_content height the view takes the
 * scaled image's height.
 */
public class LargeImageView extends UpdateView {

    public Bitmap bitmap;
    public final Matrix drawMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float scrollOffset;
    public float lastTouchY;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null bitmap clears the preview.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new image starts at its top; requestLayout is needed because a wrap_content height
        // depends on the bitmap.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public final float getScale() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Falls back to 1 before layout or without a usable bitmap, which avoids dividing by zero.
        if (bitmap == null || bitmap.getWidth() == 0 || width <= 0) {
            return 1f;
        }
        return (float) width / bitmap.getWidth();
    }

    public final float getMaxOffset() {
        if (bitmap == null) {
            return 0;
        }
        float imageHeight = bitmap.getHeight() * getScale();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 500×2000 bitmap in 250px-wide, 600px-tall content scales by 0.5 to a height
        // of 1000, so the maximum offset is 400.
        return Math.max(0, imageHeight - height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only when the parent does not fix the height. Example: 500px of content width and a
        // 1000×3000 bitmap ask for 1500 plus padding, and AT_MOST caps that at the space offered.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && bitmap != null && bitmap.getWidth() > 0) {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            int imageHeight = (int) ((float) contentWidth * bitmap.getHeight() / bitmap.getWidth())
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, imageHeight);
            } else {
                height = imageHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, getMaxOffset()));
        float scale = getScale();
        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        // Scaling comes before translating, so the shift is in view pixels and not in bitmap
        // pixels.
        drawMatrix.postTranslate(getPaddingLeft(), getPaddingTop() - scrollOffset);
        canvas.save();
        // The clip keeps the scrolled image out of the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When nothing can scroll, the default handling runs and the parent keeps the gesture.
        if (bitmap == null || getMaxOffset() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y, which raises the offset and reveals the lower part
                // of the image.
                scrollOffset += lastTouchY - event.getY();
                lastTouchY = event.getY();
                invalidate();
                return true;
            default:
                // Up, cancel and other actions are consumed so the drag stays with this view.
                return true;
        }
    }

    /**
     * Redraws when the part of the view visible in the window changes.
     */
    @Override
    public void onRectChanged(Rect rect) {
        invalidate();
    }
}
