/*
 * Drives one AudioRecorder for a RecorderCallback, reading the recorder state before each action
 * and reporting what happened. stopAndSave collects the file path, start time and counted duration
 * into audioBean. If stop throws, it deletes the file, readies a fresh recorder through cancel and
 * shows a toast. reset and cancel both drop the current take and prepare a new file; only reset
 * deletes the old file.
 */
package app.media.recorder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.io.File;

import common.util.DateTimeUtils;

public class RecorderController {
    public Context context;
    public RecorderCallback callback;
    public AudioRecorder recorder;
    /**
     * A copy of the recorder state, read at the start of each action; it is not kept in step
     * afterwards.
     */
    public int state;
    /**
     * Set only after a stop that does not throw; reset and cancel set it back to null.
     */
    public RecordAudioBean audioBean;

    public RecorderController(Context context, RecorderCallback callback) {
        this.context = context;
        this.callback = callback;
        recorder = new AudioRecorder(context);
        recorder.listener = new AudioRecorder.Listener() {
            @Override
            public void onProgress(long elapsedMillis) {
                callback.onProgress(elapsedMillis);
            }
        };

    }

    /**
     * deleteFile must run before prepare, because prepare replaces filePath with a new name.
     */
    public void reset(){

        this.recorder.deleteFile();
        this.recorder.mediaRecorder.reset();
        this.recorder.prepare();
        this.recorder.cancelTimer();
        this.recorder.elapsedMillis = 0;
        // -1 marks that no recording has started yet.
        this.recorder.startTime = -1;
        callback.onDiscard();
        audioBean=null;
    }

    public void pause() {
        try {
            state = recorder.getState();
            if (state == 2) {

                this.recorder.pause();

                // Below API 24 the recorder cannot pause and keeps recording.
                if (recorder.getState() == 3) {
                    callback.onPause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reset, but the old file is kept on disk.
     */
    public void cancel(){
        this.recorder.mediaRecorder.reset();
        this.recorder.prepare();
        this.recorder.cancelTimer();
        this.recorder.elapsedMillis = 0;
        this.recorder.startTime = -1;
        callback.onDiscard();
        audioBean=null;
    }

    public void resume() {
        try {
            state = recorder.getState();
            if (state == 3) {
                // State 3 is set only by pause on API 24 and later, so the API check inside resume
                // never skips here.
                this.recorder.resume();
                callback.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        try {
            state = recorder.getState();
            if (state == 1 || state == 3) {
                this.recorder.start();
                callback.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAndSave() {
        try {
            state = recorder.getState();
            // If the recorder was neither recording nor paused, stop does nothing, and a bean is
            // still built from the current fields.
            this.recorder.stop();
            try {
                RecordAudioBean audioBean = new RecordAudioBean();
                audioBean.audioCreatedTime = this.recorder.startTime;
                audioBean.audioPath = this.recorder.filePath;
                // Whole seconds counted by the timer; for example, a 3.6 s recording gives 3000.
                audioBean.audioDuration = this.recorder.elapsedMillis;
                this.audioBean = audioBean;
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onStop();
        } catch (Exception e) {
            // Reached when MediaRecorder.stop throws. The partial file is removed, and cancel then
            // builds a fresh recorder with a new file so the next start works.
            e.printStackTrace();
            String path =this.recorder.filePath;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    this.recorder.filePath=null;
                }
            }
            cancel();
            DateTimeUtils.showToast(context, "录音时间过短", Toast.LENGTH_SHORT);
        }
    }

}
