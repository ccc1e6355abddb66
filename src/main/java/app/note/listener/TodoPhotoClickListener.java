/*
 * Forwards a tap on the to-do editor's photo button to the activity's image picker and logs an
 * analytics event for it.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class TodoPhotoClickListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoPhotoClickListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_photo");
    }

}
