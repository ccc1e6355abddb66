/*
 * Handles the save and back buttons on the bottom bar of the favourite-note editor. Both check the
 * title held by the activity and rebuild activity.task from the rich editor. When there is
 * something to keep, both call saveChanges and then saveTask before finishing. Save refuses a
 * missing title or empty content with a toast, while back closes the screen and discards them
 * without a message.
 */
package app.note.listener;

import android.text.TextUtils;
import android.widget.Toast;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;
import app.util.KeyboardHelper;

public class FavouriteBottomBarListener implements AbsFreenoteBar.OnActionListener {

    public final FavouriteNoteActivity activity;

    public FavouriteBottomBarListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveClick() {
        if (!TextUtils.isEmpty(activity.title)) {
            if (activity.taskType == TaskType.TODO) {
                activity.task = activity.favour_rich_editor.buildTaskBean();
                activity.saveChanges();
                activity.saveTask();
                activity.finish();
            } else {
                activity.task = activity.favour_rich_editor.buildTaskBean();
                // Content counts as empty only when the text is empty and the image list is null
                // or has no entries, so a note with a single image and no text still saves.
                if (TextUtils.isEmpty(activity.task.content) && (activity.task.imageList == null || activity.task.imageList.size() == 0)) {
                    DateTimeUtils.showToast(activity, "内容不能为空", Toast.LENGTH_SHORT);
                } else {
                    activity.saveChanges();
                    activity.saveTask();
                    activity.finish();
                }
            }
        } else {
            DateTimeUtils.showToast(activity, "标题不能为空", Toast.LENGTH_SHORT);
        }
        // Runs on every path, including after finish and after a failed check, and so does the
        // analytics event below.
        KeyboardHelper.hideKeyboard(activity.favour_sub_title);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_save");
    }

    @Override
    public void onBackClick() {
        if (!TextUtils.isEmpty(activity.title)) {
            if (activity.taskType == TaskType.TODO) {
                activity.task = activity.favour_rich_editor.buildTaskBean();
                activity.saveChanges();
                activity.saveTask();
                activity.finish();
            } else {
                activity.task = activity.favour_rich_editor.buildTaskBean();
                // Uses the same empty test as save, but an empty note here just closes the screen
                // without saving or warning.
                if (TextUtils.isEmpty(activity.task.content) && (activity.task.imageList == null || activity.task.imageList.size() == 0)) {
                    activity.finish();
                } else {
                    activity.saveChanges();
                    activity.saveTask();
                    activity.finish();
                }
            }
        } else {
            activity.finish();
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_back");
    }

}
