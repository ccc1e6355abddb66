/*
 * Opens saved notes in NewNoteActivity under Robolectric and drives the audio row that each
 * recording gets. openRow builds a note holding one recording path, starts the activity with it
 * and returns the first PlayerView in the editor's audio layout. ShadowMediaPlayer.addMediaInfo
 * gives each path a 5000 ms duration with no preparation delay, so the main looper's clock alone
 * moves playback forward. The tests cover a full play, loading a second file into one
 * PlayerController, and a path with no file behind it.
 */
package app.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.player_view.PlayerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    /** A saved note holding one recording at path, opened as a list item opens it. */
    static PlayerView openRow(String path) {
        Context app = RuntimeEnvironment.getApplication();
        RecordAudioBean audio = new RecordAudioBean();
        audio.audioPath = path;
        TaskBean task = new TaskBean();
        // Adding the path length makes notes built for different paths carry different create
        // times.
        task.createTime = 1600000000000L + path.length();
        task.title = "rec";
        task.taskType = TaskType.FREENOTE;
        task.labelBeanList = new ArrayList<>();
        task.recordAudioBeanList = new ArrayList<>();
        task.recordAudioBeanList.add(audio);
        // The note travels under the "type" and "task_bean" extras, the same way a tapped list
        // item hands it over.
        Intent intent = new Intent(app, NewNoteActivity.class).putExtra("type", task.taskType).putExtra("task_bean", task);
        NewNoteActivity activity = Robolectric.buildActivity(NewNoteActivity.class, intent).setup().get();
        // Rows can be added by work posted during setup, so the main looper is drained before the
        // layout is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The note holds exactly one recording, so its row is child 0 of the audio layout.
        return (PlayerView) activity.rich_editor.audioLayout.getChildAt(0);
    }

    @Test
    public void aRecordingRowPlaysToTheEnd() throws Exception {
        // The three bytes only make the file exist; the shadow player takes its duration from the
        // MediaInfo registered below, not from the file's contents.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerView row = openRow(file.getPath());
        // 5000 ms shows as hours, minutes and seconds: 00:00:05.
        assertEquals("00:00:05", row.durationText.getText().toString());

        row.playButton.performClick();
        assertTrue(row.isPlaying);
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        // Progress is in milliseconds, so integer division by 1000 accepts any value from 2000 to
        // 2999 after 2100 ms of clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(2, row.progressBar.getProgress() / 1000);

        // 2100 + 3000 = 5100 ms passes the 5000 ms duration, so completion has fired and the row
        // is back in its idle look, still showing the full length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(row.isPlaying);
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals("00:00:05", row.durationText.getText().toString());
    }

    @Test
    public void aSecondLoadPlaysTheSecondFile() throws Exception {
        File first = new File(RuntimeEnvironment.getApplication().getFilesDir(), "first.aac");
        File second = new File(RuntimeEnvironment.getApplication().getFilesDir(), "second.aac");
        for (File file : new File[] {first, second}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[] {1, 2, 3});
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        PlayerView row = openRow(first.getPath());
        // A separate controller is built over the same row so its player's state and data source
        // can be read directly.
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication(), row);
        // as a device does: a source set outside the idle state throws
        shadowOf(controller.player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.load(first.getPath());
        controller.load(second.getPath());
        // Preparation is asynchronous even with zero delay; idling delivers the prepared callback
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerState.PREPARED, controller.player.state);
        // Only the second path may be the active source once both loads have run.
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(controller.player.mediaPlayer).getDataSource());
    }

    @Test
    public void aRecordingWhoseFileIsGoneDoesNotPlay() {
        // No file is written and no MediaInfo is registered for this path, so the row has nothing
        // it can play.
        PlayerView row = openRow(RuntimeEnvironment.getApplication().getFilesDir() + "/gone.m4a");
        row.playButton.performClick();
        assertFalse(row.isPlaying);
        assertEquals("00:00:00", row.durationText.getText().toString());
    }
}
