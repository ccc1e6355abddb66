/*
 * Runs when playback reaches the end. It tells the listener and then marks the player COMPLETED,
 * so the listener still sees the previous state.
 */
package app.media.player;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayer player;

    public CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player.listener != null) {
            player.listener.onComplete();
        }
        player.state = PlayerState.COMPLETED;
    }
}
