/*
 * Forwards a tap on the new-note photo button to NewNoteActivity's static image picker for this
 * activity and logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class NewNotePhotoClickListener implements View.OnClickListener {

    public final NewNoteActivity activity;

    public NewNotePhotoClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewNoteActivity.openImagePicker(activity);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_photo");
    }

}
