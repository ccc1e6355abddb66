/*
 * Runs the shared TaskManager singleton against a Robolectric application and its greenDAO
 * database. Each test builds TaskBean objects with the task and reminder helpers, adds them,
 * writes them with the asynchronous saveAll and reloads them with loadData. It then checks the
 * per-type lists, the recycle bin, search, reminders and day queries. start and leaveNoTasks empty
 * both the lists and the tables, and save blocks until saveAll reports, so later assertions see
 * what was written.
 */
package app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minetra.freenote.bean.EditData;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.bean.TodoBean;
import com.minetra.freenote.greendao.gen.manager.GreenDaoManager;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.SpUtil;
import common.util.DateTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * TaskManager as the app uses it: the real FreenoteApplication has loaded it at start, tasks are
 * written by saveAll/TaskSaver into SQLite through greenDAO and read back by loadData.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    /**
     * A day is 86,400,000 ms. The long factor at the end makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * The same instance serves every test, which is why the lists are cleaned before and after
     * each one.
     */
    private final TaskManager tm = TaskManager.getInstance();
    private Context app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // the singleton and its database session outlive one test (Robolectric's onTerminate
        // saves the last test's tasks): start from an empty database
        synchronized (TaskManager.class) {
            GreenDaoManager.getInstance().getDaoSession().deleteAll(TaskBean.class);
            GreenDaoManager.getInstance().getDaoSession().deleteAll(TodoBean.class);
        }
        tm.deletedTasks.clear();
        tm.expiredTasks.clear();
        // Reloading from the emptied tables is what leaves allTasks empty, as the empty-database
        // test checks first.
        tm.loadData(app);
    }

    @After
    public void leaveNoTasks() {
        // Robolectric's onTerminate saves what is left into the database the next test opens
        tm.allTasks.clear();
        tm.deletedTasks.clear();
        tm.expiredTasks.clear();
        synchronized (TaskManager.class) {
            GreenDaoManager.getInstance().getDaoSession().deleteAll(TaskBean.class);
        }
    }

    @Test
    public void addedNoteWorkAndTodoComeBackInTheirListsAfterSaveAndLoad() throws Exception {
        TaskBean note = task(1L, TaskType.FREENOTE, "买菜清单", "西红柿 鸡蛋", "2024/03/05 08:15");
        note.labelBeanList = labels("生活", "购物");
        note.imageList = Arrays.asList("/sdcard/freenote/pic_1.jpg");
        RecordAudioBean audio = new RecordAudioBean();
        audio.audioPath = "/sdcard/freenote/rec_1.amr";
        audio.audioDuration = 7000;
        note.recordAudioBeanList = Arrays.asList(audio);
        TaskBean work = task(2L, TaskType.WORK, "周报", "本周进度", "2024/03/06 17:00");
        TaskBean todo = task(3L, TaskType.TODO, "交电费", "月底前", "2024/03/07 09:30");
        todo.remindTime = "2099/01/02 09:30";
        // remindTimeLong is derived from remindTime, so the final equality checks that the stored
        // millis survive the round trip. The year 2099 keeps the reminder in the future.
        todo.remindTimeLong = DateTimeUtils.parseTimeMillis(app, todo.remindTime);
        tm.addTask(note);
        tm.addTask(work);
        tm.addTask(todo);

        // Saving and then reloading makes the assertions below check what came back from storage
        // rather than the objects built above.
        save();
        tm.loadData(app);

        assertEquals(3, tm.allTasks.size());
        TaskBean n = only(tm.freenoteTasks);
        assertEquals("买菜清单", n.title);
        assertEquals("2024/03/05 08:15", n.makeTime);
        assertEquals(Arrays.asList(2024, 3, 5), Arrays.asList(n.year, n.month, n.day));
        // Labels are expected back in insertion order, so index 1 is the second one given.
        assertEquals("购物", n.labelBeanList.get(1).title);
        assertEquals(Arrays.asList("/sdcard/freenote/pic_1.jpg"), n.imageList);
        assertEquals("/sdcard/freenote/rec_1.amr", n.recordAudioBeanList.get(0).audioPath);
        assertEquals(7000, n.recordAudioBeanList.get(0).audioDuration);
        assertEquals("西红柿 鸡蛋", n.editDataList.get(0).editTextStr);
        assertEquals("周报", only(tm.workTasks).title);
        TaskBean t = only(tm.todoTasks);
        assertEquals("2099/01/02 09:30", t.remindTime);
        assertEquals(todo.remindTimeLong, t.remindTimeLong);
        assertEquals(TaskType.TODO, t.taskType);
    }

    @Test
    public void deleteRestorePurgeAndExpiryOfTheRecycleBin() throws Exception {
        TaskBean kept = task(1L, TaskType.FREENOTE, "旧笔记", "", "2024/03/05 08:15");
        TaskBean purged = task(2L, TaskType.WORK, "作废的工作", "", "2024/03/05 08:16");
        TaskBean old = task(3L, TaskType.TODO, "很久前删的", "", "2024/03/05 08:17");
        old.isDel = true;
        // The deletion is dated 16 days back. The test expects a deletion this old to be moved to
        // expiredTasks on the next load.
        old.delTime = System.currentTimeMillis() - 16 * DAY;
        tm.addTask(kept);
        tm.addTask(purged);
        tm.deletedTasks.add(old); // as if deleted 16 days ago and saved then
        save();
        tm.loadData(app);
        // List equality and the indexOf below go through TaskBean.equals to match reloaded beans
        // with the ones built here.
        assertEquals(Arrays.asList(old), tm.expiredTasks);
        assertTrue(tm.deletedTasks.isEmpty());

        delete(tm.freenoteTasks.get(0));
        delete(tm.workTasks.get(0));
        assertTrue(tm.allTasks.isEmpty());
        save();
        tm.loadData(app);
        assertTrue(tm.allTasks.isEmpty());
        assertEquals(2, tm.deletedTasks.size());

        // kept is found in the recycle bin by equals, and that entry is the one restored.
        TaskBean restore = tm.deletedTasks.get(tm.deletedTasks.indexOf(kept));
        restore.isDel = false; // as RecycleBinRestoreListener does
        tm.restoreTask(restore);
        assertEquals(Arrays.asList(kept), tm.freenoteTasks);
        // With kept restored, the purged work task is expected to be the only entry left, so
        // get(0) selects it.
        tm.purgeTask(tm.deletedTasks.get(0));
        save();
        // This is checked directly in the database: both the purged row and the expired row must
        // be gone after saving.
        assertEquals(Arrays.asList(kept), GreenDaoManager.getInstance().getDaoSession().loadAll(TaskBean.class));
        tm.loadData(app);
        assertEquals(Arrays.asList(kept), tm.allTasks);
        assertFalse(tm.freenoteTasks.get(0).isDel);
        assertTrue(tm.deletedTasks.isEmpty());
    }

    @Test
    public void searchRemindersAndTasksOfADay() throws Exception {
        long now = System.currentTimeMillis();
        TaskBean byTitle = task(1L, TaskType.FREENOTE, "旅行计划", "去海边", "2024/05/01 10:00");
        TaskBean byContent = task(2L, TaskType.WORK, "会议", "讨论旅行预算", "2024/05/01 14:00");
        // DAY / 48 is 1,800,000 ms, half an hour ahead and sooner than any to-do reminder. Its
        // absence from getRemindingTasks therefore comes from its type alone.
        byContent.remindTime = DateTimeUtils.formatTime(app, now + DAY / 48);
        byContent.remindTimeLong = now + DAY / 48; // not a to-do: no reminder
        TaskBean byLabel = task(3L, TaskType.FREENOTE, "清单", "帐篷", "2024/05/02 09:00");
        byLabel.labelBeanList = labels("旅行");
        // DAY / 24 is one hour. Done and past reminders and the to-do without one are expected to
        // be left out, and the rest ordered soonest first.
        TaskBean later = reminder(4L, "明天提醒", now + DAY, false);
        TaskBean sooner = reminder(5L, "一小时后", now + DAY / 24, false);
        TaskBean done = reminder(6L, "已完成", now + DAY, true);
        TaskBean past = reminder(7L, "已过期", now - DAY, false);
        TaskBean none = task(8L, TaskType.TODO, "无提醒", "", "2024/05/01 20:00");
        for (TaskBean t : Arrays.asList(byTitle, byContent, byLabel, later, sooner, done, past, none)) {
            tm.addTask(t);
        }
        save();
        tm.loadData(app);

        List<TaskBean> found = tm.search("旅行");
        // The order search returns is not checked; sorting by TaskBean's natural order gives a
        // fixed order to compare.
        Collections.sort(found);
        assertEquals(Arrays.asList(byLabel, byContent, byTitle), found);
        assertEquals(Arrays.asList(sooner, later), tm.getRemindingTasks());
        // Only three tasks carry 2024/05/01, expected latest first: 20:00, 14:00, 10:00. The
        // reminders made on 05/03 and the label task on 05/02 are excluded.
        List<TaskBean> mayDay = tm.getTasksOnDate(2024, 5, 1);
        assertEquals(Arrays.asList(none, byContent, byTitle), mayDay);
    }

    @Test
    public void anEmptyDatabaseAndASearchWithoutMatch() throws Exception {
        assertTrue(tm.allTasks.isEmpty());
        assertTrue(tm.search("旅行").isEmpty());
        assertTrue(tm.getRemindingTasks().isEmpty());
        assertTrue(tm.getTasksOnDate(2024, 5, 1).isEmpty());
        save();

        TaskBean note = task(1L, TaskType.FREENOTE, "旅行计划", "去海边", "2024/05/01 10:00");
        tm.addTask(note);
        // The added note is found without a save, so search works on the in-memory tasks.
        assertTrue(tm.search("山").isEmpty());
        assertEquals(Arrays.asList(note), tm.search("旅行"));
    }

    @Test
    public void oldTodoRowsAreConvertedOnTheFirstLoadAndKept() throws Exception {
        // The expected values below are derived from this millis value, so the test holds in any
        // default time zone.
        long time = DateTimeUtils.parseTimeMillis(app, "2020/06/01 08:30");
        GreenDaoManager.getInstance().getDaoSession().insert(
                new TodoBean(5L, "", "取快递", time, true, ",家#1,急#2", "add_type_todo"));
        GreenDaoManager.getInstance().getDaoSession().insert(
                new TodoBean(6L, "周会", null, time, false, null, "add_type_work"));
        // This marks the next load as a first run, when the old rows are expected to be converted.
        SpUtil.putBoolean(app, "freenote_config", "is_first", true);

        // Loading twice must not convert the rows twice: the counts below expect one to-do, one
        // work task and two tasks in all.
        tm.loadData(app);
        tm.loadData(app);

        TaskBean todo = only(tm.todoTasks);
        // The converted to-do is expected to get createTime time + 5 and, as title, the decimal
        // text of time.
        assertEquals(time + 5, todo.createTime);
        assertEquals(time + "", todo.title);
        assertEquals("取快递", todo.editDataList.get(0).editTextStr);
        assertTrue(todo.isDone);
        // The stored label text yields labels in order, and the second is expected to be titled 急.
        assertEquals("急", todo.labelBeanList.get(1).title);
        assertEquals("2020/06/01 08:30", todo.makeTime);
        assertEquals(Arrays.asList(2020, 6, 1, 8, 30), Arrays.asList(todo.year, todo.month, todo.day, todo.hour, todo.min));
        TaskBean work = only(tm.workTasks);
        assertEquals("周会", work.content);
        assertEquals(2, tm.allTasks.size());
    }

    private void save() throws InterruptedException {
        // The callback may run on another thread. The latch makes the test wait, and countDown
        // happens-before await returns, so the ok[0] written in success is visible here.
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        tm.saveAll(new TaskManager.SaveCallback() {
            @Override
            public void success() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void fail() {
                // The latch is released on failure too, so the test fails with the message below
                // instead of waiting out the 10 seconds.
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue("save failed", ok[0]);
    }

    private void delete(TaskBean task) {
        // as TaskDeleteListener does
        task.isDel = true;
        task.isFavourite = false;
        task.delTime = System.currentTimeMillis();
        tm.deleteTask(task);
    }

    private static TaskBean only(List<TaskBean> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    private TaskBean reminder(long createTime, String title, long remindAt, boolean isDone) {
        // Reminders are made on 2024/05/03 so they never fall on the day queried in the search
        // test.
        TaskBean t = task(createTime, TaskType.TODO, title, "", "2024/05/03 08:00");
        t.remindTime = DateTimeUtils.formatTime(app, remindAt);
        t.remindTimeLong = remindAt;
        t.isDone = isDone;
        return t;
    }

    private static TaskBean task(long createTime, TaskType type, String title, String text, String makeTime) {
        TaskBean t = new TaskBean();
        t.createTime = createTime;
        t.taskType = type;
        t.title = title;
        t.content = text;
        EditData data = new EditData();
        data.editTextStr = text;
        // The list is copied into an ArrayList because Arrays.asList is fixed-size.
        t.editDataList = new ArrayList<>(Arrays.asList(data));
        t.makeTime = makeTime;
        // Only year, month, day and week come from makeTime; hour and min keep their defaults.
        t.year = Integer.parseInt(DateTimeUtils.getYear(makeTime));
        t.month = Integer.parseInt(DateTimeUtils.getMonth(makeTime));
        t.day = Integer.parseInt(DateTimeUtils.getDay(makeTime));
        t.week = DateTimeUtils.getWeek(makeTime);
        return t;
    }

    private static List<LabelBean> labels(String... titles) {
        List<LabelBean> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            LabelBean label = new LabelBean();
            label.index = i;
            label.title = titles[i];
            label.labelNum = i;
            list.add(label);
        }
        return list;
    }
}
