/*
 * Lifecycle states of AudioPlayer; the int given to each constant is not stored.
 */
package app.media.player;

public enum PlayerState {

    IDLE(0),

    INIT(1),

    PREPARED(2),

    STOP(3),

    PLAYING(4),

    PAUSED(5),

    COMPLETED(6),

    RELEASED(7);

    PlayerState(int code) {
    }
}
