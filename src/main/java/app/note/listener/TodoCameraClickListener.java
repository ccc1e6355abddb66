/*
 * Routes a tap on the to-do editor's camera button to the activity's camera permission request and
 * logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class TodoCameraClickListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoCameraClickListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCameraPermission();
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_camera");
    }

}
