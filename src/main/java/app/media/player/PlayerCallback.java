package app.media.player;

/**
 * Receives playback events from PlayerController; PlayerController never calls onPosition or
 * onRelease.
 */
public interface PlayerCallback {

    public void onStart();

    public void onPrepared(int duration);

    public void onPosition(long position);

    public void onPause();

    public void onProgress(int progress);

    public void onComplete();

    public void onRelease();
}
