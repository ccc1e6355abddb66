/*
 * Recording panel whose buttons drive the activity's RecorderController and whose RecorderCallback
 * methods choose which buttons show. Each click goes through actionListener, which must be a
 * NoteAudioListener, to the audioRecorder of that listener's activity; with no listener set,
 * clicks do nothing. The callbacks then move the panel through its states: onStart shows stop and
 * pause, onPause and onResume swap pause with the resume button, onStop reveals the confirm/reset
 * row, and onDiscard returns to the start state. Confirming hands the controller's audioBean to
 * the activity, releases the media recorder and inserts the recording into the rich editor, and
 * both confirming and cancelling reset and hide the panel.
 */
package com.minetra.freenote.view.record_audio_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.note.listener.NoteAudioListener;
import app.util.SpUtil;
import app.media.recorder.RecorderCallback;
import app.media.recorder.RecorderController;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.NewNoteActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RecordAudioView extends FrameLayout implements RecorderCallback, View.OnClickListener {

    public interface ActionListener {
    }

    public ImageView voiceImage;
    public AnimationDrawable voiceAnimation;
    public TextView timeText;
    public TextView startButton;
    public LinearLayout sureResetContainer;
    public TextView stopButton;
    public TextView cancelButton;
    public TextView sureButton;
    public TextView resetButton;
    public TextView pauseButton;
    public TextView recordButton;
    /**
     * Formats elapsed milliseconds; onProgress sets the format's zone before each use.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");


    public RecordAudioView(@NonNull Context context) {
        this(context, null);
    }

    public RecordAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds 10dp of horizontal padding, converted to pixels for this device.
        setPadding(SpUtil.dp2px(getContext(), 10.0F), 0, SpUtil.dp2px(getContext(), 10.0F), 0);
        // With attachToRoot true, inflate returns this view itself, which is why the cast to
        // FrameLayout holds.
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.record_audio_layout, this, true);
        voiceImage = layout.findViewById(R.id.record_voice_img);
        voiceImage.setImageResource(R.drawable.record_sound_anim);
        // The drawable set on the line above must be an AnimationDrawable for this cast;
        // voiceAnimation is fetched again whenever the image is reset.
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();

        timeText = layout.findViewById(R.id.record_time_text);

        startButton = layout.findViewById(R.id.record_start_btn);
        startButton.setOnClickListener(this);
        stopButton = layout.findViewById(R.id.record_stop_btn);
        stopButton.setOnClickListener(this);

        pauseButton = layout.findViewById(R.id.record_pause);
        pauseButton.setOnClickListener(this);
        recordButton = layout.findViewById(R.id.record_start);
        recordButton.setOnClickListener(this);

        sureResetContainer = layout.findViewById(R.id.sure_reset_container);
        cancelButton = layout.findViewById(R.id.record_cancel);
        cancelButton.setOnClickListener(this);
        sureButton = layout.findViewById(R.id.record_sure);
        sureButton.setOnClickListener(this);
        resetButton = layout.findViewById(R.id.record_reset);
        resetButton.setOnClickListener(this);

        // Starts in the idle state, with the start button shown and the time at 00:00:00.
        resetView();
    }

    public void setRecordAudioController(RecorderController controller) {
    }

    @Override
    public void onStart() {
        startButton.setVisibility(GONE);
        stopButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(VISIBLE);
        recordButton.setVisibility(GONE);
        if (!voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
    }

    @Override
    public void onResume() {
        //恢复录制
        recordButton.setVisibility(GONE);
        pauseButton.setVisibility(VISIBLE);
        if (!voiceAnimation.isRunning()) {
            voiceAnimation.run();
        }
    }

    @Override
    public void onPause() {
        // The record_start button acts as resume, since its click calls resume(); onPause and
        // onResume swap it with the pause button.
        recordButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
        if (voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
    }



    @Override
    public void onStop() {
        // Stopping replaces the stop button with the confirm/cancel/reset row; the start button
        // stays hidden until resetView runs.
        stopButton.setVisibility(GONE);
        sureResetContainer.setVisibility(VISIBLE);
        if (voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
    }

    @Override
    public void onProgress(long progress) {
        Date date = new Date(progress);
        // The zone is set before formatting so that a millisecond count reads as elapsed time, and
        // getTimeZone yields GMT for an ID it cannot parse. For example, 125000 ms shows 00:02:05.
        TimeZone timeZone = TimeZone.getTimeZone("CTM-8");
        timeFormat.setTimeZone(timeZone);
        timeText.setText(timeFormat.format(date));
    }

    @Override
    public void onDiscard() {
        resetView();
        // resetView does not touch the pause button, so it is hidden here explicitly.
        pauseButton.setVisibility(GONE);
        resetAnimation();
    }

    public final void resetAnimation() {
        // Stops the animation, sets the image again and fetches its drawable, so that
        // voiceAnimation refers to the drawable the image now shows.
        voiceAnimation.stop();
        voiceImage.setImageResource(R.drawable.record_sound_anim);
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
    }


    /**
     * Idle layout used by the constructor, onDiscard, cancel and confirm; it leaves the pause and
     * resume buttons as they are.
     */
    public final void resetView() {
        startButton.setVisibility(VISIBLE);
        stopButton.setVisibility(GONE);
        sureResetContainer.setVisibility(GONE);
        timeText.setText("00:00:00");
        resetAnimation();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_start_btn://开始录制按钮
                if (actionListener != null) {
                    ((NoteAudioListener) actionListener).activity.audioRecorder.start();
                }
                break;
            case R.id.record_reset://重置
                if (actionListener != null) {
                    // The label is cleared here directly, before the recorder resets.
                    timeText.setText("00:00:00");
                    ((NoteAudioListener) actionListener).activity.audioRecorder.reset();
                }
                break;
            case R.id.record_stop_btn://结束录制按钮
                if (actionListener != null) {
                    ((NoteAudioListener) actionListener).activity.audioRecorder.stopAndSave();
                }
                break;
            case R.id.record_pause://暂停按钮
                if (actionListener != null) {
                    ((NoteAudioListener) actionListener).activity.audioRecorder.pause();
                }
                break;
            case R.id.record_start://恢复录制按钮
                if (actionListener != null) {
                    ((NoteAudioListener) actionListener).activity.audioRecorder.resume();
                }
                break;
            case R.id.record_cancel://取消
                if (actionListener != null) {
                    ((NoteAudioListener) actionListener).activity.audioRecorder.cancel();
                    // After the recorder cancels, the panel returns to the idle layout and is
                    // hidden.
                    resetView();
                    setVisibility(GONE);
                }
                break;
            case R.id.record_sure://确认
                if (actionListener != null) {
                    NoteAudioListener noteAudioListener = (NoteAudioListener) actionListener;
                    NewNoteActivity activity=noteAudioListener.activity;
                    RecorderController controller=activity.audioRecorder;
                    // Stored on the activity first because this same bean is what insertAudio
                    // receives below.
                    activity.recordAudio=controller.audioBean;
                    //释放
                    controller.recorder.mediaRecorder.release();
                    //通知文本编辑器加入新音频
                    activity.rich_editor.insertAudio(activity.recordAudio);

                    // Back to idle and hidden, ready for the next recording.
                    resetView();
                    setVisibility(GONE);
                }
                break;

        }
    }

    /**
     * Declared as the empty ActionListener type, but every click casts it to NoteAudioListener, so
     * any other implementation throws when a button is clicked.
     */
    public ActionListener actionListener;

    public void setOnRecordAudioViewActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
