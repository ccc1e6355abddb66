/*
 * Checks the drawing board. A finger stroke marks the bitmap, and the back button saves the
 * drawing to a file whose path comes back into the note editor as an image. Undo, redo and clear
 * change the bitmap, and a picked colour is used for the next stroke. NATIVE graphics mode makes
 * drawing write real pixels, so getPixel can be read, where 0 means nothing was drawn there.
 */
package com.minetra.freenote.view.paintview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.paintview.color.FnPaintRadiusRectangle;
import com.minetra.freenote.view.richer_editor.DataImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FnPaintViewTest {

    /** A finger stroke from (x0,y0) to (x1,y1) in three steps. */
    static void stroke(FnPaintView view, float x0, float y0, float x1, float y1) {
        // All events share one down time, and the event times advance by 10 ms per move and 40 ms
        // for the up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Each move goes i/3 of the way; from (20,20) to (110,110), the moves land on (50,50),
        // (80,80) and (110,110), so the pixel at (50,50) lies on the stroke.
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 3, y0 + (y1 - y0) * i / 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aDrawingIsSavedToAFileAndPutIntoTheNote() {
        Intent noteIntent = new Intent(RuntimeEnvironment.getApplication(), NewNoteActivity.class)
                .putExtra("type", TaskType.FREENOTE);
        NewNoteActivity note = Robolectric.buildActivity(NewNoteActivity.class, noteIntent).setup().get();
        // The drawing-board button starts PaintActivity, and the intent it started is reused to
        // build that activity.
        note.drawing_board.performClick();
        Intent request = shadowOf(note).getNextStartedActivity();
        PaintActivity board = Robolectric.buildActivity(PaintActivity.class, request).setup().get();
        stroke(board.paintView, 20, 20, 110, 110);
        assertNotEquals(0, board.paintView.paintBitmap.getPixel(50, 50));

        // The title bar's left container finishes the board with RESULT_OK and puts a "paint_path"
        // extra pointing at a file that must exist and be non-empty.
        board.titleBar.leftContainer.performClick();
        assertTrue(board.isFinishing());
        Intent result = shadowOf(board).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
        String path = result.getStringExtra("paint_path");
        assertTrue(new File(path).isFile() && new File(path).length() > 0);

        // The board's result is fed back to the note for the same request intent, and the image is
        // expected at child 1, right after the first text field.
        shadowOf(note).receiveResult(request, Activity.RESULT_OK, result);
        DataImageView image = (DataImageView) note.rich_editor.contentLayout.getChildAt(1);
        assertEquals(path, image.getAbsolutePath());
    }

    @Test
    public void undoRedoAndClearChangeWhatIsDrawn() {
        PaintActivity board = Robolectric.buildActivity(PaintActivity.class).setup().get();
        FnPaintView view = board.paintView;
        stroke(view, 20, 20, 110, 110);
        // The second, horizontal stroke passes (50,200) and (80,200), so (60,200) lies on it but
        // not on the first stroke.
        stroke(view, 20, 200, 110, 200);

        // fnpaint_left undoes only the last stroke, leaving (50,50) drawn and clearing (60,200),
        // and fnpaint_right redraws it.
        board.findViewById(R.id.fnpaint_left).performClick();
        assertNotEquals(0, view.paintBitmap.getPixel(50, 50));
        assertEquals(0, view.paintBitmap.getPixel(60, 200));
        board.findViewById(R.id.fnpaint_right).performClick();
        assertNotEquals(0, view.paintBitmap.getPixel(60, 200));

        // fnpaint_del clears both strokes, and a redo after the clear brings nothing back.
        board.findViewById(R.id.fnpaint_del).performClick();
        assertEquals(0, view.paintBitmap.getPixel(50, 50));
        assertEquals(0, view.paintBitmap.getPixel(60, 200));
        board.findViewById(R.id.fnpaint_right).performClick();
        assertEquals(0, view.paintBitmap.getPixel(60, 200));
    }

    @Test
    public void aPickedColourDrawsTheNextStroke() {
        PaintActivity board = Robolectric.buildActivity(PaintActivity.class).setup().get();
        board.findViewById(R.id.fnpaint_board).performClick();
        assertEquals(View.VISIBLE, board.colorSelector.getVisibility());
        FnPaintRadiusRectangle swatch = board.colorSelector.colorViews.get(5);
        // OR-ing in 0xFF000000 forces full alpha, so only the RGB parts are compared; swatch 5
        // must not be black, so the final match cannot come from a black stroke.
        assertNotEquals(0xFF000000, swatch.getColor() | 0xFF000000);
        swatch.performClick();

        stroke(board.paintView, 20, 20, 110, 110);
        // The drawn pixel, with its alpha forced to full as well, must have the swatch's RGB.
        assertEquals(swatch.getColor() | 0xFF000000, board.paintView.paintBitmap.getPixel(50, 50) | 0xFF000000);
    }
}
