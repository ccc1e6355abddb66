/*
 * Shows one recording's playback state with a play/pause button, a progress bar, an elapsed-time
 * label and a date label. The PlayerCallback methods drive the display: onPrepared sets the bar's
 * range and stores the total in maxProgress, onStart, onPause, onComplete and onRelease set
 * isPlaying and the button icon, and onProgress moves the bar and the label together. A click on
 * the button does not change state here; it asks playerActionListener to play or pause according
 * to isPlaying, and the view waits for the callbacks. Touches go through a GestureDetector whose
 * long press hands this view to the editor behind longPressListener.
 */
package com.minetra.freenote.view.player_view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.common.view.editor.PlayerLongPressListener;
import app.media.player.PlayerCallback;

import com.ddee.dfs.R;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PlayerView extends FrameLayout implements PlayerCallback, View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener {

    public TextView durationText;
    public TextView createDateText;
    public RecordAudioBean recordAudioBean;
    public ProgressBar progressBar;

    /**
     * Formats a millisecond count as elapsed time; because the pattern uses HH, counts of 24 hours
     * or more wrap around.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public String timeText;
    /**
     * Total duration from onPrepared, which onComplete puts back in the label; it stays 0 until
     * onPrepared runs.
     */
    public int maxProgress;
    public ImageView playButton;
    /**
     * Set only by the player callbacks, never by a click, so it follows the state the player
     * reports.
     */
    public boolean isPlaying;

    public GestureDetector gestureDetector;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The format must use a zone with no offset for a millisecond count to read as elapsed
        // time, and TimeZone.getTimeZone returns GMT for an ID it cannot parse. For example, 65000
        // ms shows 00:01:05.
        TimeZone timeZone = TimeZone.getTimeZone("CTM-8");
        timeFormat.setTimeZone(timeZone);
        setBackgroundResource(R.drawable.player_bg);
        // With attachToRoot true the inflated children become children of this FrameLayout, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout, this, true);
        durationText = findViewById(R.id.duration_text);
        // Fills the label before the player reports a real duration.
        showDuration(3456);

        createDateText = findViewById(R.id.player_create_date);
        progressBar = findViewById(R.id.player_progressbar);

        playButton = findViewById(R.id.player_btn);
        playButton.setOnClickListener(this);
        // The detector only sees the events that onTouch passes in, so without the touch listener
        // set on the next line no long press would be detected.
        gestureDetector = new GestureDetector(getContext(), this);
        setOnTouchListener(this);
    }

    @Override
    public void onPosition(long position) {
        // Treats position as epoch milliseconds and writes it as a calendar date in the default
        // zone of a new format, unlike the elapsed-time label.
        Date date = new Date(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        createDateText.setText(format.format(date));
    }

    @Override
    public void onProgress(int progress) {
        // The bar and the label share one value, so progress must be in the same unit as the
        // duration given to onPrepared, which is milliseconds because showDuration formats it as a
        // Date.
        progressBar.setProgress(progress);
        showDuration(progress);

    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        progressBar.setProgress(0);
        playButton.setImageResource(R.drawable.player_2);
        isPlaying = false;
        // Unlike onRelease, this also puts the total duration back in the label instead of leaving
        // the last progress value.
        showDuration(maxProgress);
    }

    @Override
    public void onPause() {
        // The progress bar keeps its visibility and position here; only onComplete and onRelease
        // hide it and set it to zero.
        isPlaying = false;
        playButton.setImageResource(R.drawable.player_2);
    }

    public final void showDuration(int duration) {
        Date date = new Date(duration);
        timeText = timeFormat.format(date);
        durationText.setText(timeText);
    }

    @Override
    public void onRelease() {
        progressBar.setVisibility(GONE);
        progressBar.setProgress(0);
        playButton.setImageResource(R.drawable.player_2);
        isPlaying = false;
    }

    @Override
    public void onPrepared(int duration) {
        // setMin exists only from API 26; on older versions the minimum is fixed at 0, so both
        // paths give a range of 0 to duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            progressBar.setMin(0);
        }
        progressBar.setMax(duration);
        maxProgress = duration;
        showDuration(duration);
        // The listener hears the new duration only after the view has updated itself, and only if
        // a listener is set.
        if (playerActionListener != null) {
            playerActionListener.onDurationChanged(duration);
        }
    }

    @Override
    public void onStart() {
        isPlaying = true;
        progressBar.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.pause_2);
    }

    public RecordAudioBean getRecordAudioBean() {
        return recordAudioBean;
    }

    public void setRecordAudioBean(RecordAudioBean recordAudioBean) {
        this.recordAudioBean = recordAudioBean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.player_btn:
                if (playerActionListener != null) {
                    // Picks the action from the last state a callback reported. isPlaying is not
                    // toggled here, so a second tap before onStart arrives sends onPlay again.
                    if (isPlaying) {
                        playerActionListener.onPause();
                    }
                    else {
                        playerActionListener.onPlay();
                    }
                }
                break;
        }
    }

    public PlayerActionListener playerActionListener;

    public void setOnPlayerActionListener(PlayerActionListener playerActionListener) {
        this.playerActionListener = playerActionListener;
    }

    /**
     * Receives play and pause requests from the button; the view learns the outcome only through
     * the PlayerCallback methods.
     */
    public interface PlayerActionListener {
        void onPlay();

        void onPause();

        void onDurationChanged(int duration);

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes onTouch report the down event as consumed, so the rest of the
        // gesture keeps arriving and the detector can time a long press.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (longPressListener != null) {
            // The listener must be a PlayerLongPressListener or this cast throws. Its item is
            // added to the editor's items before handleLongPress receives this view.
            PlayerLongPressListener listener = (PlayerLongPressListener) longPressListener;
            listener.editor.items.add(listener.item);
            listener.editor.handleLongPress(PlayerView.this);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Declared as the empty OnLongPressListener type but used only through the cast in
     * onLongPress.
     */
    public OnLongPressListener longPressListener;

    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        this.longPressListener = onLongPressListener;
    }

    /**
     * Declares no methods; it only types the object passed to setOnLongPressListener.
     */
    public interface OnLongPressListener {
    }

}
