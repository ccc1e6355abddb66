/*
 * Touch events move a finger trail across nine fixed cells: down resets and starts a trail, move
 * adds each unvisited cell hit, up reports the digits and cancel clears everything. onSizeChanged
 * places the cells and sets radius, which findCell, reset and the selection animation all read.
 * The painter draws the cells and trail, with the trail's loose end following the finger only
 * while drawing is true.
 */
package com.minetra.freenote.activity.my.settings.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.lock.gesture.CellRadiusUpdater;
import app.lock.gesture.callback.GestureCallback;
import app.lock.gesture.model.LockCell;
import app.lock.gesture.style.LockStyle;
import app.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock pad. The finger links cells into a trail; on release the trail is reported as
 * a password of one digit (1-9) per cell, in the order touched. Drawing is left to the painter.
 */
public class GestureLockView extends View {

    /**
     * These are the values of a cell's state; reset and the constructor use STATE_DEFAULT,
     * selection uses STATE_SELECTED.
     */
    public static final int STATE_DEFAULT = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_SELECTED = 3;

    public static final int DEFAULT_COLOR = Color.rgb(0xBB, 0xBB, 0xBB);
    public static final int SELECTED_COLOR = Color.rgb(98, 150, 231);
    public static final int ERROR_COLOR = Color.rgb(0xF0, 0x3C, 0x3C);

    /**
     * Row i and column j match the password digit i*3+j+1.
     */
    public final LockCell[][] cells = new LockCell[3][3];
    /**
     * Holds the touch order; no cell appears twice, because move skips cells already selected.
     */
    public final List<LockCell> selectedCells = new ArrayList<>();
    public LockStyle painter;
    public GestureCallback listener;
    public int radius;
    public int strokeWidth;
    public boolean clipCircle = true;
    public float touchX;
    public float touchY;
    /**
     * True between down and up; it decides whether the trail ends at the finger or at the last
     * cell.
     */
    public boolean drawing;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = new LockCell();
                cell.state = STATE_DEFAULT;
                cells[i][j] = cell;
            }
        }
        // The trail stroke is 3 dp converted to pixels once for this context.
        strokeWidth = SpUtil.dp2px(context, 3);
    }

    /**
     * The painter draws the cells and the trail; it gets this view and the three state colours.
     */
    public void setPainter(LockStyle painter) {
        this.painter = painter;
        // Gives the painter a back reference to this view; the painter must not be null.
        painter.lockView = this;
        painter.setDefaultColor(DEFAULT_COLOR);
        painter.setSelectedColor(SELECTED_COLOR);
        painter.setErrorColor(ERROR_COLOR);
        invalidate();
    }

    public void setGestureLockListener(GestureCallback listener) {
        this.listener = listener;
    }

    public boolean isClipCircle() {
        return clipCircle;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Clears the trail and puts every cell back to the default state.
     */
    public void reset() {
        selectedCells.clear();
        drawing = false;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j].state = STATE_DEFAULT;
                // Selection animations may have left a cell smaller, so every radius is restored
                // to the full value.
                cells[i][j].radius = radius;
            }
        }
        // postInvalidate lets reset be called off the main thread too.
        postInvalidate();
    }

    /**
     * Lays the cells out on a square grid centred in the view; a cell's radius is a third of the
     * distance between cell centres, leaving a gap between cells.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller padded side so the grid stays square. For 900 by 1000 px with no
        // padding: side 900, pitch 300, radius 100, left 0, top 50, and cell (0,0) is centred at
        // (150, 200). Neighbouring centres are 300 apart, which leaves 100 px between the circles.
        int side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        int pitch = side / 3;
        radius = pitch / 3;
        int left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        int top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = cells[i][j];
                cell.x = left + pitch * j + pitch / 2;
                cell.y = top + pitch * i + pitch / 2;
                cell.radius = radius;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view tries to be square: under AT_MOST it takes the smaller
        // of width and limit (width 900 with limit 1200 gives 900), and when unspecified it takes
        // the width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (painter == null) {
            return;
        }
        painter.drawCells(cells, canvas);
        if (!selectedCells.isEmpty()) {
            LockCell last = selectedCells.get(selectedCells.size() - 1);
            // While the finger is down the trail runs on to the touch point; after release it
            // stops at the last selected cell.
            float endX = drawing ? touchX : last.x;
            float endY = drawing ? touchY : last.y;
            painter.drawTrail(selectedCells, endX, endY, strokeWidth, canvas);
        }
    }

    public final LockCell findCell(float x, float y) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                LockCell cell = cells[i][j];
                float dx = x - cell.x;
                float dy = y - cell.y;
                // A hit is inclusive of the edge and tested against the full radius, not the
                // cell's animated one. Circles never overlap because radius is a third of pitch,
                // so at most one cell can match.
                if (dx * dx + dy * dy <= (float) radius * radius) {
                    return cell;
                }
            }
        }
        return null;
    }

    public final void selectCell(LockCell cell) {
        cell.state = STATE_SELECTED;
        selectedCells.add(cell);
        // The selected cell grows back to its full radius.
        ValueAnimator animator = ValueAnimator.ofInt(radius / 2, radius);
        animator.setDuration(150);
        animator.addUpdateListener(new CellRadiusUpdater(this, cell));
        animator.start();
    }

    public final String buildPassword() {
        StringBuilder builder = new StringBuilder();
        for (LockCell selected : selectedCells) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if (cells[i][j] == selected) {
                        // Digits follow the touch order: top-left, centre, bottom-right gives
                        // "159". With no repeats the result is at most nine digits long.
                        builder.append(i * 3 + j + 1);
                    }
                }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reset sets drawing to false, so drawing is set to true only after it.
                reset();
                drawing = true;
                LockCell first = findCell(touchX, touchY);
                if (first != null) {
                    selectCell(first);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LockCell cell = findCell(touchX, touchY);
                // Only cells touched directly are added; a quick move that jumps over a cell does
                // not add it.
                if (cell != null && cell.state != STATE_SELECTED) {
                    selectCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // The trail and selected states stay on screen after release until the next down
                // or a reset. A tap that hit no cell reports nothing.
                if (!selectedCells.isEmpty() && listener != null) {
                    listener.onPasswordSet(buildPassword());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the trail and reports no password.
                reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }
}
