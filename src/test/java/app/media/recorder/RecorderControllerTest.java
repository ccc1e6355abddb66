/*
 * Records audio through the note editor's record panel under Robolectric and checks what the panel
 * and the activity's recorder keep afterwards. startRecording grants the microphone permission,
 * opens a new note, opens the record panel and presses start. From there each test presses stop,
 * pause, confirm or reset and reads the panel's time text, the recorder's audioBean and elapsed
 * time, and the state of the shadow MediaRecorder. The recording timer ticks on a real thread, so
 * one test waits in wall-clock time as well as idling the main looper.
 */
package app.media.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;
import com.minetra.freenote.view.record_audio_view.RecordAudioView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class RecorderControllerTest {

    /** A new note, its record button pressed with the microphone allowed, then the start button. */
    static NewNoteActivity startRecording() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the record button would not show the panel.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, NewNoteActivity.class).putExtra("type", TaskType.FREENOTE);
        NewNoteActivity activity = Robolectric.buildActivity(NewNoteActivity.class, intent).setup().get();
        activity.ct_record_btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel has to be visible before its own start button can be reached.
        assertEquals(View.VISIBLE, activity.ct_record_function_box.getVisibility());
        activity.ct_record_function_box.findViewById(R.id.record_start_btn).performClick();
        return activity;
    }

    @Test
    public void recordingGivesTheNoteAnAudioEntryWithFileAndTimedDuration() throws Exception {
        NewNoteActivity activity = startRecording();
        RecordAudioView panel = activity.ct_record_function_box;
        // The recorder's own one-second timer runs on a real thread.
        for (int i = 0; i < 60 && !"00:00:02".equals(panel.timeText.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("00:00:02", panel.timeText.getText().toString());

        panel.findViewById(R.id.record_stop_btn).performClick();
        RecordAudioBean bean = activity.audioRecorder.audioBean;
        // The file goes into an audio folder under external storage and is named with the .aac
        // suffix.
        assertTrue(bean.audioPath.startsWith(Environment.getExternalStorageDirectory() + "/freenote_audio/"));
        assertTrue(bean.audioPath.endsWith(".aac"));
        // Two ticks have passed, so the duration is at least 2000 ms and comes in whole seconds.
        assertTrue(bean.audioDuration >= 2000 && bean.audioDuration % 1000 == 0);
        // Stopping leaves the recording pending and shows the confirm and reset buttons instead of
        // saving it at once.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.sure_reset_container).getVisibility());

        // Confirming hides the panel and hands the very same bean to the editor, which adds one
        // audio row for it.
        panel.findViewById(R.id.record_sure).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertSame(bean, activity.rich_editor.audioList.get(0));
        assertEquals(1, activity.rich_editor.audioLayout.getChildCount());
    }

    @Test
    public void stopAfterPauseEndsTheRecording() {
        NewNoteActivity activity = startRecording();
        RecordAudioView panel = activity.ct_record_function_box;
        panel.findViewById(R.id.record_pause).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.record_start).getVisibility());

        panel.findViewById(R.id.record_stop_btn).performClick();
        // Stopping from the paused state still returns the MediaRecorder to its initial state.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(activity.audioRecorder.recorder.mediaRecorder).getState());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.sure_reset_container).getVisibility());
    }

    @Test
    public void resetDiscardsTheRecordingAndItsFile() throws Exception {
        NewNoteActivity activity = startRecording();
        RecordAudioView panel = activity.ct_record_function_box;
        panel.findViewById(R.id.record_stop_btn).performClick();
        File recorded = new File(activity.audioRecorder.audioBean.audioPath);
        // The shadow recorder writes nothing; these bytes stand for the recorded audio.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[] {1, 2, 3});
        }

        // Reset deletes the file, drops the pending bean and zeroes both the elapsed time and the
        // shown time.
        panel.findViewById(R.id.record_reset).performClick();
        assertFalse(recorded.exists());
        assertNull(activity.audioRecorder.audioBean);
        assertEquals(0, activity.audioRecorder.recorder.elapsedMillis);
        assertEquals("00:00:00", panel.timeText.getText().toString());
    }
}
