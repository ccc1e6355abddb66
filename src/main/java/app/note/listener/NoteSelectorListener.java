/*
 * Reacts to the note type selector. The reminder area is shown only when the "待办" item is picked
 * and is hidden for any other item. The chosen item text is then passed on to set the task type.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.freenote_bar.FreenoteSelectorBar;

public class NoteSelectorListener implements FreenoteSelectorBar.OnItemSelectedListener {
    public final NewNoteActivity activity;

    public NoteSelectorListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos, String touchChar) {
        if ("待办".equals(touchChar)) {
            activity.remind_container.setVisibility(View.VISIBLE);
        } else {
            activity.remind_container.setVisibility(View.GONE);
        }
        NewNoteActivity.applyTaskType(activity, touchChar);
    }
}
