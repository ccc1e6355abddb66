/*
 * Exercises what the app does when the main screen goes to the background: it saves the task lists
 * to the database, and it pushes the launcher badge count. Before each test, the store is emptied
 * and the shared TaskManager is reloaded from it. The user and the helper's count are reset, and a
 * fresh MainActivity is set up. Each test then stops that screen and uses Net.await to poll for
 * the asynchronous result.
 */
package com.minetra.freenote.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import app.account.UserManager;
import app.badge.TaskManager;
import app.util.Net;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.my.settings.SettingActivity;
import com.minetra.freenote.activity.splash.SplashActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.greendao.gen.manager.GreenDaoManager;
import com.minetra.freenote.model.TaskType;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FreenoteApplicationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final TaskManager tm = TaskManager.getInstance();
    private ActivityController<MainActivity> main;

    @Before
    public void emptyStoreAndMainScreen() {
        // The delete and reload hold the TaskManager class lock, which stored() also takes, so
        // they do not interleave with a save that holds it.
        synchronized (TaskManager.class) { // a save of an earlier test may still be running
            GreenDaoManager.getInstance().getDaoSession().deleteAll(TaskBean.class);
            tm.loadData(app);
        }
        UserManager.getInstance().user = null;
        // Clears the count left by earlier tests before the next MainActivity is started.
        ApplicationHelper.getInstance().count = 0;
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    @Test
    public void tasksAreSavedInTheBackgroundKeptOverARestartAndRestoredFromSettings() throws Exception {
        tm.addTask(task(1L, TaskType.FREENOTE, "购物", 0));
        tm.addTask(task(2L, TaskType.TODO, "交电费", 0));
        // This add uses the same createTime, 2, as the previous one and is expected to replace
        // that to-do rather than add another. That is why two stored rows and a title of "交水费" are
        // expected below.
        tm.addTask(task(2L, TaskType.TODO, "交水费", 0)); // the editor saves the changed to-do

        // Stopping the only started activity sends the app to the background, which starts the
        // save; the await polls until both rows are in the database.
        main.pause().stop();
        Net.await(() -> stored() == 2);
        // A separate TaskManager instance reads back only what the database holds, so its lists
        // show what survives a restart.
        TaskManager restarted = new TaskManager();
        restarted.loadData(app);
        assertEquals("购物", restarted.freenoteTasks.get(0).title);
        assertEquals("交水费", restarted.todoTasks.get(0).title);
        assertEquals(2, restarted.allTasks.size());

        // This task is added after the save, and the screen is not stopped again, so the restore
        // below is expected to drop it.
        tm.addTask(task(3L, TaskType.WORK, "未保存", 0));
        main.restart().resume();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        // The restore reloads tm from the database, so afterwards its lists must equal those of
        // the separately loaded instance, with the unsaved work task gone.
        settings.findViewById(R.id.data_restore).performClick();
        assertEquals("数据恢复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(restarted.allTasks, tm.allTasks);
        // These expected beans share only the createTime of the saved ones, so the comparison
        // relies on TaskBean equality not counting type or title.
        assertEquals(Arrays.asList(task(1L, null, "", 0)), tm.freenoteTasks);
        assertEquals(Arrays.asList(task(2L, null, "", 0)), tm.todoTasks);
        assertTrue(tm.workTasks.isEmpty());
    }

    @Test
    public void theLauncherBadgeShowsTheComingRemindersAndOnXiaomiRidesOnANotification() throws Exception {
        long now = System.currentTimeMillis();
        // The three reminders are one day ahead, one hour ahead and one day past, and only the two
        // future ones make up the expected badge count of 2.
        tm.addTask(task(1L, TaskType.TODO, "明天", now + 86400000L));
        tm.addTask(task(2L, TaskType.TODO, "下午", now + 3600000L));
        tm.addTask(task(3L, TaskType.TODO, "昨天", now - 86400000L));

        main.pause().stop();
        // badge() returns null until a badge broadcast has been sent, so this waits for the
        // background work to send it.
        Net.await(() -> badge() != null);
        assertEquals(2, badge().getIntExtra("badge_count", -1));
        assertEquals(SplashActivity.class.getName(), badge().getStringExtra("badge_count_class_name"));

        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is changed through reflection, and the finally block puts the old
        // value back so other tests see the real one.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            // A full restart, resume, pause and stop cycle brings the app to the foreground and
            // back to the background, so the badge is pushed again under the changed manufacturer.
            main.restart().resume().pause().stop();
            // Advances the main looper by one second, so main-thread work posted with a delay of
            // up to that long runs before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification with id 10000 must carry the same count, 2, as its number.
            assertEquals(2, shadowOf(nm).getNotification(10000).number);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /**
     * Returns the first BADGE_COUNT_UPDATE broadcast, or null while none has been sent; the loop
     * walks an array snapshot of the recorded broadcasts.
     */
    private Intent badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent.toArray(new Intent[0])) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Counts stored TaskBean rows under the same lock as the setup, so no count is taken while
     * that lock is held elsewhere.
     */
    private static long stored() {
        synchronized (TaskManager.class) {
            return GreenDaoManager.getInstance().getDaoSession().queryBuilder(TaskBean.class).count();
        }
    }


    /**
     * Builds an unsaved bean with a fixed makeTime; a remindAt of 0 leaves the reminder fields
     * unset, and any other value sets both the remind text and its time in milliseconds.
     */
    private static TaskBean task(long createTime, TaskType type, String title, long remindAt) {
        TaskBean t = new TaskBean();
        t.createTime = createTime;
        t.taskType = type;
        t.title = title;
        t.makeTime = "2024/05/01 10:00";
        if (remindAt != 0) {
            t.remindTime = "提醒";
            t.remindTimeLong = remindAt;
        }
        return t;
    }
}
