/*
 * Closes the favourite editor's date selector by setting it to GONE, without touching extraText,
 * remindTime or any calendar event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;

public class FavouriteDateHideListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteDateHideListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.favour_date_selector.setVisibility(View.GONE);
    }

}
