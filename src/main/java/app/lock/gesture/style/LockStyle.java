/*
 * Base drawing style for the 3×3 gesture lock: it owns a paint and an optional bitmap for each of
 * the default, error and selected states. drawCells picks each cell's paint from its state and
 * draws the bitmap when one is loaded, or otherwise calls the subclass's draw method for that
 * state. drawTrail strokes the chain of selected cells out to the finger position.
 */
package app.lock.gesture.style;

import common.util.DateTimeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.lock.gesture.model.LockCell;

import com.minetra.freenote.activity.my.settings.lock.GestureLockView;

import java.util.List;

public abstract class LockStyle {
    /**
     * Must be assigned before drawBitmapCell runs, since that method reads isClipCircle and
     * getRadius from it.
     */
    public GestureLockView lockView;
    // 绘制cell的画笔
    public final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // cell的图片。
    public Bitmap selectedBitmap;
    public Bitmap defaultBitmap;
    public Bitmap errorBitmap;

    /**
     * The state colors set only the paints; a loaded bitmap is still drawn when clipping is off,
     * because that path passes no paint.
     */
    public void setSelectedColor(int color) {
        selectedPaint.setColor(color);
    }

    public void setDefaultColor(int color) {
        defaultPaint.setColor(color);
    }

    public void setErrorColor(int color) {
        errorPaint.setColor(color);
    }

    /**
     * A hint of 0 clears the bitmap, so drawCells falls back to drawSelected; any other hint loads
     * the bitmap through DateTimeUtils.getBitmap.
     */
    public void loadSelectedBitmap(Context context, int resId, int hint) {
        if (hint != 0) {
            selectedBitmap = DateTimeUtils.getBitmap(context, resId, hint);
        } else {
            selectedBitmap = null;
        }
    }

    public void loadDefaultBitmap(Context context, int resId, int hint) {
        if (hint != 0) {
            defaultBitmap = DateTimeUtils.getBitmap(context, resId, hint);
        } else {
            defaultBitmap = null;
        }
    }

    public void loadErrorBitmap(Context context, int resId, int hint) {
        if (hint != 0) {
            errorBitmap = DateTimeUtils.getBitmap(context, resId, hint);
        } else {
            errorBitmap = null;
        }
    }

    public abstract void drawSelected(LockCell cell, Canvas canvas, Paint cellPaint);

    public abstract void drawDefault(LockCell cell,  Canvas canvas, Paint cellPaint);

    public abstract void drawError(LockCell cell, Canvas canvas, Paint cellPaint);

    /**
     * 绘制九个cell
     */
    public final void drawCells(LockCell[][] lockCells, Canvas canvas) {
        // Assumes a 3×3 array; a smaller array would throw an ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = lockCells[i][j];
                // A cell whose state matches none of the three constants is not drawn at all.
                switch (cell.state) {
                    case GestureLockView.STATE_SELECTED: // 选中
                        if (selectedBitmap != null) {
                            drawBitmapCell(cell, cell.radius, selectedBitmap, canvas, selectedPaint);
                        } else {
                            drawSelected(cell, canvas, selectedPaint);
                        }
                        break;
                    case GestureLockView.STATE_ERROR: // 错误
                        if (errorBitmap != null) {
                            drawBitmapCell(cell, cell.radius, errorBitmap, canvas, errorPaint);
                        } else {
                            drawError(cell, canvas, errorPaint);
                        }
                        break;
                    case GestureLockView.STATE_DEFAULT: // 默认
                        if (defaultBitmap != null) {
                            drawBitmapCell(cell, cell.radius, defaultBitmap, canvas, defaultPaint);
                        } else {
                            drawDefault(cell, canvas, defaultPaint);
                        }
                        break;
                }
            }
        }
    }


    /**
     * With clipping on, the bitmap is masked to a circle of the given radius; with clipping off,
     * it is drawn whole with its top-left corner at (x − radius, y − radius).
     */
    public final void drawBitmapCell(LockCell cell, int radius, Bitmap bitmap, Canvas canvas, Paint bitmapPaint) {
        if (lockView.isClipCircle()) {
            /*
            离屏缓冲; 这个方法实际上分配了一块内存，这块内存的缓冲区域的大小对应传入的Rect;
            它把这之后的绘图操作的结果绘制到这块内存中，变成一个Bitmap，并且在最后restore的时候把这个Bitmap绘制到canvas上。
             */
            int layer = canvas.saveLayer(new RectF(cell.x - lockView.getRadius(), cell.y - lockView.getRadius(),
                    cell.x + lockView.getRadius(), cell.y + lockView.getRadius()), bitmapPaint, Canvas.ALL_SAVE_FLAG);
            // Uses the cell's current radius, which may be animated, while the bitmap is placed by
            // the view's fixed radius, so a smaller animated circle shows only the bitmap's
            // middle.
            canvas.drawCircle(cell.x, cell.y, radius, bitmapPaint); //创建一个圆形的dst图像
            // SRC_IN模式，显示上层和下层相交的部分图像
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, cell.x - lockView.getRadius(), cell.y - lockView.getRadius(), bitmapPaint);
            // The paint is shared by every cell in that state, so the transfer mode has to be
            // cleared or the next circle drawn with it would also be masked.
            bitmapPaint.setXfermode(null);
            canvas.restoreToCount(layer); //离屏缓存
        } else {
            // No paint is passed here, so this path ignores the state colors.
            canvas.drawBitmap(bitmap, cell.x - radius, cell.y - radius, null);
        }
    }

    /**
     * 绘制路径
     */
    public void drawTrail(List<LockCell> list, float endX, float endY, int strokeWidth, Canvas canvas) {
        // With no selected cells there is no trail to draw.
        if (list.size() <= 0) {
            return;
        }
        Path path = new Path();
        for (int j = 0; j < list.size(); j++) {
            LockCell cell = list.get(j);
            if (j == 0) {// 第一个点定为起点
                path.moveTo(cell.x, cell.y);
            } else {// 划线至下一个坐标点
                path.lineTo(cell.x, cell.y);
            }
        }
        // The last segment runs from the last cell to the current touch point, so the line follows
        // the finger.
        path.lineTo(endX, endY);
        // The first cell's state sets the trail color; a default state draws no trail.
        switch (list.get(0).state) {
            case GestureLockView.STATE_ERROR:
                // A copy is used so the STROKE style and width do not change the shared paint that
                // fills the cells.
                Paint errorTrailPaint = new Paint(errorPaint);
                errorTrailPaint.setStyle(Paint.Style.STROKE);
                errorTrailPaint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, errorTrailPaint);
                break;
            case GestureLockView.STATE_SELECTED:
                Paint selectedTrailPaint = new Paint(selectedPaint);
                selectedTrailPaint.setStyle(Paint.Style.STROKE);
                selectedTrailPaint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, selectedTrailPaint);
                break;
        }
    }
}
