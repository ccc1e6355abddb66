/*
 * Runs when the asynchronous prepare finishes. It marks the player PREPARED so play accepts it,
 * caches the duration and only then notifies the listener, so the listener can read both.
 */
package app.media.player;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioPlayer player;

    public PreparedListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.state = PlayerState.PREPARED;

        player.duration = player.mediaPlayer.getDuration();
        if (player.listener != null) {
            player.listener.onPrepared();
        }
    }
}
