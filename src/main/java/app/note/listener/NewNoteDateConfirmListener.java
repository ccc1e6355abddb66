/*
 * Confirms the date chosen in the new-note date selector as the note's reminder. It hides the
 * selector, converts the picked date to text and milliseconds, and drops calendar events left by
 * an earlier reminder. It then adds a calendar event for the new time and shows a toast and the
 * date label.
 */
package app.note.listener;

import android.text.TextUtils;
import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;
import app.badge.TaskManager;

public class NewNoteDateConfirmListener implements View.OnClickListener {

    public final NewNoteActivity activity;

    public NewNoteDateConfirmListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.date_selector.setVisibility(View.GONE);
        activity.extraText = DateTimeUtils.formatDate(activity.date_picker.getSelectedDate());
        // extraTime is the parsed date shifted by TaskManager's shared time offset, and
        // remindTimeLong below copies this shifted value.
        activity.extraTime = DateTimeUtils.parseTimeMillis(activity, activity.extraText) + TaskManager.getInstance().getTimeOffset();
        // Old calendar events are deleted only when a reminder existed, so this check runs before
        // remindTime is replaced.
        if (!TextUtils.isEmpty(activity.remindTime)) {
            activity.deleteCalendarEvents(activity.title);
        }
        activity.remindTime = activity.extraText;
        activity.remindTimeLong = activity.extraTime;
        activity.addCalendarEvent(activity.remindTime, activity.title);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_time_picker_confirm");
        activity.showRemindToast(activity.extraTime);
        activity.date_text.setText(activity.remindTime);
        // The label is made visible on the first confirm only; later confirms just change its
        // text.
        if (activity.date_text.getVisibility() != View.VISIBLE) {
            activity.date_text.setVisibility(View.VISIBLE);
        }
    }

}
