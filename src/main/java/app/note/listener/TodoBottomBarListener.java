package app.note.listener;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;
import app.util.CalendarHelper;
import app.util.KeyboardHelper;

public class TodoBottomBarListener implements AbsFreenoteBar.OnActionListener {

    public final TodoNoteActivity activity;

    public TodoBottomBarListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveClick() {
        // The rebuilt task supplies content and images, and the fields set below then replace
        // their values with the activity's.
        activity.task = activity.rich_editor.buildTaskBean();
        // Apply the picked date to the task when it differs from the stored one
        if (!TextUtils.isEmpty(activity.dateString) && !activity.dateString.equals(activity.task.makeTime)) {
            activity.task.makeTime = activity.dateString;
            // Each date part comes back as a string and is parsed to an int, so a non-numeric part
            // makes Integer.parseInt throw NumberFormatException. The year is read from makeTime,
            // which already equals dateString after the line above.
            activity.task.year = Integer.parseInt(DateTimeUtils.getYear(activity.task.makeTime));
            activity.task.month = Integer.parseInt(DateTimeUtils.getMonth(activity.dateString));
            activity.task.day = Integer.parseInt(DateTimeUtils.getDay(activity.dateString));
            activity.task.hour = Integer.parseInt(DateTimeUtils.getHour(activity.dateString));
            activity.task.min = Integer.parseInt(DateTimeUtils.getMinute(activity.dateString));
            activity.task.week = DateTimeUtils.getWeek(activity.dateString);
        }

        activity.task.taskType = activity.taskType;
        activity.task.title = activity.title;
        activity.task.createTime = activity.createTime;
        activity.task.remindTime = activity.remindTime;
        activity.task.remindTimeLong = activity.remindTimeLong;
        if (!TextUtils.isEmpty(activity.task.title)) {
            // Content is empty only when the text is empty and there are no images, so a
            // photo-only note can be saved.
            if (TextUtils.isEmpty(activity.task.content) && (activity.task.imageList == null || activity.task.imageList.size() == 0)) {
                DateTimeUtils.showToast(activity, "内容不能为空", Toast.LENGTH_SHORT);
            } else {
                activity.saveTask();
                activity.goToMain();
                activity.finish();
            }
        } else {
            DateTimeUtils.showToast(activity, "标题不能为空", Toast.LENGTH_SHORT);
        }
        // Keyboard hiding and the analytics event run whether or not the save went through.
        KeyboardHelper.hideKeyboard(activity.ct_sub_title);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_save");
    }

    @Override
    public void onBackClick() {
        activity.task = activity.rich_editor.buildTaskBean();
        // Apply the picked date to the task when it differs from the stored one
        if (!TextUtils.isEmpty(activity.dateString) && !activity.dateString.equals(activity.task.makeTime)) {
            activity.task.makeTime = activity.dateString;
            activity.task.year = Integer.parseInt(DateTimeUtils.getYear(activity.task.makeTime));
            activity.task.month = Integer.parseInt(DateTimeUtils.getMonth(activity.dateString));
            activity.task.day = Integer.parseInt(DateTimeUtils.getDay(activity.dateString));
            activity.task.hour = Integer.parseInt(DateTimeUtils.getHour(activity.dateString));
            activity.task.min = Integer.parseInt(DateTimeUtils.getMinute(activity.dateString));
            activity.task.week = DateTimeUtils.getWeek(activity.dateString);
        }

        activity.task.taskType = activity.taskType;
        activity.task.title = activity.title;
        activity.task.createTime = activity.createTime;
        activity.task.remindTime = activity.remindTime;
        activity.task.remindTimeLong = activity.remindTimeLong;
        if (!TextUtils.isEmpty(activity.task.title)) {
            // An empty note is dropped without saving, and the early return stops the analytics
            // event below from being logged a second time.
            if (TextUtils.isEmpty(activity.task.content) && (activity.task.imageList == null || activity.task.imageList.size() == 0)) {
                activity.finish();
                MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_back");
                return;
            } else {
                if (activity.task.taskType == TaskType.TODO) {
                    // The event starts at makeTime in milliseconds, without the TaskManager offset
                    // that the date listener adds to remindTimeLong.
                    long startMillis = DateTimeUtils.parseTimeMillis(activity, activity.task.makeTime);
                    // The event is added only on Android 7.0 (API 24) and newer; on older versions
                    // the task is still saved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        CalendarHelper.addCalendarEvent(activity, activity.task.getTitle(), activity.task.getContent(), startMillis, 0);
                    }
                }
                activity.saveTask();
                activity.goToMain();
                activity.finish();
            }
        } else {
            // A missing title closes the screen without saving or showing a toast.
            activity.finish();
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_back");
    }

}
