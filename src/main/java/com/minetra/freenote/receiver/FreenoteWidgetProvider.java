package com.minetra.freenote.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.util.SpUtil;
import app.widget.WidgetIdSaver;
import app.widget.WidgetIdSetToken;

import com.google.gson.Gson;
import com.minetra.freenote.service.FreenoteRemindService;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Home-screen widget of the coming reminders. Keeps the widget ids, stores them in
 * "freenote_widget", and starts FreenoteRemindService, which redraws the widgets. The main
 * screen's "com.freenote.widget.RESTART" broadcast restores the stored ids and restarts the
 * service.
 */
public class FreenoteWidgetProvider extends AppWidgetProvider {

    // Read on the service's timer thread while widgets are added on the main thread.
    public static Set<Integer> widgetIds = new CopyOnWriteArraySet<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The static id set is empty again after the process restarts, so the ids are read back
        // from "freenote_widget". addAll skips ids that are already present.
        if ("com.freenote.widget.RESTART".equals(intent.getAction())) {
            String json = SpUtil.getString(context, "freenote_widget", "widget_idset", "");
            // With nothing stored yet, only the service is restarted.
            if (!TextUtils.isEmpty(json)) {
                Set<Integer> ids = new Gson().fromJson(json, new WidgetIdSetToken(this).getType());
                widgetIds.addAll(ids);
            }
            startRemindService(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Repeated updates for the same widget add nothing, because the set ignores duplicates.
        for (int id : appWidgetIds) {
            widgetIds.add(id);
        }
        // The ids are written on a separate thread so the broadcast is not held up by the write.
        new Thread(new WidgetIdSaver(this, context)).start();
        startRemindService(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int id : appWidgetIds) {
            widgetIds.remove(id);
        }
        new Thread(new WidgetIdSaver(this, context)).start();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The last widget is gone: nothing is left for the service to redraw.
        context.stopService(new Intent(context, FreenoteRemindService.class));
    }

    /**
     * From Android 8 this start obliges the service to call startForeground soon, which its
     * onCreate does.
     */
    public void startRemindService(Context context) {
        Intent service = new Intent(context, FreenoteRemindService.class);
        ContextCompat.startForegroundService(context, service);
    }
}
