/*
 * Keeps the activity's title field in step with the subtitle text box as the user types; the
 * before and after callbacks do nothing.
 */
package app.note.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.minetra.freenote.activity.home.NewNoteActivity;

public class NoteSubTitleWatcher implements TextWatcher {
    public final NewNoteActivity activity;

    public NoteSubTitleWatcher(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range, so title always holds the complete
        // current text.
        activity.title = activity.ct_sub_title.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
