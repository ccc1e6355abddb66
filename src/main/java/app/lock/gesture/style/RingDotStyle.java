/*
 * Draws cells as rings: a thin outline when the cell is idle, and a thicker outline around a
 * filled center dot when it is selected or in error.
 */
package app.lock.gesture.style;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.lock.gesture.model.LockCell;

public class RingDotStyle extends LockStyle {

    @Override
    public void drawSelected(LockCell cell, Canvas canvas, Paint cellPaint) {
        // The paint's style and stroke width are saved and restored afterwards, because drawCells
        // passes the same shared paint for every cell in this state.
        Paint.Style oldStyle = cellPaint.getStyle();
        float oldWidth = cellPaint.getStrokeWidth();

        cellPaint.setStyle(Paint.Style.FILL);
        // Integer division: a radius of 90 gives a dot of 30 and a stroke width of 90/16 = 5.
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3, cellPaint);
        cellPaint.setStyle(Paint.Style.STROKE);
        cellPaint.setStrokeWidth(cell.radius / 16);
        canvas.drawCircle(cell.x, cell.y, cell.radius, cellPaint);

        cellPaint.setStyle(oldStyle);
        cellPaint.setStrokeWidth(oldWidth);
    }

    @Override
    public void drawDefault(LockCell cell, Canvas canvas, Paint cellPaint) {
        Paint.Style oldStyle = cellPaint.getStyle();
        float oldWidth = cellPaint.getStrokeWidth();

        cellPaint.setStyle(Paint.Style.STROKE);
        // A radius of 90 gives 90/32 = 2; any radius below 32 gives 0, which Android draws as a
        // hairline.
        cellPaint.setStrokeWidth(cell.radius / 32);
        canvas.drawCircle(cell.x, cell.y, cell.radius, cellPaint);

        cellPaint.setStyle(oldStyle);
        cellPaint.setStrokeWidth(oldWidth);
    }

    @Override
    public void drawError(LockCell cell, Canvas canvas, Paint cellPaint) {
        Paint.Style oldStyle = cellPaint.getStyle();
        float oldWidth = cellPaint.getStrokeWidth();

        cellPaint.setStyle(Paint.Style.FILL);
        // Draws the same shape as drawSelected; the paint passed in sets the error color.
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3, cellPaint);
        cellPaint.setStyle(Paint.Style.STROKE);
        cellPaint.setStrokeWidth(cell.radius / 16);
        canvas.drawCircle(cell.x, cell.y, cell.radius, cellPaint);

        cellPaint.setStyle(oldStyle);
        cellPaint.setStrokeWidth(oldWidth);
    }
}
