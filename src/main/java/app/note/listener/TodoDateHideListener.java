/*
 * Hides the to-do editor's date selector without changing dateString or the reminder fields set by
 * a confirm.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.TodoNoteActivity;

public class TodoDateHideListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoDateHideListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.date_selector.setVisibility(View.GONE);
    }

}
