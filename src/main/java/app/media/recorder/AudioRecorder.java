/*
 * Records microphone audio into an ADTS AAC file in a folder on external storage, driving one
 * MediaRecorder through an int state. The constructor prepares at once. start and resume launch a
 * Timer whose ProgressTimerTask adds one second to elapsedMillis on each tick and posts the total
 * through RecorderHandler, which calls listener on the handler's thread. pause and resume act only
 * on API 24 and later. After stop, a new recording needs prepare again, which picks a new file
 * name.
 */
package app.media.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;

public class AudioRecorder {

    public interface Listener {
        void onProgress(long elapsedMillis);
    }

    public Listener listener;
    public MediaRecorder mediaRecorder;
    /**
     * Wall-clock milliseconds when start was last called.
     */
    public long startTime;
    /**
     * Counts timer ticks, 1000 per tick, not measured time; prepare and start leave it unchanged,
     * so RecorderController resets it.
     */
    public long elapsedMillis;
    // 1 = prepared, 2 = recording, 3 = paused, 4 = stopped
    public int state;
    /**
     * Static and never assigned here, so it is 0, the value state holds before a successful
     * prepare.
     */
    public static int initialState;
    /**
     * A cancelled Timer cannot be scheduled again, so a new one is created on each start and
     * resume.
     */
    public Timer timer;

    public RecorderHandler handler;

    public final String directory = Environment.getExternalStorageDirectory() + "/freenote_audio/";
    public String filePath;

    /**
     * Moves progress ticks from the Timer thread onto the thread that created the recorder, the
     * Looper bound by the no-argument Handler.
     */
    public static class RecorderHandler extends Handler {
        public WeakReference<AudioRecorder> owner;

        public RecorderHandler(AudioRecorder recorder) {
            owner = new WeakReference<>(recorder);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A boxed Long placed by ProgressTimerTask.
                long elapsedMillis = (long) msg.obj;

                if (owner.get() != null && owner.get().listener != null) {
                    owner.get().listener.onProgress(elapsedMillis);
                }
            }
        }
    }

    /**
     * Prepares at once, so a successful constructor leaves state at 1 and start can be called
     * straight away.
     */
    public AudioRecorder(Context context) {
        state = initialState;
        handler = new RecorderHandler(this);
        prepare();
    }

    public int getState() {
        return state;
    }

    /**
     * Releases the previous MediaRecorder and builds a fresh one with a new output file each call;
     * on failure state stays 0, so start does nothing until a prepare succeeds.
     */
    public final void prepare() {
        if (mediaRecorder != null) {
            // Frees the previous recorder and its microphone before a new one is built.
            mediaRecorder.release();
        }
        state = initialState;
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // For example "20240105_1704412800000" followed by .aac, the extension of ADTS AAC; the
            // millisecond suffix keeps names unique.
            String time = DateFormat.format("yyyyMMdd", Calendar.getInstance(Locale.CHINA)) + "_" + System.currentTimeMillis();
            String fileName = time + ".aac";
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = directory + fileName;
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            state = 1;
        } catch (IllegalStateException ise) {
            Log.i("failed!", ise.getMessage());
        } catch (IOException ioe) {
            Log.i("failed!", ioe.getMessage());
        }
    }

    public void pause() {
        // MediaRecorder.pause and resume exist only from API 24; on older versions state stays 2
        // and recording continues.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (state == 2) {
                mediaRecorder.pause();
                cancelTimer();
                state = 3;
            }
        }
    }

    /**
     * Removes the current output file if it exists; filePath and the recorder are left as they
     * are.
     */
    public void deleteFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void resume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (state == 3) {
                mediaRecorder.resume();

                timer = new Timer();
                // The first tick comes one full second after resume, so part of a second before a
                // pause is dropped. For example, pausing at 2.7 s leaves 2000, and counting goes
                // on from there.
                timer.schedule(new ProgressTimerTask(this), 1000, 1000);

                state = 2;
            }
        }
    }

    public void start() {
        if (state == 1 || state == 3) {
            mediaRecorder.start();

            startTime = System.currentTimeMillis();
            timer = new Timer();
            // The first progress report, 1000 ms, arrives one second after start.
            timer.schedule(new ProgressTimerTask(this), 1000, 1000);

            state = 2;
        }
    }

    /**
     * Stops a running or paused recording. MediaRecorder.stop throws when no valid audio was
     * captured, for example in a very short recording; callers rely on this.
     */
    public void stop() throws Exception {
        if (state == 2 || state == 3) {
            mediaRecorder.stop();

            cancelTimer();
            state = 4;
        }
    }

    /**
     * A second call finds timer null and does nothing.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
