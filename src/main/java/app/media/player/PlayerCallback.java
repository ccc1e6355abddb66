package app.media.player;

/**
 * Receives playback events from PlayerController; onPosition and onRelease are never called by the
 * shown code.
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
