/*
 * Drives search end to end under Robolectric: two tasks are seeded, the search screen is opened
 * from the home menu, and typed keywords are checked against the result list by title, content and
 * label. The same launch intent is then reused to build fresh search screens. This shows that the
 * keyword history outlives the destroyed screen and that the clear button wipes it.
 */
package com.minetra.freenote.activity.home;

import static com.minetra.freenote.HomeTasks.settle;
import static com.minetra.freenote.HomeTasks.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.model.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search from the home menu: results by title, content and label, and the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedKeywordsFindTasksAndJoinTheHistory() {
        HomeTasks.clear();
        HomeTasks.add(TaskType.FREENOTE, 2000, "shopping", "eggs and bread", "2026/12/01 09:00", null);
        HomeTasks.add(TaskType.TODO, 1000, "trip", "museums of Paris", "2026/12/02 10:00", "旅行");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        settle();
        main.findViewById(R.id.search_item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity search = controller.get();
        // Clicking clear first empties any history left from earlier tests, so the later count of
        // exactly one history chip covers only this test's keywords.
        search.clear_btn.performClick();
        search.search_edit_text.setText("shop");
        settle();
        assertEquals("shopping", titles(search.search_content_list, R.id.item_title));
        search.search_edit_text.setText("museums");
        settle();
        assertEquals("trip", titles(search.search_content_list, R.id.item_title));
        search.search_edit_text.setText("旅行");
        // Only the label keyword is submitted with the search editor action; the single chip found
        // later shows that only this keyword joined the history, not the ones that were merely
        // typed.
        search.search_edit_text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("trip", titles(search.search_content_list, R.id.item_title));
        search.search_edit_text.setText("nothing like this");
        settle();
        assertEquals(View.VISIBLE, search.mRlTodoNoSearch.getVisibility());
        assertEquals(0, search.search_content_list.getChildCount());
        // The screen is destroyed before another is built from the same intent, so the history the
        // next screen shows must come from storage and not from this activity instance.
        controller.pause().stop().destroy();

        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(1, search.search_label_bar.getChildCount());
        // Clicking the chip puts its keyword back into the field and reruns the search, so the
        // label match appears without another editor action.
        search.search_label_bar.getChildAt(0).performClick();
        settle();
        assertEquals("旅行", search.search_edit_text.getText().toString());
        assertEquals("trip", titles(search.search_content_list, R.id.item_title));
        search.clear_btn.performClick();
        assertEquals(0, search.search_label_bar.getChildCount());
        // A third screen confirms that clearing was stored, not just removed from the bar on
        // screen.
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertTrue(search.labelHistory.isEmpty());
        assertEquals(0, search.search_label_bar.getChildCount());
    }
}
