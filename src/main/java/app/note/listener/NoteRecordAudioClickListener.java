/*
 * Starts audio recording from a click. It hides the keyboard first, hands the permission request
 * to the activity's static helper, then logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import app.util.KeyboardHelper;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class NoteRecordAudioClickListener implements View.OnClickListener {
    public final NewNoteActivity activity;

    public NoteRecordAudioClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideKeyboard(v);
        NewNoteActivity.askRecordPermission(activity);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_record_audio");
    }
}
