/*
 * Tests adding a label to a new note from its editor and then editing it. The note editor is
 * reached through the main screen's add button. Its label button starts LabelActivity for a
 * result, and answer() plays that screen, passing its result back to the editor only when the
 * screen finishes. Rejected titles leave the editor untouched. An accepted label adds one chip,
 * and clicking that chip edits the same label in place.
 */
package com.minetra.freenote.activity.home;

import static com.minetra.freenote.HomeTasks.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.bean.LabelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A label added to a new note from its editor, then edited again. */
@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest {

    /** Runs the label screen from the editor's request, types a title, picks an icon and confirms. */
    private static LabelActivity answer(NewNoteActivity editor, Intent request, String title, int icon) {
        // Each call builds a fresh label screen from the same request intent.
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, request).setup().get();
        label.tag_name_edit.setText(title);
        label.findViewById(icon).performClick();
        label.tag_yes.performClick();
        // Only an accepted entry finishes the screen; rejected entries leave it open, so no result
        // reaches the editor.
        if (label.isFinishing()) {
            // Passes the label screen's result code and data to the editor, as the system would on
            // return.
            shadowOf(editor).receiveResult(request, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        }
        return label;
    }

    @Test
    public void labelIsAddedWithTitleCheckAndEditedAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Lets the main screen settle before its add button is used.
        settle();
        main.add_btn_main.performClick();
        NewNoteActivity editor = Robolectric.buildActivity(NewNoteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        editor.ct_label_btn.performClick();
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), request.getComponent().getClassName());
        // An empty title is refused and the screen stays open.
        assertFalse(answer(editor, request, "", R.id.label_icon_2).isFinishing());
        // The same toast covers both an empty title and one that is too long.
        assertEquals("名称不能为空或标题过长(最多4个字符)", ShadowToast.getTextOfLatestToast());
        // A five-character title is over the four-character limit and is refused.
        assertFalse(answer(editor, request, "周末计划表", R.id.label_icon_2).isFinishing());
        // A four-character title is accepted, so the screen finishes and the result reaches the
        // editor.
        assertTrue(answer(editor, request, "周末计划", R.id.label_icon_3).isFinishing());
        // Only the accepted answer added a chip; the two refused ones added nothing.
        assertEquals(1, editor.label_container.getChildCount());
        assertEquals("周末计划", ((TextView) editor.label_container.getChildAt(0).findViewById(R.id.label_title)).getText().toString());

        // Clicking the chip starts the label screen again to edit this label.
        editor.label_container.getChildAt(0).performClick();
        request = shadowOf(editor).getNextStartedActivity();
        LabelActivity again = answer(editor, request, "旅行", R.id.label_icon_5);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The edit replaces the chip rather than adding a second one.
        assertEquals(1, editor.label_container.getChildCount());
        assertEquals("旅行", ((TextView) editor.label_container.getChildAt(0).findViewById(R.id.label_title)).getText().toString());
        // The edit also reaches the task's label list, not just the chip.
        LabelBean saved = editor.task.labelBeanList.get(0);
        assertEquals("旅行", saved.title);
        // Here label_icon_5 is stored as label number 4.
        assertEquals(4, saved.labelNum);
    }
}
