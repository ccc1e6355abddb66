/*
 * Sends a tap on the favourite editor's photo button to the activity's gallery picker and records
 * an analytics event for it.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class FavouritePhotoClickListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouritePhotoClickListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGallery();
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_photo");
    }

}
