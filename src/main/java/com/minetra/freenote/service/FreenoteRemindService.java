/*
 * Started and stopped by FreenoteWidgetProvider. onCreate puts the service in the foreground on
 * Android 8 and later, then starts one Timer, and onDestroy cancels it. refreshWidget is static
 * and runs on whatever thread calls it. It reads the next reminder and the reminding tasks from
 * TaskManager, builds one RemoteViews and pushes it to each id in
 * FreenoteWidgetProvider.widgetIds, a copy-on-write set that can be iterated while ids are added.
 */
package com.minetra.freenote.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import app.badge.TaskManager;
import app.remind.RemindTimerTask;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.receiver.FreenoteWidgetProvider;

import java.util.List;
import java.util.Timer;

/**
 * Keeps the home-screen widgets up to date: a Timer runs RemindTimerTask every minute, which
 * redraws every widget with the coming reminders.
 */
public class FreenoteRemindService extends Service {

    public Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8 a service started from the background must run in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Calling this again with an existing channel id does not add a second channel, so
            // running it on every onCreate is harmless; IMPORTANCE_MIN keeps the notification
            // quiet.
            manager.createNotificationChannel(new NotificationChannel("freenote_widget", "桌面小部件", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, "freenote_widget")
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle("桌面小部件")
                    .build();
            // A service started with startForegroundService must call startForeground soon after,
            // or the system stops the app.
            startForeground(10001, notification);
        }
        timer = new Timer();
        // Delay 0 gives a first run at once, then every 60000 ms on the Timer's own background
        // thread.
        timer.schedule(new RemindTimerTask(this), 0, 60 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, so onCreate runs
        // again and starts a new timer; the intent is not read, so a null redelivery does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // timer is always set in onCreate; cancelling ends its thread so the task stops with the
        // service.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Redraws every stored widget: the next reminder, then all coming reminders by time.
     */
    public static void refreshWidget(FreenoteRemindService service) {
        TaskBean next = TaskManager.getInstance().getNextReminder();
        List<TaskBean> reminders = TaskManager.getInstance().getRemindingTasks();
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.freenote_widget);
        if (next != null) {
            views.setTextViewText(R.id.widget_next, next.remindTime + "  " + next.title);
        } else {
            views.setTextViewText(R.id.widget_next, "暂无提醒");
        }
        // Every coming reminder gets one "time  title" line, in the order the list is given.
        StringBuilder list = new StringBuilder();
        for (TaskBean task : reminders) {
            list.append(task.remindTime).append("  ").append(task.title).append("\n");
        }
        // trim drops the newline after the last row; an empty list leaves the view empty.
        views.setTextViewText(R.id.widget_list, list.toString().trim());
        AppWidgetManager manager = AppWidgetManager.getInstance(service);
        // The same RemoteViews goes to every widget; with no stored ids nothing is updated.
        for (Integer id : FreenoteWidgetProvider.widgetIds) {
            manager.updateAppWidget(id, views);
        }
    }
}
