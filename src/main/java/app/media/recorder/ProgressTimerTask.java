/*
 * The Timer tick for AudioRecorder. Once a second on the Timer's background thread, it adds 1000
 * ms to elapsedMillis and posts the new total through the recorder's handler.
 */
package app.media.recorder;

import android.os.Message;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final AudioRecorder recorder;
    public ProgressTimerTask(AudioRecorder recorder) {
        this.recorder=recorder;
    }

    @Override
    public void run() {

        recorder.elapsedMillis += 1000;

        Message message = recorder.handler.obtainMessage();
        message.what = 1;
        message.obj = recorder.elapsedMillis;

        recorder.handler.sendMessage(message);
    }
}
