/*
 * Draws cells as dots, with a faint halo added when a cell is selected or in error.
 */
package app.lock.gesture.style;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.lock.gesture.model.LockCell;

public class AlphaDotStyle extends LockStyle {

    @Override
    public void drawSelected(LockCell cell, Canvas canvas, Paint cellPaint) {
        // Alpha 32 on the 0–255 scale gives a faint full-radius halo; the inner dot is then drawn
        // opaque at a third of the radius, for example 30 when the radius is 90.
        cellPaint.setAlpha(32);
        canvas.drawCircle(cell.x, cell.y, cell.radius, cellPaint);
        cellPaint.setAlpha(255);
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3f, cellPaint);
    }

    @Override
    public void drawDefault(LockCell cell, Canvas canvas, Paint cellPaint) {
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3f, cellPaint);
    }

    @Override
    public void drawError(LockCell cell, Canvas canvas, Paint cellPaint) {
        cellPaint.setAlpha(32);
        canvas.drawCircle(cell.x, cell.y, cell.radius, cellPaint);
        cellPaint.setAlpha(255);
        canvas.drawCircle(cell.x, cell.y, cell.radius / 3f, cellPaint);
    }
}
