/*
 * Mirrors the favourite editor's title field into activity.title on each text change, so the save
 * and back handlers read the title without touching the view.
 */
package app.note.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;

public class FavouriteTitleWatcher implements TextWatcher {

    public final FavouriteNoteActivity activity;

    public FavouriteTitleWatcher(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores a String snapshot rather than the live Editable, so activity.title holds the text
        // as of the latest change.
        activity.title = activity.favour_sub_title.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
