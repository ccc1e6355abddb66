/*
 * Tests the calendar screen reached from the home menu. Tasks are seeded in HomeTasks, the main
 * screen's calendar item starts CalendarActivity, and a day in this month is tapped through the
 * month view's accessibility provider. The test then checks that only that day's tasks are listed
 * and that the add and search items start the editor and the search screen. shownMonth finds the
 * month page currently scrolled into view by walking the view tree.
 */
package com.minetra.freenote.activity.home;

import static com.minetra.freenote.HomeTasks.settle;
import static com.minetra.freenote.HomeTasks.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.model.TaskType;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar from the home menu: a chosen day's tasks, and its add and search items. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** The month page on screen, the one that holds today. */
    private static View shownMonth(View view) {
        // Matches on the class's simple name and takes the page whose left edge equals its
        // parent's scroll offset, which is the page scrolled into view rather than its neighbours.
        if (view.getClass().getSimpleName().equals("SimpleMonthView") && view.isShown()
                && view.getLeft() == ((View) view.getParent()).getScrollX()) {
            return view;
        }
        // Depth-first search in child order; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownMonth(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no month page is on screen.
        return null;
    }

    @Test
    public void chosenDayListsItsTasksAndTheMenuOpensEditorAndSearch() {
        // Clears earlier tasks so the list holds only the three seeded here.
        HomeTasks.clear();
        // the calendar view reads the Android clock, which starts at 1970 under Robolectric
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Calendar now = Calendar.getInstance();
        // Picks a day of this month that is never today: day 11, or day 12 when today is the 11th.
        int day = now.get(Calendar.DAY_OF_MONTH) == 11 ? 12 : 11;
        // Builds the task date as year/month/day, adding one to the zero-based Calendar month and
        // padding month and day to two digits.
        String date = String.format("%d/%02d/%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        HomeTasks.add(TaskType.TODO, 3000, "dentist", "at nine", date + " 09:00", null);
        HomeTasks.add(TaskType.FREENOTE, 2000, "lunch", "soup", date + " 12:30", null);
        // This task falls on another day and must not appear in the chosen day's list.
        HomeTasks.add(TaskType.WORK, 1000, "other day", "x", "2025/01/01 08:00", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Lets the main screen load its tasks before the calendar item is clicked.
        settle();
        main.findViewById(R.id.calendar_item).performClick();
        // The intent the main screen tried to start is reused to build the calendar activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        settle();

        View month = shownMonth(calendar.calendar_view);
        // Fails early if no month page is visible, since the tap below needs one.
        assertNotNull(month);
        // a day tapped as the accessibility service taps it: the month view's own click path
        month.getAccessibilityNodeProvider().performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
        // Lets the list for the tapped day load and bind.
        settle();
        // Titles are joined with commas in list order, so this also fixes the order of the two
        // tasks.
        assertEquals("dentist,lunch", titles(calendar.calendar_task_list, R.id.cal_task_text));
        // The empty placeholder hides once the day has tasks.
        assertEquals(View.GONE, calendar.calendar_empty_view.getVisibility());

        calendar.findViewById(R.id.cl_add).performClick();
        Intent editor = shadowOf(calendar).getNextStartedActivity();
        assertEquals(TodoNoteActivity.class.getName(), editor.getComponent().getClassName());
        // The add item opens the to-do editor and passes the type as a serializable extra.
        assertEquals(TaskType.TODO, editor.getSerializableExtra("type"));
        calendar.findViewById(R.id.cl_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }
}
