/*
 * Walks one drawing from the note editor through the board and back. The tool labels must fit on
 * one line, and a size, a colour and a gallery background are set before drawing. One stroke is
 * drawn, and the result is checked: it records that colour and width, and it is saved as an image
 * file that the note shows and that decodes. The editor and the gallery result come from the
 * newEditor and galleryResult helpers of other tests.
 */
package com.minetra.freenote.view.paintview;

import static com.minetra.freenote.activity.home.NewNoteActivityTest.newEditor;
import static com.minetra.freenote.activity.home.NoteMediaTest.galleryResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.paintview.color.FnPaintRadiusRectangle;
import com.minetra.freenote.view.richer_editor.DataImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    /**
     * Sends one touch event whose down time and event time are both the current uptime.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingIsSavedIntoTheNoteAsAnImage() throws Exception {
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        editor.drawing_board.performClick();
        ShadowActivity.IntentForResult board = shadowOf(editor).getNextStartedActivityForResult();
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, board.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tool label must lay out on a single line.
        for (int tool : new int[]{R.id.fnpaint_paint, R.id.fnpaint_ereaser, R.id.fnpaint_board}) {
            assertEquals(1, ((TextView) paint.findViewById(tool)).getLineCount());
        }

        // Seek bar progress 14 is expected to give the stroke width of 16 checked below.
        paint.paintSizeSelector.seekBar.setProgress(14);
        paint.findViewById(R.id.fnpaint_board).performClick();
        assertEquals(View.VISIBLE, paint.colorSelector.getVisibility());
        FnPaintRadiusRectangle swatch = paint.colorSelector.colorViews.get(5);
        swatch.performClick();
        paint.findViewById(R.id.fnpaint_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(paint).getNextStartedActivityForResult();
        // Answering the picker with board.jpg must load a background bitmap into the paint view.
        shadowOf(paint).receiveResult(pick.intent, Activity.RESULT_OK, galleryResult("board.jpg"));
        assertNotNull(paint.paintView.backgroundBitmap);

        // One down, move and up sequence must add exactly one entry to strokes, carrying the
        // picked swatch's colour and the chosen width.
        touch(paint.paintView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(paint.paintView, MotionEvent.ACTION_MOVE, 150, 120);
        touch(paint.paintView, MotionEvent.ACTION_UP, 150, 120);
        assertEquals(1, paint.paintView.strokes.size());
        assertEquals(swatch.getColor(), paint.paintView.strokes.get(0).paint.getColor());
        assertEquals(16f, paint.paintView.strokes.get(0).paint.getStrokeWidth(), 0f);

        // The left container of the title bar ends the board with RESULT_OK and a "paint_path"
        // extra.
        paint.titleBar.leftContainer.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
        // The editor gets that result for the same request intent; the image at child 1 must use
        // that path, and the file must decode as a bitmap.
        shadowOf(editor).receiveResult(board.intent, Activity.RESULT_OK, shadowOf(paint).getResultIntent());
        DataImageView image = (DataImageView) editor.rich_editor.contentLayout.getChildAt(1);
        assertEquals(shadowOf(paint).getResultIntent().getStringExtra("paint_path"), image.getAbsolutePath());
        assertNotNull(BitmapFactory.decodeFile(image.getAbsolutePath()));
    }
}
