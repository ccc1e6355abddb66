/*
 * Copies the to-do title field into activity.title on every text change, and the bottom bar
 * listener then writes that value onto the task.
 */
package app.note.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.minetra.freenote.activity.home.TodoNoteActivity;

public class TodoTitleWatcher implements TextWatcher {

    public final TodoNoteActivity activity;

    public TodoTitleWatcher(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A String snapshot is taken each time, so activity.title holds the text as of the latest
        // change.
        activity.title = activity.ct_sub_title.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
