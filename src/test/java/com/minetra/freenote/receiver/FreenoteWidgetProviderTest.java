/*
 * Covers the home-screen widget and its reminder service. Two widgets show the next reminder and
 * the list of coming ones. The main screen starts the service again after it has stopped, and once
 * the last widget is gone the service is stopped and is not started again. The store and
 * TaskManager are reset under the TaskManager lock, two to-dos with reminders are added, and the
 * provider's static widgetIds are cleared before the widgets are created. Every check of redrawn
 * text polls with Net.await, because the redraws happen off the test thread.
 */
package com.minetra.freenote.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.badge.TaskManager;
import app.util.Net;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.greendao.gen.manager.GreenDaoManager;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.service.FreenoteRemindService;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FreenoteWidgetProviderTest {

    @Test
    public void widgetsShowTheComingRemindersAndTheMainScreenRestartsTheirService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TaskManager tm = TaskManager.getInstance();
        synchronized (TaskManager.class) { // a save of an earlier test may still be running
            GreenDaoManager.getInstance().getDaoSession().deleteAll(TaskBean.class);
            tm.loadData(app);
        }
        long now = System.currentTimeMillis();
        TaskBean soon = reminder(1L, "开会", "2099/01/01 09:00", now + 3600000L);
        tm.addTask(soon);
        tm.addTask(reminder(2L, "取快递", "2099/01/02 18:00", now + 86400000L));
        // Clears ids left by earlier tests, so only the two widgets created below are counted.
        FreenoteWidgetProvider.widgetIds.clear();

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creating two widgets is expected to raise the "widget_conut" value in the
        // "freenote_widget" preferences to 2 and to start FreenoteRemindService.
        int[] ids = shadowOf(widgets).createWidgets(FreenoteWidgetProvider.class, R.layout.freenote_widget, 2);
        Net.await(() -> SpUtil.getInt(app, "freenote_widget", "widget_conut", 0) == 2);
        ServiceController<FreenoteRemindService> service = startedService(app);
        // the timer redraws the widgets on its own thread, one after the other
        Net.await(() -> shows(widgets, ids, "2099/01/01 09:00  开会", "2099/01/01 09:00  开会\n2099/01/02 18:00  取快递"));

        // the service stops and the process loses the ids; the next main screen restarts it
        service.destroy();
        // With the service destroyed and the ids cleared, only the stored widget state is left for
        // the main screen to go on.
        FreenoteWidgetProvider.widgetIds.clear();
        // Marking the sooner reminder done removes it, so both the next line and the list are then
        // expected to show only the other reminder.
        soon.isDone = true;
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Idling runs the main screen's posted work, so its service start is recorded before
        // startedService reads it.
        shadowOf(Looper.getMainLooper()).idle();
        service = startedService(app);
        Net.await(() -> shows(widgets, ids, "2099/01/02 18:00  取快递", "2099/01/02 18:00  取快递"));

        // with the last widget removed, the service stops and the main screen no longer restarts it
        new FreenoteWidgetProvider().onDeleted(app, ids);
        // onDeleted followed by the disabled broadcast must stop FreenoteRemindService and bring
        // the stored count to 0; the await uses a default of -1, so a missing key cannot pass for
        // 0.
        new FreenoteWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(FreenoteRemindService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        Net.await(() -> SpUtil.getInt(app, "freenote_widget", "widget_conut", -1) == 0);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // After the last widget is gone, setting up the main screen must start no service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Asserts that the next recorded start is for FreenoteRemindService, then builds that service
     * with the same intent and runs create and startCommand with flags 0 and start id 1.
     */
    private static ServiceController<FreenoteRemindService> startedService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FreenoteRemindService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FreenoteRemindService.class, started).create().startCommand(0, 1);
    }

    /**
     * Returns true only when every widget shows exactly the expected next-reminder text and list
     * text; the first mismatch returns false, so Net.await keeps polling.
     */
    private static boolean shows(AppWidgetManager widgets, int[] ids, String next, String list) {
        for (int id : ids) {
            if (!text(widgets, id, R.id.widget_next).equals(next) || !text(widgets, id, R.id.widget_list).equals(list)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the text of one view inside the layout the shadow manager holds for that widget id.
     */
    private static String text(AppWidgetManager widgets, int id, int viewId) {
        return ((TextView) shadowOf(widgets).getViewFor(id).findViewById(viewId)).getText().toString();
    }


    private static TaskBean reminder(long createTime, String title, String remindTime, long remindAt) {
        TaskBean t = new TaskBean();
        t.createTime = createTime;
        t.taskType = TaskType.TODO;
        t.title = title;
        t.makeTime = "2024/05/01 10:00";
        t.remindTime = remindTime;
        t.remindTimeLong = remindAt;
        return t;
    }
}
