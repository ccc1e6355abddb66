/*
 * Turns a tap on the favourite editor's camera button into the activity's camera permission
 * request, then logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class FavouriteCameraClickListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteCameraClickListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCameraPermission();
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_camera");
    }

}
