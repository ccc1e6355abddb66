/*
 * Handles the note editor bar's save and back actions. Save requires a title, builds the task from
 * the rich editor, saves it, then returns a result or opens the main screen before finishing. Back
 * hands off to the activity's static save routine.
 */
package app.note.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import common.util.DateTimeUtils;

import app.util.KeyboardHelper;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.umeng.analytics.MobclickAgent;

public class NoteBarListener implements AbsFreenoteBar.OnActionListener {
    public final NewNoteActivity activity;

    public NoteBarListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveClick() {
        if (!TextUtils.isEmpty(activity.title)) {
            if (activity.taskType == TaskType.TODO) {
                activity.task = activity.rich_editor.buildTaskBean();
                activity.prepareTaskForSave();
            } else {
                activity.task = activity.rich_editor.buildTaskBean();
                // Content counts as empty only if text, images and audio are all absent; a null
                // list counts as empty.
                boolean emptyContent = TextUtils.isEmpty(activity.task.content) &&
                        (activity.task.imageList == null || activity.task.imageList.size() == 0) &&
                        (activity.task.recordAudioBeanList == null || activity.task.recordAudioBeanList.size() == 0);
                if (emptyContent) {
                    DateTimeUtils.showToast(activity, "内容不能为空",Toast.LENGTH_SHORT);
                    KeyboardHelper.hideKeyboard(activity.ct_sub_title);
                    MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_save");
                    // The early return skips saving, which is why keyboard hiding and analytics
                    // are repeated just above.
                    return;
                }
                activity.prepareTaskForSave();
            }
            activity.saveTask();
            // Channel "main" sends RESULT_OK back to the caller; any other or empty channel opens
            // the main activity instead.
            if (!TextUtils.isEmpty(activity.channel) && "main".equals(activity.channel)) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.openMainActivity();
            }
            activity.releaseAndFinish();
        } else {
            DateTimeUtils.showToast(activity, "标题不能为空",Toast.LENGTH_SHORT);
        }
        KeyboardHelper.hideKeyboard(activity.ct_sub_title);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_save");
    }

    @Override
    public void onBackClick() {
        NewNoteActivity.saveNote(activity);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_edit_back");
    }
}
