/*
 * Applies the date picked in the favourite editor's selector as the note's reminder. It hides the
 * selector and stores the date as text in extraText and as milliseconds in extraTime. It then
 * replaces any earlier calendar events, schedules a new reminder and shows the chosen time.
 */
package app.note.listener;

import android.text.TextUtils;
import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;
import app.badge.TaskManager;

public class FavouriteDateConfirmListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteDateConfirmListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.favour_date_selector.setVisibility(View.GONE);
        activity.extraText = DateTimeUtils.formatDate(activity.favour_date_picker.getSelectedDate());
        // The millisecond value is the parsed date plus TaskManager's shared time offset, so
        // remindTimeLong can differ from the shown text by that offset.
        activity.extraTime = DateTimeUtils.parseTimeMillis(activity, activity.extraText) + TaskManager.getInstance().getTimeOffset();
        // Old events are deleted only when a reminder existed before this pick, so it is checked
        // before remindTime is overwritten.
        if (!TextUtils.isEmpty(activity.remindTime)) {
            activity.deleteCalendarEvents(activity.task.title);
        }
        activity.remindTime = activity.extraText;
        activity.remindTimeLong = activity.extraTime;
        activity.scheduleReminder(activity.remindTime, activity.title);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_time_picker_confirm");
        activity.showRemindTime(activity.extraTime);
        activity.favour_date_text.setText(activity.remindTime);
        // Only the first confirm makes the date label visible; later confirms just update its
        // text.
        if (activity.favour_date_text.getVisibility() != View.VISIBLE) {
            activity.favour_date_text.setVisibility(View.VISIBLE);
        }
    }

}
