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
import android.widget.EditText;
import android.widget.TextView;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Favourites from the My tab: the starred notes, and the card actions on them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FavouriteActivityTest {

    @Test
    public void starredNotesAreListedOpenedDoneUnstarredAndDeleted() {
        TaskManager manager = HomeTasks.clear();
        TaskBean poem = HomeTasks.add(TaskType.FREENOTE, 4000, "poem", "roses", "2026/12/01 09:00", null);
        TaskBean recipe = HomeTasks.add(TaskType.FREENOTE, 3000, "recipe", "soup", "2026/12/01 09:00", null);
        TaskBean call = HomeTasks.add(TaskType.TODO, 2000, "call mum", "sunday", "2026/12/01 09:00", null);
        HomeTasks.add(TaskType.FREENOTE, 1000, "plain", "not starred", "2026/12/01 09:00", null);
        // The flags are set on the same beans the manager holds, so the favourites screen sees
        // them without any further save.
        poem.isFavourite = recipe.isFavourite = call.isFavourite = true;

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        settle();
        main.findViewById(R.id.favourite).performClick();
        ActivityController<FavouriteActivity> screen = Robolectric.buildActivity(FavouriteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        FavouriteActivity favourites = screen.get();
        settle();
        // The fourth task is not starred and is left out, so only three rows appear.
        assertEquals("poem,recipe,call mum", titles(favourites.favour_task_list, R.id.item_title));
        assertEquals(View.GONE, favourites.favour_bar.saveText.getVisibility());

        // an edit saved through the editor's arrow shows on return
        row(favourites.favour_task_list, "poem", R.id.item_title).performClick();
        Intent editor = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FavouriteNoteActivity.class.getName(), editor.getComponent().getClassName());
        // The intent carries the clicked task bean itself, compared here by equals.
        assertEquals(poem, editor.getSerializableExtra("task_bean"));
        // The list screen is paused and stopped as it would be behind the editor, so its restart
        // and resume below run the refresh a return from the editor takes.
        screen.pause().stop();
        FavouriteNoteActivity edit = Robolectric.buildActivity(FavouriteNoteActivity.class, editor).setup().get();
        edit.favour_sub_title.setText("poem 2");
        ((EditText) edit.favour_rich_editor.contentLayout.getChildAt(0)).setText("violets");
        // Leaving by the back arrow both finishes the editor and saves the edit, as the new title
        // on the list shows; no save button is pressed.
        edit.favour_title_bar.leftContainer.performClick();
        assertTrue(edit.isFinishing());
        screen.restart().resume();
        settle();
        assertEquals("poem 2,recipe,call mum", titles(favourites.favour_task_list, R.id.item_title));
        assertEquals("violets", ((TextView) row(favourites.favour_task_list, "poem 2", R.id.item_title)
                .findViewById(R.id.item_content)).getText().toString());

        row(favourites.favour_task_list, "call mum", R.id.item_title).findViewById(R.id.done_btn).performClick();
        assertTrue(manager.todoTasks.get(0).isDone);
        row(favourites.favour_task_list, "recipe", R.id.item_title).findViewById(R.id.favour_btn).performClick();
        // Unstarring removes the recipe from the manager's favourites at once, but its row stays
        // until the list is reloaded on resume.
        assertFalse(manager.getFavourites().contains(recipe));

        // The long press returns true and reveals the row's delete button; settling lets that
        // appear before it is clicked.
        assertTrue(row(favourites.favour_task_list, "poem 2", R.id.item_title).performLongClick());
        settle();
        row(favourites.favour_task_list, "poem 2", R.id.item_title).findViewById(R.id.del_btn).performClick();
        settle();
        assertEquals("recipe,call mum", titles(favourites.favour_task_list, R.id.item_title));
        assertTrue(manager.deletedTasks.contains(poem));
        assertFalse(manager.freenoteTasks.contains(poem));
        // Deleting moves the note from the note list to the deleted list with its deleted flag
        // set; poem is first there as the only task deleted so far.
        assertTrue(manager.deletedTasks.get(0).isDel);
        assertEquals(View.GONE, favourites.favour_empty_view.getVisibility());

        // the last favourite is deleted: on return the unstarred recipe is gone too, beside the empty view
        assertTrue(row(favourites.favour_task_list, "call mum", R.id.item_title).performLongClick());
        settle();
        row(favourites.favour_task_list, "call mum", R.id.item_title).findViewById(R.id.del_btn).performClick();
        settle();
        // Pausing and resuming reloads from the manager, which drops the unstarred recipe as well
        // as the deleted call and leaves only the empty view.
        screen.pause().resume();
        settle();
        assertEquals("", titles(favourites.favour_task_list, R.id.item_title));
        assertEquals(View.VISIBLE, favourites.favour_empty_view.getVisibility());

        // The bar's left container is the back control and finishes the favourites screen.
        favourites.favour_bar.leftContainer.performClick();
        assertTrue(favourites.isFinishing());
    }
}
