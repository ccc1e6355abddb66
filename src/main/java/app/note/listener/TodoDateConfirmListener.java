/*
 * Stores the date picked in the to-do editor as both the task date and its reminder, then shows it
 * with its weekday in the date label.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.TodoNoteActivity;

import common.util.DateTimeUtils;
import app.badge.TaskManager;

public class TodoDateConfirmListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoDateConfirmListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.date_selector.setVisibility(View.GONE);
        activity.dateString = DateTimeUtils.formatDate(activity.date_picker.getSelectedDate());
        activity.weekString = DateTimeUtils.getWeek(activity.dateString);
        activity.remindTime = DateTimeUtils.formatDate(activity.date_picker.getSelectedDate());
        // Unlike dateString, the reminder's millisecond value includes TaskManager's shared time
        // offset; no calendar event is created here.
        activity.remindTimeLong = DateTimeUtils.parseTimeMillis(activity, activity.remindTime) + TaskManager.getInstance().getTimeOffset();
        activity.date_text.setText(activity.dateString + " " + activity.weekString);
    }

}
