/*
 * Tests the note editor, NewNoteActivity, against the main screen's home lists and the shared
 * TaskManager. Tasks are made with the add button or placed in TaskManager directly, saved from
 * the editor, and then looked up both in TaskManager and as cards in the home pager's lists. The
 * static helpers list, card, newEditor and textBlock are also used by NoteMediaTest.
 * CalendarStandIn serves calendar rows from memory so the reminder test can watch events being
 * written and removed. TaskManager is a singleton shared across the tests, so titles are made
 * unique or matched by creation time.
 */
package com.minetra.freenote.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.badge.TaskManager;
import app.note.core.widget.EmptyTitleDialog;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.font_color_selector.RadiusRectangle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs under Robolectric. Tasks stay in the shared TaskManager between tests, so each test finds
 * its own tasks by a unique title or by creation time.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNoteActivityTest {

    /** Turns the home pager to a page (1 notes, 2 work, 3 to-dos) and returns its list. */
    public static RecyclerView list(MainActivity main, int page) {
        // Jumps to the page without animation so its fragment is current at once.
        main.homeFragment.home_pager.setCurrentItem(page, false);
        // Only page 3 uses the to-do list id; the other pages use task_list.
        return main.homeFragment.pagerAdapter.fragments.get(page).getView()
                .findViewById(page == 3 ? R.id.todo_task_list : R.id.task_list);
    }

    /** Idles the main looper until the list shows a card with this title (its presenter loads on a thread); null if none. */
    public static View card(RecyclerView list, String title) throws InterruptedException {
        // Tries up to 100 times with 20 ms sleeps, about two seconds in all, before giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A detached RecyclerView binds rows only when measured and laid out, so each try
            // forces a 1080 by 5000 pixel layout, tall enough to bind many cards.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            View row = HomeTasks.row(list, title);
            if (row != null) {
                return row;
            }
            // Sleeping lets the presenter's background thread make progress before the next try.
            Thread.sleep(20);
        }
        return null;
    }

    /** The editor as the main screen's add button opens it. */
    public static NewNoteActivity newEditor(TaskType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewNoteActivity.class)
                .putExtra("type", type).putExtra("channel", "main");
        return Robolectric.buildActivity(NewNoteActivity.class, intent).setup().get();
    }

    public static EditText textBlock(NewNoteActivity editor) {
        // The first child of the content layout is the editable text block.
        return (EditText) editor.rich_editor.contentLayout.getChildAt(0);
    }

    @Test
    public void addButtonCreatesEachTypeInItsListAndEmptyTitleKeepsTheScreen() throws Exception {
        // The controller is kept so the main screen can be paused and restarted around each
        // editor.
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        TaskType[] types = {TaskType.FREENOTE, TaskType.WORK, TaskType.TODO};
        for (int page = 1; page <= 3; page++) {
            // A nanosecond suffix keeps the title unique within the shared TaskManager.
            String title = "title " + System.nanoTime();
            list(main, page);
            main.findViewById(R.id.add_btn_main).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            // Pauses and stops the main screen as it would be while the editor covers it.
            mainCtl.pause().stop();
            NewNoteActivity editor = Robolectric.buildActivity(NewNoteActivity.class, started.intent).setup().get();
            editor.ct_sub_title.setText(title);
            textBlock(editor).setText("body " + page);
            editor.ct_title_bar.saveText.performClick();
            assertTrue(editor.isFinishing());
            // Passes the editor's result code back with no data.
            shadowOf(main).receiveResult(started.intent, shadowOf(editor).getResultCode(), null);
            // Restarting brings the main screen back to the front after the editor.
            mainCtl.restart().start().resume();

            TaskBean saved = null;
            // If two tasks share the title, the last one wins; the unique title keeps it to one.
            for (TaskBean t : TaskManager.getInstance().allTasks) {
                if (title.equals(t.title)) saved = t;
            }
            assertEquals(types[page - 1], saved.taskType);
            View card = card(list(main, page), title);
            assertEquals("body " + page, ((TextView) card.findViewById(R.id.item_content)).getText().toString());
            // The card's time text is the week string followed by the part of makeTime after its
            // first space.
            assertEquals(saved.week + saved.makeTime.split(" ")[1],
                    ((TextView) card.findViewById(R.id.item_time_txt)).getText().toString());
            // The week string starts with one of the two Chinese weekday prefixes.
            assertTrue(saved.week.startsWith("星期") || saved.week.startsWith("周"));
        }

        // an empty title: the save text toasts, back shows the dialog; the screen stays either way
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        textBlock(editor).setText("body");
        // With no title the save button only shows a toast.
        editor.ct_title_bar.saveText.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        editor.onBackPressed();
        // Back with no title shows the empty-title dialog and leaves the editor open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EmptyTitleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a note (not a to-do) with a title but no text, image or recording is not saved either
        editor.ct_sub_title.setText("no body");
        // A title with empty text, and no image or recording, is refused as empty content.
        textBlock(editor).setText("");
        editor.ct_title_bar.saveText.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void choosingAnotherTypeMovesTheTaskToThatList() {
        TaskBean task = new TaskBean();
        // A creation time two hours back (7,200,000 ms) keeps it apart from tasks made during the
        // test.
        task.createTime = System.currentTimeMillis() - 7200_000L;
        task.taskType = TaskType.FREENOTE;
        task.title = "moving";
        task.content = "text";
        // makeTime comes from the creation time through formatTime.
        task.makeTime = common.util.DateTimeUtils.formatTime(null, task.createTime);
        task.labelBeanList = new ArrayList<>();
        // The task is placed in TaskManager directly, without going through the main screen.
        TaskManager.getInstance().addTask(task);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewNoteActivity.class)
                .putExtra("type", task.taskType).putExtra("task_bean", task);
        NewNoteActivity editor = Robolectric.buildActivity(NewNoteActivity.class, open).setup().get();
        // A note does not show the reminder row.
        assertEquals(View.GONE, editor.remind_container.getVisibility());
        editor.ct_title_bar.spinner.performClick();
        // Picks the to-do entry by looking up its display name in the editor's type names.
        editor.ct_title_bar.spinner.popupWindow.performItemClick(editor.typeNames.indexOf("待办"));
        // Switching to a to-do brings up the reminder row.
        assertEquals(View.VISIBLE, editor.remind_container.getVisibility());
        editor.ct_title_bar.saveText.performClick();
        // After the save the task is in the to-do list and no longer in the note list.
        assertTrue(TaskManager.getInstance().todoTasks.contains(task));
        assertFalse(TaskManager.getInstance().freenoteTasks.contains(task));
        int copies = 0;
        for (TaskBean t : TaskManager.getInstance().allTasks) {
            if (t.equals(task)) copies++;
        }
        // allTasks still holds exactly one copy, so the type change moved the task instead of
        // adding it again.
        assertEquals(1, copies);
    }

    @Test
    public void editFromListChangesTheTaskWithoutDuplicate() throws Exception {
        TaskBean task = new TaskBean();
        // Created an hour back, so its createTime identifies it after the title changes.
        task.createTime = System.currentTimeMillis() - 3600_000L;
        task.taskType = TaskType.FREENOTE;
        task.title = "old title";
        task.content = "old text";
        task.makeTime = common.util.DateTimeUtils.formatTime(null, task.createTime);
        // The week string is derived from makeTime, as a saved note would have it.
        task.week = common.util.DateTimeUtils.getWeek(task.makeTime);
        task.labelBeanList = new ArrayList<>();
        TaskManager.getInstance().addTask(task);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the card on the notes page starts the editor for this task.
        card(list(main, 1), "old title").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NewNoteActivity editor = Robolectric.buildActivity(NewNoteActivity.class, open).setup().get();
        // The editor opens filled with the stored title and text.
        assertEquals("old title", editor.ct_sub_title.getText().toString());
        assertEquals("old text", textBlock(editor).getText().toString());
        editor.ct_sub_title.setText("new title");
        textBlock(editor).setText("new text");
        editor.ct_title_bar.saveText.performClick();
        assertTrue(editor.isFinishing());

        // After saving, the editor starts the main screen, which is built from that intent.
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        View card = card(list(shown, 1), "new title");
        assertEquals("new text", ((TextView) card.findViewById(R.id.item_content)).getText().toString());
        // The old title no longer has a card; card() returns null after its retries.
        assertNull(card(list(shown, 1), "old title"));
        int copies = 0;
        for (TaskBean t : TaskManager.getInstance().allTasks) {
            // Counted by creation time because the title has changed.
            if (t.createTime == task.createTime) copies++;
        }
        assertEquals(1, copies);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontPanelSetsTextSizeAndColour() {
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("字体", editor.ct_font_btn.getText().toString());
        // The font button's label fits on one line.
        assertEquals(1, editor.ct_font_btn.getLineCount());
        textBlock(editor).setText("styled");
        editor.ct_font_btn.performClick();
        assertEquals(View.VISIBLE, editor.font_color_selector.getVisibility());
        RadiusRectangle swatch = editor.font_color_selector.findViewById(R.id.color_5);
        swatch.performClick();
        // A seek bar progress of 30 is taken as a size of 30 sp.
        editor.font_color_selector.sizeSeekBar.setProgress(30);
        // The swatch's colour is applied to the text block.
        assertEquals(swatch.getColor(), textBlock(editor).getCurrentTextColor());
        // Compares with 30 sp converted to pixels for the current display metrics, allowing 0.01
        // px of rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, editor.getResources().getDisplayMetrics()),
                textBlock(editor).getTextSize(), 0.01f);
        // A second click on the font button closes the panel.
        editor.ct_font_btn.performClick();
        assertEquals(View.GONE, editor.font_color_selector.getVisibility());
    }

    /** Stand-in for the system calendar provider: rows of calendars, events and reminders in memory. */
    public static class CalendarStandIn extends ContentProvider {
        /**
         * Rows are kept per table, keyed by the first path segment; for example, an events uri
         * stores its rows under "events".
         */
        public final java.util.Map<String, List<ContentValues>> tables = new java.util.HashMap<>();
        /**
         * A single counter shared by every table, so ids start at 1 and are never reused across
         * tables.
         */
        long lastId;

        /**
         * Creates the table on first use, so a query on an unseen table returns no rows rather
         * than failing.
         */
        List<ContentValues> table(Uri uri) {
            List<ContentValues> rows = tables.get(uri.getPathSegments().get(0));
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(uri.getPathSegments().get(0), rows);
            }
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values and adds the new id as the _id column.
            ContentValues row = new ContentValues(values);
            long id = ++lastId;
            row.put("_id", id);
            table(uri).add(row);
            // Returns the table uri with its query cleared and the new id appended, so a later
            // delete on that uri can parse the id back.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // The columns are the union of all row keys, in order of first appearance, with _id
            // first; projection, selection and sort order are ignored.
            Set<String> columns = new LinkedHashSet<>();
            columns.add("_id");
            for (ContentValues row : table(uri)) columns.addAll(row.keySet());
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues row : table(uri)) {
                List<Object> values = new ArrayList<>();
                // A row without a column gets null in that cell.
                for (String column : columns) values.add(row.get(column));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // The row id is the last path segment of the uri.
            long id = ContentUris.parseId(uri);
            int before = table(uri).size();
            // Iterates over a copy so rows can be removed from the table during the loop.
            for (ContentValues row : new ArrayList<>(table(uri))) {
                if (row.getAsLong("_id") == id) table(uri).remove(row);
            }
            // Returns the number of rows removed, 0 when no row had that id.
            return before - table(uri).size();
        }
    }

    @Test
    public void reminderWritesACalendarEventThatGoesWhenTheTodoIsDone() throws Exception {
        // Registers the in-memory provider under the calendar authority, so the editor's calendar
        // calls reach it.
        CalendarStandIn calendar = Robolectric.buildContentProvider(CalendarStandIn.class).create("com.android.calendar").get();
        Application app = RuntimeEnvironment.getApplication();
        // Without calendar permissions the editor would not write the event.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        String title = "remind " + System.nanoTime();
        NewNoteActivity editor = newEditor(TaskType.TODO);
        // A to-do shows the reminder row from the start.
        assertEquals(View.VISIBLE, editor.remind_container.getVisibility());
        editor.ct_sub_title.setText(title);
        editor.remind_container.performClick();
        assertEquals(View.VISIBLE, editor.date_selector.getVisibility());
        Calendar at = Calendar.getInstance();
        // Two days from now, so the reminder is always in the future.
        at.add(Calendar.DAY_OF_MONTH, 2);
        editor.date_picker.yearPicker.setValue(at.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added for the picker's month.
        editor.date_picker.monthPicker.setValue(at.get(Calendar.MONTH) + 1);
        editor.date_picker.dayPicker.setValue(at.get(Calendar.DAY_OF_MONTH));
        editor.date_picker.hourPicker.setValue(9);
        editor.date_picker.minutePicker.setValue(30);
        // Confirming writes an event into the calendar provider.
        editor.date_confirm.performClick();
        // a second pick before the save replaces the first event
        editor.remind_container.performClick();
        editor.date_picker.minutePicker.setValue(45);
        editor.date_confirm.performClick();

        // The toast counts down to the reminder. Its day count depends on the current time: at
        // 10:00 the reminder two days later at 09:45 is 1 day 23 h 45 min away and reads 1 day,
        // while at 08:00 it is 2 days 1 h 45 min away and reads 2 days.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("后提醒"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1天") || ShadowToast.getTextOfLatestToast().startsWith("2天"));
        assertEquals(View.VISIBLE, editor.date_text.getVisibility());
        List<ContentValues> events = calendar.tables.get("events");
        // Only one event is left, so the second pick removed the first event before writing its
        // own.
        assertEquals(1, events.size());
        assertEquals(title, events.get(0).getAsString("title"));
        // remindTime holds the later 09:45 pick.
        assertTrue(editor.remindTime, editor.remindTime.endsWith("09:45"));
        editor.ct_title_bar.saveText.performClick();
        TaskBean saved = null;
        for (TaskBean t : TaskManager.getInstance().todoTasks) {
            if (title.equals(t.title)) saved = t;
        }
        assertEquals(editor.remindTime, saved.remindTime);
        // The saved reminder time in milliseconds equals the event's start time.
        assertEquals(events.get(0).getAsLong("dtstart").longValue(), saved.remindTimeLong);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // To-dos are listed on page 3.
        View card = card(list(main, 3), title);
        assertEquals(saved.remindTime, ((TextView) card.findViewById(R.id.item_remind_time_text)).getText().toString());
        // Marking the to-do done deletes its calendar event.
        card.findViewById(R.id.done_btn).performClick();
        assertTrue(saved.isDone);
        // events is the provider's own list, so it reflects the delete directly.
        assertTrue(events.isEmpty());
    }
}
