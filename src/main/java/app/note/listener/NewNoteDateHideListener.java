/*
 * Dismisses the new-note date selector by setting it to GONE, leaving any reminder already chosen
 * unchanged.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;

public class NewNoteDateHideListener implements View.OnClickListener {

    public final NewNoteActivity activity;

    public NewNoteDateHideListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.date_selector.setVisibility(View.GONE);
    }

}
