/*
 * Owns one AudioPlayer and passes its prepare, completion and progress events to a PlayerCallback.
 * start and pause check the player state first, so onStart and onPause fire only when the action
 * applies.
 */
package app.media.player;

import android.content.Context;
import android.text.TextUtils;

/**
 * Bridges AudioPlayer to a PlayerCallback; load also starts the asynchronous prepare, and start does
 * nothing until prepared.
 */
public class PlayerController {
    public PlayerCallback callback;
    public AudioPlayer player;


    public PlayerController(Context context, PlayerCallback callback) {
        this.callback = callback;
        player = new AudioPlayer();
        player.listener = new AudioPlayer.Listener() {
            @Override
            public void onPrepared() {
                PlayerController.this.onPrepared();
            }

            @Override
            public void onComplete() {
                PlayerController.this.onComplete();
            }

            @Override
            public void onProgress(int position) {
                // Runs on the progress handler's thread once a second while playing; the position
                // is in milliseconds.
                callback.onProgress(position);
            }
        };

    }

    public void pause() {
        if (player.state == PlayerState.PLAYING) {
            player.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void start() {
        // Uses the same states that AudioPlayer.play accepts, so onStart is sent only when play
        // can start.
        if (player.state == PlayerState.PREPARED ||
                player.state == PlayerState.PAUSED ||
                player.state == PlayerState.COMPLETED) {
            player.play();
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    public void load(final String path) {

        if (!TextUtils.isEmpty(path)) {
            // If the file is missing, load leaves the state short of INIT, prepare skips it, and
            // onPrepared never arrives.
            player.load(path);
            player.prepare();
        }
    }

    /**
     * Reports the duration in milliseconds; any value that is not positive becomes 0. For example,
     * if getDuration returns -1, the callback receives onPrepared(0).
     */
    private void onPrepared(){
        if (callback != null) {
            int duration;
            if (player.state != null && player.state ==PlayerState.PREPARED) {
                duration=player.mediaPlayer.getDuration();
            } else {
                duration = -1;
            }
            if (duration > 0) {
                callback.onPrepared(duration);
            } else {
                callback.onPrepared(0);
            }
        }
    }

    private void onComplete(){
        if (callback != null) {
            callback.onComplete();
        }
    }

}
