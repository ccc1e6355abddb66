/*
 * Forwards a tap on the new-note camera button to NewNoteActivity's static camera permission
 * request for this activity, then logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class NewNoteCameraClickListener implements View.OnClickListener {

    public final NewNoteActivity activity;

    public NewNoteCameraClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewNoteActivity.askCameraPermission(activity);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_camera");
    }

}
