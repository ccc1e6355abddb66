/*
 * Tests photos and a recording added to a note, and how they appear on the note's card. The camera
 * result is simulated by writing a JPEG to the editor's EXTRA_OUTPUT uri. The gallery result is
 * simulated by registering MediaStandIn under the media authority and returning a uri whose id
 * indexes a real picture file. Recording is timed by the editor's recorder, and the file and its
 * duration are handed to ShadowMediaPlayer so playback works. Each test saves the note and finds
 * its card in the notes list using NewNoteActivityTest's helpers.
 */
package com.minetra.freenote.activity.home;

import static com.minetra.freenote.activity.home.NewNoteActivityTest.card;
import static com.minetra.freenote.activity.home.NewNoteActivityTest.list;
import static com.minetra.freenote.activity.home.NewNoteActivityTest.newEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.other.Const;
import com.minetra.freenote.view.player_view.PlayerView;
import com.minetra.freenote.view.richer_editor.DataImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs under Robolectric and reuses the list, card and editor helpers from NewNoteActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteMediaTest {

    /**
     * Writes a blank 60 by 40 picture as JPEG at quality 90, closing the stream when done.
     */
    static void writeJpeg(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Stand-in for the system media store: answers the _data column of the pictures it was given. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * The paths of the pictures handed out; the id in each uri is an index into this list,
         * which is static and shared by every provider instance.
         */
        static final List<String> files = new ArrayList<>();
        /**
         * The last cursor returned, kept so a test can check that the caller closed it.
         */
        static Cursor last;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // Uses the uri's id as the list index; for example, the uri ending in /0 answers with
            // the first path. Projection and selection are ignored.
            cursor.addRow(new Object[] {files.get((int) ContentUris.parseId(uri))});
            return last = cursor;
        }
    }

    /** What a gallery app hands back: a media-store uri whose _data row names a real picture. */
    public static Intent galleryResult(String name) throws Exception {
        // Places the picture in the public pictures folder, creating the folder if it is missing.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        picture.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(picture));
        // Registers the provider under the media store authority, so the editor's query on the
        // returned uri reaches it.
        Robolectric.buildContentProvider(MediaStandIn.class).create("media");
        MediaStandIn.files.add(picture.getAbsolutePath());
        // The id is the index of the path just added, for example 0 for the first picture.
        return new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStandIn.files.size() - 1));
    }

    @Test
    public void cameraAndGalleryPhotosGoIntoTheNoteAndOnItsCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        String title = "photos " + System.nanoTime();
        editor.ct_sub_title.setText(title);

        editor.ct_camera_btn.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The editor chooses where the camera writes, and the test writes a JPEG there as the
        // camera would.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(app.getContentResolver().openOutputStream(output));
        // The camera's result carries no data; the picture is already in the file.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);

        editor.ct_photos_btn.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, galleryResult(title + ".jpg"));
        // The editor closed the cursor it got from the media store.
        assertTrue(MediaStandIn.last.isClosed());

        int images = 0;
        // Counts the image blocks in the content and checks that each one got a picture.
        for (int i = 0; i < editor.rich_editor.contentLayout.getChildCount(); i++) {
            View child = editor.rich_editor.contentLayout.getChildAt(i);
            if (child instanceof DataImageView) {
                images++;
                assertNotNull(((DataImageView) child).getDrawable());
            }
        }
        // One image from the camera and one from the gallery.
        assertEquals(2, images);
        // The thumbnail is expected in Const.PICDIR under the camera file's name.
        File thumb = new File(Const.PICDIR, editor.cameraFile.getName());
        // Waits up to 250 times 20 ms, five seconds, for the thumbnail file to have content.
        for (int i = 0; i < 250 && thumb.length() == 0; i++) Thread.sleep(20);
        assertNotNull(BitmapFactory.decodeFile(thumb.getPath()));

        editor.ct_title_bar.saveText.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = card(list(main, 1), title);
        // The card shows both of the note's pictures.
        assertEquals(View.VISIBLE, card.findViewById(R.id.image_1).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.image_2).getVisibility());
    }

    @Test
    public void recordingIsAddedWithItsLengthAndPlays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        String title = "voice " + System.nanoTime();
        editor.ct_sub_title.setText(title);
        editor.ct_record_btn.performClick();
        View panel = editor.ct_record_function_box;
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.record_start_btn).performClick();
        // Waits until the recorder has counted at least two seconds, giving up after 500 times 20
        // ms, ten seconds.
        for (int i = 0; i < 500 && editor.audioRecorder.recorder.elapsedMillis < 2000; i++) Thread.sleep(20);
        panel.findViewById(R.id.record_pause).performClick();
        // The length is read after pausing, so it no longer changes.
        long length = editor.audioRecorder.recorder.elapsedMillis;
        shadowOf(Looper.getMainLooper()).idle();
        // The timer shows whole seconds; for example, 2040 ms reads 00:00:02.
        assertEquals(String.format("00:00:%02d", length / 1000), ((TextView) panel.findViewById(R.id.record_time_text)).getText().toString());
        panel.findViewById(R.id.record_stop_btn).performClick();
        // Stopping shows the confirm button.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.record_sure).getVisibility());
        // the file the microphone recorder would have written, and what the media player reads in it
        String path = editor.audioRecorder.recorder.filePath;
        // Creates the file at the recorder's path, which the media player needs to open.
        new FileOutputStream(path).close();
        // Tells ShadowMediaPlayer that this file lasts the recorded length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) length, 0));
        panel.findViewById(R.id.record_sure).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        PlayerView row = (PlayerView) editor.rich_editor.audioLayout.getChildAt(0);
        assertTrue(length >= 2000);
        // The stored duration is the recorded length in milliseconds.
        assertEquals(length, editor.rich_editor.audioList.get(0).audioDuration);
        shadowOf(Looper.getMainLooper()).idle();
        // The player row shows the same whole-second form as the record timer.
        assertEquals(String.format("00:00:%02d", length / 1000), row.durationText.getText().toString());
        row.findViewById(R.id.player_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.isPlaying);
        // The row's playing flag and the editor's media player for this recording both report
        // playback.
        assertTrue(editor.rich_editor.players.get(editor.rich_editor.audioList.get(0)).player.mediaPlayer.isPlaying());

        editor.ct_title_bar.saveText.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = card(list(main, 1), title);
        assertEquals(View.VISIBLE, card.findViewById(R.id.record_audio_container).getVisibility());
        // The card uses the shorter form; for example, 2040 ms reads 00:02.
        assertEquals(String.format("00:%02d", length / 1000), ((TextView) card.findViewById(R.id.audio_duration_text)).getText().toString());
    }
}
