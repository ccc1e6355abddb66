/*
 * Events that RecorderController reports while recording, pausing, resuming, stopping or
 * discarding; onProgress carries elapsed milliseconds.
 */
package app.media.recorder;

public interface RecorderCallback {

    public void onStop();

    public void onProgress(long milliseconds);

    public void onPause();

    public void onResume();

    public void onStart();

    void onDiscard();

}
