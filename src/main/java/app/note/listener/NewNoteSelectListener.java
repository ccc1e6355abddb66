package app.note.listener;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.SelectButton;

/**
 * Selection listener for the new-note screen that holds the activity for its callbacks.
 */
public class NewNoteSelectListener implements SelectButton.OnSelectedListener {

    public final NewNoteActivity activity;

    public NewNoteSelectListener(NewNoteActivity activity) {
        this.activity = activity;
    }

}
