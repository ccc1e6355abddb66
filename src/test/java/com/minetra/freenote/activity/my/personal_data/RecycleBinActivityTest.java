/*
 * Drives the recycle bin end to end through real screens: two tasks go into the manager as
 * deleted, the bin is opened from the My tab of the main screen, one task is restored and the
 * other is deleted for good. The task manager returned by HomeTasks.clear() is the shared state
 * the test reads after each bin action, so the manager's lists must agree with the bin's rows.
 * HomeTasks.settle() follows each click that changes the list, and rows are looked up again by
 * title each time because the bin rebuilds them.
 */
package com.minetra.freenote.activity.my.personal_data;

import static com.minetra.freenote.HomeTasks.row;
import static com.minetra.freenote.HomeTasks.settle;
import static com.minetra.freenote.HomeTasks.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recycle bin from the My tab: deleted tasks, their hint, restore and delete for good. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {

    @Test
    public void deletedTasksAreListedRestoredAndPurged() {
        TaskManager manager = HomeTasks.clear();
        TaskBean note = HomeTasks.add(TaskType.FREENOTE, 2000, "old note", "text", "2026/12/01 09:00", null);
        TaskBean todo = HomeTasks.add(TaskType.TODO, 1000, "old todo", "text", "2026/12/01 09:00", null);
        for (TaskBean task : new TaskBean[]{note, todo}) {
            task.isDel = true;
            // Both tasks carry the deleted flag and a current delete time before deleteTask is
            // called, and the bin is expected to list exactly these two.
            task.delTime = System.currentTimeMillis();
            manager.deleteTask(task);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        settle();
        main.findViewById(R.id.recycle_bin).performClick();
        // The bin is built from the intent that the Recycle Bin click recorded, so it starts as
        // the My tab started it.
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("old note,old todo", titles(bin.recyclerbin_list, R.id.rybin_item_title));
        assertEquals(View.GONE, bin.recyclebin_bar.saveText.getVisibility());

        row(bin.recyclerbin_list, "old todo", R.id.rybin_item_title).performClick();
        // A plain tap opens nothing; it only shows a toast telling the user to long-press to
        // restore.
        assertEquals("回收站中无法显示具体内容，需长按从回收站还原", ShadowToast.getTextOfLatestToast());

        // performLongClick returns true only when a listener consumed the long press; here that
        // long press brings out the row's restore and delete buttons.
        assertTrue(row(bin.recyclerbin_list, "old note", R.id.rybin_item_title).performLongClick());
        settle();
        row(bin.recyclerbin_list, "old note", R.id.rybin_item_title).findViewById(R.id.rybin_restore_btn).performClick();
        settle();
        assertEquals("old todo", titles(bin.recyclerbin_list, R.id.rybin_item_title));
        assertTrue(manager.freenoteTasks.contains(note));
        assertTrue(manager.getAllTasks().contains(note));
        assertFalse(note.isDel);

        assertTrue(row(bin.recyclerbin_list, "old todo", R.id.rybin_item_title).performLongClick());
        settle();
        row(bin.recyclerbin_list, "old todo", R.id.rybin_item_title).findViewById(R.id.rybin_del_btn).performClick();
        settle();
        // With no rows left, the bin shows its empty view.
        assertEquals(0, bin.recyclerbin_list.getChildCount());
        assertEquals(View.VISIBLE, bin.recyclebin_empty_view.getVisibility());
        assertTrue(manager.deletedTasks.isEmpty());
        assertTrue(manager.expiredTasks.contains(todo));
        assertFalse(manager.todoTasks.contains(todo));

        // The bar's left container acts as back and finishes the bin.
        bin.recyclebin_bar.leftContainer.performClick();
        assertTrue(bin.isFinishing());
    }
}
