/*
 * Registered as the seek-complete handler, but does nothing when a seek finishes.
 */
package app.media.player;

import android.media.MediaPlayer;

public class SeekListener implements MediaPlayer.OnSeekCompleteListener {

    public SeekListener(AudioPlayer audioPlayer) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }
}
