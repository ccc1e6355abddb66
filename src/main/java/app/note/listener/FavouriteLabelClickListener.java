/*
 * Opens the label screen from the favourite editor to add a new label, allowing at most three
 * labels per note, and logs the tap either way.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.minetra.freenote.activity.home.LabelActivity;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;

public class FavouriteLabelClickListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteLabelClickListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null label list gets the same toast as a full one. Otherwise the next free index is
        // sent, for example 2 when two labels exist, and the result comes back under request code
        // 3.
        if (activity.labels != null && activity.labels.size() < 3) {
            Intent intent = new Intent(activity, LabelActivity.class);
            intent.putExtra("index", activity.labels.size());
            activity.startActivityForResult(intent, 3);
        } else {
            DateTimeUtils.showToast(activity, "标签最多三个", Toast.LENGTH_SHORT);
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_label");
    }

}
