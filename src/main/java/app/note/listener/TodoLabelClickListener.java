/*
 * Opens the label screen from the to-do editor to add a label, capped at three per task, and logs
 * the tap either way.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minetra.freenote.activity.home.LabelActivity;
import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.umeng.analytics.MobclickAgent;

import common.util.DateTimeUtils;

public class TodoLabelClickListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoLabelClickListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list gets the same toast as a full one. Otherwise the next free index is sent,
        // for example 1 when one label exists, and the result returns under request code 3.
        if (activity.labelList != null && activity.labelList.size() < 3) {
            Intent intent = new Intent(activity, LabelActivity.class);
            intent.putExtra("index", activity.labelList.size());
            activity.startActivityForResult(intent, 3);
        } else {
            DateTimeUtils.showToast(activity, "标签最多三个", Toast.LENGTH_SHORT);
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_label");
    }

}
