/*
 * Image view for pictures added to a note; it carries a Bitmap and a file path alongside what it
 * shows and can outline itself. The setters keep the border fields and borderPaint in step. When
 * showBorder is true, onDraw strokes the clip bounds with that paint after the normal image
 * drawing.
 */
package com.minetra.freenote.view.richer_editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 新建笔记中添加图片显示的view
 */
public class DataImageView extends AppCompatImageView {
    /**
     * Stored alongside the displayed image; setBitmap does not change what is drawn.
     */
    public Bitmap bitmap;
    public String absolutePath;
    public Paint borderPaint;
    /**
     * Read only in onDraw, and its setter does not invalidate, so a change shows at the next
     * redraw.
     */
    public boolean showBorder;
    public int borderColor;
    /**
     * A stroke is centred on the rectangle's edges, so about half of it falls outside the clip
     * bounds; with the default of 5 px, roughly 2.5 px stays visible.
     */
    public int borderWidth;

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
    }

    public DataImageView(@NonNull Context context) {
        this(context, null);
    }

    public DataImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are no border, gray and 5 px, and the paint below is built from these fields.
        showBorder = false;
        borderColor = Color.GRAY;
        borderWidth = 5;

        //边框paint
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // STROKE outlines the rectangle instead of filling it over the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The border is drawn after the image so that it lies on top.
        super.onDraw(canvas);
        if (showBorder) {
            canvas.drawRect(canvas.getClipBounds(), borderPaint);
        }
    }
}
