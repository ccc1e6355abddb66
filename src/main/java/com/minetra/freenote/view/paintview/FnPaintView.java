/*
 * Records finger strokes into an offscreen bitmap the size of the screen and shows it over an
 * optional background image. A touch down starts a new path and stroke that use the current stroke
 * paint. Each move adds a smoothed segment and redraws the path straight into that bitmap. Lifting
 * the finger appends the stroke to the history. Undo rebuilds the bitmap from nothing and replays
 * the remaining strokes, while redo draws the restored stroke back on. saveImage composites the
 * background and the strokes into a new bitmap and hands it to FileUtils.
 */
package com.minetra.freenote.view.paintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class FnPaintView extends View {

    public class PaintStroke {
        public Path path;
        public Paint paint;
    }

    /**
     * Strokes in drawing order; undo and redo move entries between this list and undoneStrokes,
     * with the most recent at the end of each.
     */
    public List<PaintStroke> strokes;
    public List<PaintStroke> undoneStrokes;
    /**
     * Strokes are rasterised into this bitmap through drawCanvas; onDraw only copies it, so a
     * stroke shows only once it has been drawn here.
     */
    public Bitmap paintBitmap;
    public Canvas drawCanvas;
    public Bitmap backgroundBitmap;
    public Paint drawPaint;
    /**
     * Each new stroke gets this paint by reference; setPaint swaps the reference, so strokes
     * already recorded keep the Paint they were made with.
     */
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path currentPath = new Path();
    public float lastX;
    public float lastY;
    public PaintStroke currentStroke;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set when an undo empties strokes; the next finished stroke then clears undoneStrokes, after
     * which redo has nothing to restore.
     */
    public boolean redoPending;

    public FnPaintView(Context context) {
        this(context, null);
    }

    public FnPaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FnPaintView(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        strokePaint.setStrokeWidth(10);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.setBackgroundColor(Color.WHITE);
        strokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
        Log.d("ZH_FreeNote", "");
        initBuffers();
    }

    /**
     * Allocates a fresh blank bitmap sized from the display metrics rather than the view,
     * discarding everything drawn so far; clearAll and undo rely on this to wipe the canvas.
     */
    public void initBuffers() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        paintBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(paintBitmap);
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setColor(Color.WHITE);

    }

    public void setPicBackground(String path) {
        if (!TextUtils.isEmpty(path)) {
            backgroundBitmap = BitmapFactory.decodeFile(path);
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, drawPaint);
        }
        canvas.drawBitmap(paintBitmap, 0, 0, drawPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture so MOVE and UP events follow; the new stroke holds
            // the same Path object that MOVE extends.
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                float x = event.getX();
                float y = event.getY();
                lastX = x;
                lastY = y;
                currentPath.moveTo(x, y);
                currentStroke=new PaintStroke();
                currentStroke.path=currentPath;
                currentStroke.paint=strokePaint;
                Log.d("ZH_FreeNote", "paint start  :" + x + "-----" + y);
                return true;
            case MotionEvent.ACTION_UP:
                if(redoPending){
                    undoneStrokes.clear();
                    redoPending=false;
                }
                // A stroke enters the history only once the finger lifts.
                strokes.add(currentStroke);
                currentPath = null;
                Log.d("ZH_FreeNote", "paint up  :" + getX() + "-----" + getY());
                break;
            case MotionEvent.ACTION_MOVE:
                addSmoothPoint(currentPath, event.getX(), event.getY());
                postInvalidate();
                Log.d("ZH_FreeNote", "paint move  :" + getX() + "-----" + getY());
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Curves from the previous point toward the midpoint, then draws a line to the new point: from
     * (0,0) to (10,20) it adds a quadratic ending at (5,10) and a line to (10,20). The whole
     * currentPath, not only the new segment, is then drawn onto the bitmap again.
     */
    public void addSmoothPoint(Path path, float endx, float endy) {
        path.quadTo(lastX, lastY, (lastX + endx) / 2, (lastY+endy)/2);
        path.lineTo(endx, endy);

        lastX = endx;
        lastY = endy;
        drawCanvas.drawPath(currentPath, strokePaint);
    }

    public void setPaint(Paint paint) {
        this.strokePaint = paint;
    }

    public void clearAll() {
        initBuffers();
        strokes.clear();
        undoneStrokes.clear();
        invalidate();
    }

    /**
     * With three strokes, the third moves to undoneStrokes and the first two are redrawn onto the
     * fresh bitmap. With no strokes the bitmap is still reset, but no invalidate is requested.
     */
    public void undo() {
        initBuffers();

        if (strokes.size() != 0) {
            PaintStroke last = strokes.get(strokes.size() - 1);
            undoneStrokes.add(last);
            strokes.remove(last);
            if(strokes.size()>0){
                for (PaintStroke stroke : strokes) {
                    drawCanvas.drawPath(stroke.path, stroke.paint);
                }
            }else{
                redoPending=true;
            }

            invalidate();
        }
    }

    /**
     * Takes the most recently undone stroke and draws only it onto the current bitmap, since the
     * others are already there.
     */
    public void redo() {
        if (undoneStrokes.size() != 0) {
            PaintStroke last = undoneStrokes.get(undoneStrokes.size() - 1);
            strokes.add(last);
            drawCanvas.drawPath(last.path, last.paint);
            undoneStrokes.remove(last);
            invalidate();
        }
    }

    public Paint getPaint() {
        return this.strokePaint;
    }

    /**
     * RGB_565 has no alpha, so without a background the canvas is filled white first. Returns the
     * saved file's absolute path on success, or "" if saving failed.
     */
    public String saveImage() {
        // Sized like paintBitmap, with the background drawn unscaled at the origin as in onDraw.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, drawPaint);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        if (paintBitmap != null) {
            canvas.drawBitmap(paintBitmap, 0, 0, drawPaint);
        }
        String path = FileUtils.saveBitmap(bitmap, "fn_" + System.currentTimeMillis() + ".jpg");
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        return "";
    }

    public float getPaintSize() {
        return strokePaint.getStrokeWidth();
    }
}
