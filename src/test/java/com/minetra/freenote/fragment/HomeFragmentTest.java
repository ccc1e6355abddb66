/*
 * Drives the home screen inside a MainActivity through its four tabs and the buttons on a task
 * card. Each test first clears the shared TaskManager and adds tasks through HomeTasks, then opens
 * the home fragment. After every click it calls settle(), so the lists have redrawn before the
 * assertions read titles, child counts and visibilities. The tall h1600dp screen leaves room to
 * lay out all the added rows, which the child-count checks rely on.
 */
package com.minetra.freenote.fragment;

import static com.minetra.freenote.HomeTasks.child;
import static com.minetra.freenote.HomeTasks.row;
import static com.minetra.freenote.HomeTasks.settle;
import static com.minetra.freenote.HomeTasks.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.fragment.home.AllTasksFragment;
import com.minetra.freenote.fragment.home.NoteTaskFragment;
import com.minetra.freenote.fragment.home.TodoTaskFragment;
import com.minetra.freenote.fragment.home.WorkTaskFragment;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.badgeview.QBadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's four tabs and the actions on a task card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeFragmentTest {

    /**
     * Sets up MainActivity from an explicit intent, lets pending work settle, and returns the home
     * fragment it holds.
     */
    private static HomeFragment openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        settle();
        return main.homeFragment;
    }

    /**
     * Clicks the tab at the given index inside note_indecator's first child, then settles. As the
     * assertions below show, index 1 opens notes, 2 opens work and 3 opens to-dos, while item 0
     * lists all tasks.
     */
    private static void tapTab(HomeFragment home, int index) {
        child(home.note_indecator, 0, index).performClick();
        settle();
    }

    @Test
    public void tabsListTheirTasksAndTheTodoTabFilters() {
        HomeTasks.clear();
        // Tasks are added with createTime 4000, 3000, 2000 and 1000, which is the order the all
        // tab is expected to list them in.
        TaskBean remind = HomeTasks.add(TaskType.TODO, 4000, "todo remind", "call", "2026/12/01 09:00", null);
        // The bean returned by add is given a remind time in place before the screen opens, so the
        // to-do tab finds one pending reminder.
        remind.remindTime = "2099/01/01 08:00";
        remind.remindTimeLong = 4070908800000L;
        // This to-do is marked done, so the filters below can tell done and not-done tasks apart.
        HomeTasks.add(TaskType.TODO, 3000, "todo done", "paid", "2026/12/01 09:00", null).isDone = true;
        HomeTasks.add(TaskType.WORK, 2000, "work", "report", "2026/12/01 09:00", null);
        HomeTasks.add(TaskType.FREENOTE, 1000, "note", "idea", "2026/12/01 09:00", null);

        HomeFragment home = openHome();
        AllTasksFragment all = (AllTasksFragment) home.pagerAdapter.getItem(0);
        assertEquals("todo remind,todo done,work,note", titles(all.task_list, R.id.item_title));
        tapTab(home, 1);
        assertEquals("note", titles(((NoteTaskFragment) home.pagerAdapter.getItem(1)).task_list, R.id.item_title));
        tapTab(home, 2);
        assertEquals("work", titles(((WorkTaskFragment) home.pagerAdapter.getItem(2)).task_list, R.id.item_title));
        tapTab(home, 3);
        TodoTaskFragment todo = (TodoTaskFragment) home.pagerAdapter.getItem(3);
        assertEquals("todo remind,todo done", titles(todo.todo_task_list, R.id.item_title));
        // Only one to-do has a reminder, so the to-do tab's reminder badge reads "1".
        assertEquals("1", ((QBadgeView) todo.remindBadge).badgeText);

        // The reminder filter leaves only the to-do that has a remind time.
        todo.getView().findViewById(R.id.remind_todo_btn).performClick();
        settle();
        assertEquals("todo remind", titles(todo.todo_task_list, R.id.item_title));
        // Once the reminded to-do is also done, neither to-do is left undone, so the undone filter
        // shows the empty view and no rows.
        remind.isDone = true;
        todo.un_todo_btn.performClick();
        settle();
        assertEquals(View.VISIBLE, todo.todo_empty_view.getVisibility());
        assertEquals(0, todo.todo_task_list.getChildCount());
        // The all filter brings both to-dos back and hides the empty view again.
        todo.all_todo_btn.performClick();
        settle();
        assertEquals(View.GONE, todo.todo_empty_view.getVisibility());
        assertEquals(2, todo.todo_task_list.getChildCount());
    }

    @Test
    public void cardOpensDeletesToTheBinMarksDoneAndStars() {
        TaskManager manager = HomeTasks.clear();
        TaskBean todoTask = HomeTasks.add(TaskType.TODO, 3000, "buy milk", "two", "2026/12/01 09:00", null);
        TaskBean note = HomeTasks.add(TaskType.FREENOTE, 2000, "poem", "roses", "2026/12/01 09:00", null);
        HomeTasks.add(TaskType.WORK, 1000, "memo", "weekly", "2026/12/01 09:00", null);
        HomeFragment home = openHome();
        AllTasksFragment all = (AllTasksFragment) home.pagerAdapter.getItem(0);

        // Clicking a card starts NewNoteActivity and passes the card's bean under the "task_bean"
        // extra.
        row(all.task_list, "poem").performClick();
        Intent editor = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewNoteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(note, editor.getSerializableExtra("task_bean"));

        // done_btn toggles isDone: the first click sets it, and the second click clears it again.
        row(all.task_list, "buy milk").findViewById(R.id.done_btn).performClick();
        assertTrue(manager.todoTasks.get(0).isDone);
        row(all.task_list, "buy milk").findViewById(R.id.done_btn).performClick();
        assertFalse(todoTask.isDone);
        // The star button is expected to make the note the first entry of getFavourites().
        row(all.task_list, "poem").findViewById(R.id.favour_btn).performClick();
        assertEquals(note, manager.getFavourites().get(0));

        View memo = row(all.task_list, "memo");
        // A long click must be consumed; the row is looked up again after settling because the
        // list redraws, and the redrawn row then shows its extra buttons.
        assertTrue(memo.performLongClick());
        settle();
        memo = row(all.task_list, "memo");
        assertEquals(View.VISIBLE, memo.findViewById(R.id.extra_function_container).getVisibility());
        // Deleting removes the card from the list and from workTasks, and puts the bean, now
        // flagged isDel, at the head of deletedTasks, so the work tab shows its empty view.
        memo.findViewById(R.id.del_btn).performClick();
        settle();
        assertNull(row(all.task_list, "memo"));
        assertEquals("buy milk,poem", titles(all.task_list, R.id.item_title));
        assertTrue(manager.deletedTasks.get(0).isDel);
        assertEquals("memo", manager.deletedTasks.get(0).title);
        assertFalse(manager.workTasks.contains(manager.deletedTasks.get(0)));
        tapTab(home, 2);
        assertSame(View.VISIBLE, ((WorkTaskFragment) home.pagerAdapter.getItem(2)).empty_view.getVisibility());
    }
}
