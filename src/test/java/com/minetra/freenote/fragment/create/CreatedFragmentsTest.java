/*
 * Checks that the note and work editor fragments put what was typed, and for the work editor a
 * photo picked from the gallery, into a task in TaskManager's lists. Each fragment is hosted in a
 * bare FragmentActivity and receives its TaskType under the "type" argument. After typing, the
 * test posts an EventBus event and destroys the host, and only then reads the first task of the
 * matching list.
 */
package com.minetra.freenote.fragment.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.badge.TaskManager;

import com.minetra.freenote.HomeTasks;
import com.minetra.freenote.activity.home.NoteMediaTest;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The two editor fragments: what is typed, and the work editor's photo, go into the saved task. */
@RunWith(RobolectricTestRunner.class)
public class CreatedFragmentsTest {

    /**
     * The type goes in as a fragment argument before the fragment is attached. commitNow attaches
     * it at once, so its views exist when this returns and the test can type into them.
     */
    private static ActivityController<FragmentActivity> host(Fragment fragment, TaskType type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Types the title, then the content, and leaves the content field. */
    private static void type(EditText title, EditText content, String titleText, String contentText) {
        title.setText(titleText);
        content.requestFocus();
        content.setText(contentText);
        title.requestFocus();
    }

    @Test
    public void typedContentAndAWorkPhotoAreSavedWithTheTask() throws Exception {
        // HomeTasks.clear() empties the lists and returns the shared manager that is read after
        // saving.
        TaskManager manager = HomeTasks.clear();
        FreenoteCreatedFragment note = new FreenoteCreatedFragment();
        ActivityController<FragmentActivity> noteScreen = host(note, TaskType.FREENOTE);
        type(note.ctf_title, note.ctf_content, "shopping", "milk");
        // The saved task is read only after both this post and destroy(), so the test does not
        // depend on which of the two triggers the save.
        EventBus.getDefault().post(new Object());
        noteScreen.destroy();
        TaskBean saved = manager.freenoteTasks.get(0);
        assertEquals("shopping", saved.title);
        assertEquals("milk", saved.content);

        WorkCreatedFragment work = new WorkCreatedFragment();
        ActivityController<FragmentActivity> workScreen = host(work, TaskType.WORK);
        type(work.ctf_title, work.ctf_content, "report", "draft");
        // The photo button starts an activity for a result; the test answers it with a gallery
        // result for report.jpg, which should set work.imagePath.
        work.photos_btn.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(workScreen.get()).getNextStartedActivityForResult();
        Intent picked = NoteMediaTest.galleryResult("report.jpg");
        shadowOf(workScreen.get()).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        EventBus.getDefault().post(new Object());
        workScreen.destroy();
        saved = manager.workTasks.get(0);
        assertEquals("draft", saved.content);
        // The saved imageList must hold exactly the one picked path, which ends in the picked
        // file's name.
        assertEquals(Arrays.asList(work.imagePath), saved.imageList);
        assertTrue(work.imagePath.endsWith("/report.jpg"));
    }
}
