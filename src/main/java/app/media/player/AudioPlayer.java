/*
 * Wraps one MediaPlayer that plays a local audio file, keeping its own PlayerState beside it
 * because MediaPlayer does not expose its state. Calls go load, which sets the data source and
 * moves to INIT, then prepare, which starts an asynchronous prepare, then play and pause. The
 * listener objects registered in the constructor move the state to PREPARED or COMPLETED and
 * forward those events to the Listener. While playing, ProgressHandler posts itself a message each
 * second and reports the position until the state leaves PLAYING. Every public method catches and
 * prints its own exceptions instead of throwing them.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class AudioPlayer {

    /**
     * Set to IDLE by the constructor, then INIT, PREPARED, PLAYING, PAUSED, COMPLETED and RELEASED
     * by this class and its listeners; play, prepare and pause check it before acting.
     */
    public PlayerState state;
    public MediaPlayer mediaPlayer;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this player, so
     * progress callbacks run on that thread, and that thread needs a Looper.
     */
    public ProgressHandler handler = new ProgressHandler(this);

    public interface Listener {
        void onPrepared();

        void onComplete();

        void onProgress(int position);
    }

    public Listener listener;

    public String path;
    /**
     * Filled in by PreparedListener from MediaPlayer.getDuration, in milliseconds.
     */
    public long duration;

    public AudioPlayer() {
        state = PlayerState.IDLE;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekListener(this));
    }

    /**
     * path is stored even when it is empty or names no file; in those cases the state is
     * unchanged, so a later prepare does nothing.
     */
    public void load(String path) {
        try {
            this.path = path;
            if (!TextUtils.isEmpty(path)) {
                boolean exist = TextUtils.isEmpty(this.path) ? false : new File(this.path).exists();
                if (exist) {
                    // A player that already holds a source must go back to idle first.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    // Only reached when setDataSource did not throw, so INIT means a source is
                    // set.
                    state = PlayerState.INIT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the player is not already playing and a prepare has finished; from COMPLETED,
     * start replays the file.
     */
    public void play() {
        try {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    if (this.state == PlayerState.PREPARED || this.state == PlayerState.PAUSED || this.state == PlayerState.COMPLETED) {
                        mediaPlayer.start();
                        state = PlayerState.PLAYING;
                        // Starts the one-second progress loop in ProgressHandler; it stops by
                        // itself once state leaves PLAYING.
                        // A tick still queued from before a pause is dropped, so one loop runs.
                        handler.removeMessages(1);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
        try {
            if (mediaPlayer != null) {
                if (this.state == PlayerState.INIT) {
                    // Returns at once; PreparedListener moves the state to PREPARED when the
                    // prepare finishes.
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            mediaPlayer.release();
            state = PlayerState.RELEASED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and then deletes the file at path; the player and handler fields are set
     * to null, so the null checks in play, prepare and pause make those calls do nothing.
     */
    public void releaseAndDelete() {
        try {
            mediaPlayer.release();
            state = PlayerState.RELEASED;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            mediaPlayer = null;
            handler = null;
            String path = this.path;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both MediaPlayer.isPlaying and PLAYING; the change to PAUSED ends the progress loop at
     * its next tick.
     */
    public void pause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    if (this.state == PlayerState.PLAYING) {
                        mediaPlayer.pause();
                        state = PlayerState.PAUSED;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports the playback position every second while playing
    public static class ProgressHandler extends Handler {
        /**
         * A weak reference, so messages still in the queue do not keep the player reachable.
         */
        public WeakReference<AudioPlayer> owner;

        public ProgressHandler(AudioPlayer audioPlayer) {
            this.owner = new WeakReference<>(audioPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    AudioPlayer audioPlayer = owner.get();
                    if (audioPlayer.state == PlayerState.PLAYING) {
                        // -1 means no position was read; in that case no progress is reported, but
                        // the next tick is still scheduled.
                        int progress = -1;
                        if (audioPlayer.mediaPlayer != null) {
                            progress = audioPlayer.mediaPlayer.getCurrentPosition();
                        }
                        if (progress >= 0) {
                            // Requires listener to be set; otherwise the exception is caught below
                            // and no further tick is posted.
                            audioPlayer.listener.onProgress(progress);
                        }
                        Message message = new Message();
                        message.what = 1;
                        this.sendMessageDelayed(message, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
