/*
 * Checks the rich text editor inside NewNoteActivity when an existing task is opened. It shows the
 * task's text, image and audio, and saving returns them. Backspace at the start of the text after
 * an image removes the image and joins the texts, and a long press on a recording deletes it along
 * with its file. Helpers build a FREENOTE task with a fresh createTime, write a real PNG, and open
 * the editor with the same extras a list item uses.
 */
package com.minetra.freenote.view.richer_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.badge.TaskManager;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.player_view.PlayerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest {

    /**
     * task() increments this before use, so each task gets a createTime not used before;
     * writeImage names its file from the current value.
     */
    static long lastCreateTime = 1700000000000L;

    /** A small real PNG in the app's files dir. */
    static String writeImage(Context context) throws Exception {
        // A 40 by 30 RGB image, so the shown drawable's intrinsic height must come out as 30.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        File file = new File(context.getFilesDir(), "pic_" + lastCreateTime + ".png");
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** Opens the task as a list item does (TaskOpenListener). */
    static NewNoteActivity open(TaskBean task) {
        // The task is passed under "task_bean" and its type under "type", which is how the editor
        // is opened for an existing task.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewNoteActivity.class);
        intent.putExtra("type", task.taskType);
        intent.putExtra("task_bean", task);
        return Robolectric.buildActivity(NewNoteActivity.class, intent).setup().get();
    }

    static TaskBean task(String text, String image, RecordAudioBean audio) {
        TaskBean task = new TaskBean();
        task.createTime = ++lastCreateTime;
        task.title = "t";
        task.taskType = TaskType.FREENOTE;
        task.labelBeanList = new ArrayList<>();
        task.content = text;
        // Wraps the single path in an ArrayList.
        task.imageList = new ArrayList<>(Arrays.asList(image));
        task.recordAudioBeanList = new ArrayList<>();
        if (audio != null) {
            task.recordAudioBeanList.add(audio);
        }
        return task;
    }

    @Test
    public void showsTextImageAndAudioAndSavesThemBack() throws Exception {
        String image = writeImage(RuntimeEnvironment.getApplication());
        RecordAudioBean audio = new RecordAudioBean();
        audio.audioPath = image + ".m4a";
        audio.audioDuration = 3000;
        TaskBean task = task("hello", image, audio);
        NewNoteActivity activity = open(task);
        RichTextEditor editor = activity.rich_editor;

        // The content layout holds three children: the text, the image and an editable text after
        // it. The recording sits in the separate audio layout.
        assertEquals(3, editor.contentLayout.getChildCount());
        assertEquals("hello", ((DeletableEditText) editor.contentLayout.getChildAt(0)).getText().toString());
        DataImageView imageView = (DataImageView) editor.contentLayout.getChildAt(1);
        assertEquals(image, imageView.getAbsolutePath());
        assertEquals(30, imageView.getDrawable().getIntrinsicHeight());
        PlayerView row = (PlayerView) editor.audioLayout.getChildAt(0);
        // The 3000 ms duration must read as 00:00:03.
        assertEquals("00:00:03", row.durationText.getText().toString());

        // Saving finishes the activity; the saved bean is found in getAllTasks() by indexOf on the
        // opened task, so this lookup relies on TaskBean equality.
        activity.ct_title_bar.saveText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        TaskBean saved = TaskManager.getInstance().getAllTasks().get(
                TaskManager.getInstance().getAllTasks().indexOf(task));
        assertEquals("hello", saved.content);
        assertEquals(Arrays.asList(image), saved.imageList);
        assertEquals(1, saved.recordAudioBeanList.size());
        // The saved list must hold the very RecordAudioBean passed in.
        assertSame(audio, saved.recordAudioBeanList.get(0));
        assertEquals(3000, saved.recordAudioBeanList.get(0).audioDuration);
    }

    @Test
    public void backspaceAfterAnImageDeletesItAndJoinsTheText() throws Exception {
        String image = writeImage(RuntimeEnvironment.getApplication());
        NewNoteActivity activity = open(task("ab", image, null));
        RichTextEditor editor = activity.rich_editor;
        // Child 2 is the text field after the image; with the caret at position 0, a DEL key press
        // targets the image before it.
        DeletableEditText after = (DeletableEditText) editor.contentLayout.getChildAt(2);
        after.setText("cd");
        after.setSelection(0);

        after.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

        // Only one child may remain: the image is gone, and "ab" and "cd" are joined into one text
        // field, so the built bean has content "abcd" and no images.
        assertEquals(1, editor.contentLayout.getChildCount());
        TaskBean built = editor.buildTaskBean();
        assertEquals("abcd", built.content);
        assertTrue(built.imageList.isEmpty());
    }

    @Test
    public void aLongPressedRecordingIsDeletedWithItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "del.m4a");
        // A three-byte file is written, so the exists() check after deletion shows that the delete
        // removed it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        RecordAudioBean audio = new RecordAudioBean();
        audio.audioPath = file.getPath();
        NewNoteActivity activity = open(task("x", writeImage(RuntimeEnvironment.getApplication()), audio));
        RichTextEditor editor = activity.rich_editor;
        PlayerView row = (PlayerView) editor.audioLayout.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down event in the middle of the row with no up, followed by one second of idling, lets
        // the long press fire and show the confirmation dialog.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                row.getWidth() / 2f, row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Confirming with the positive button must remove the row, delete the file, and leave the
        // built bean with no recordings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, editor.audioLayout.getChildCount());
        assertFalse(file.exists());
        assertTrue(editor.buildTaskBean().recordAudioBeanList.isEmpty());
    }
}
