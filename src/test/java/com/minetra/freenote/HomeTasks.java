package com.minetra.freenote;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.EditData;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/** Test fixture of the list screens: tasks added as the editors add them, and waiting for list loads. */
public final class HomeTasks {
    private HomeTasks() {
    }

    /** Empties the shared task store, which outlives each test in the JVM. */
    public static TaskManager clear() {
        TaskManager manager = TaskManager.getInstance();
        manager.allTasks.clear();
        manager.freenoteTasks.clear();
        manager.workTasks.clear();
        manager.todoTasks.clear();
        manager.deletedTasks.clear();
        manager.expiredTasks.clear();
        return manager;
    }

    /** A task with the fields the editors fill, added through TaskManager.addTask; makeTime is "yyyy/MM/dd HH:mm". */
    public static TaskBean add(TaskType type, long createTime, String title, String body, String makeTime,
                               String label) {
        TaskBean task = new TaskBean();
        task.taskType = type;
        task.createTime = createTime;
        task.title = title;
        task.content = body;
        task.makeTime = makeTime;
        // A fixed weekday, whatever makeTime says.
        task.week = "星期一";
        // Splitting on '/', ' ' and ':' gives five numbers: year, month, day, hour, minute. Any
        // other format fails to parse.
        String[] parts = makeTime.split("[/ :]");
        task.year = Integer.parseInt(parts[0]);
        task.month = Integer.parseInt(parts[1]);
        task.day = Integer.parseInt(parts[2]);
        task.hour = Integer.parseInt(parts[3]);
        task.min = Integer.parseInt(parts[4]);
        EditData data = new EditData();
        data.editTextStr = body;
        // A mutable list, so the task's edit data can still be changed.
        task.editDataList = new ArrayList<>(Collections.singletonList(data));
        task.labelBeanList = new ArrayList<>();
        if (label != null) {
            LabelBean bean = new LabelBean();
            bean.title = label;
            // A fixed label number for every label added here.
            bean.labelNum = 2;
            task.labelBeanList.add(bean);
        }
        // Goes through addTask, the same path the editors use.
        TaskManager.getInstance().addTask(task);
        return task;
    }

    /** Lets the presenters' worker threads post their results, then runs the main looper and layout. */
    public static void settle() {
        // At most 200 rounds, each a 20 ms sleep plus 50 ms of main looper time.
        for (int round = 0; round < 200; round++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            boolean loading = false;
            // Any thread with a frame in app.ui.presenter2 counts as a load still running.
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    loading |= frame.getClassName().startsWith("app.ui.presenter2.");
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Runs at least three rounds even when no load is seen, so late starters are caught.
            if (!loading && round > 1) {
                return;
            }
        }
    }

    /** The shown card whose title is the given text, or null. */
    public static View row(RecyclerView list, String title) {
        return row(list, title, R.id.item_title);
    }

    /** The shown row whose title view, titleId, shows the given text, or null. */
    public static View row(RecyclerView list, String title, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(titleId);
            // contentEquals compares characters, so styled text matches plain text.
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The titles of the shown cards, in order. */
    public static String titles(RecyclerView list, int titleId) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(all.length() > 0 ? "," : "")
                    .append(((TextView) list.getChildAt(i).findViewById(titleId)).getText());
        }
        return all.toString();
    }

    /** The i-th child of a view group, as TabLayout keeps its tab views. */
    public static View child(View group, int... path) {
        View view = group;
        // Walks the indexes from group; an empty path returns group itself.
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }
}
