/*
 * Returning false tells MediaPlayer the error was not handled, so MediaPlayer goes on to call the
 * completion listener.
 */
package app.media.player;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {

    public ErrorListener(AudioPlayer audioPlayer) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
