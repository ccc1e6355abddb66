/*
 * Opens the label editor to add a label to the note, with at most three labels allowed. An
 * analytics event is logged on every click, including refused ones.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import common.util.DateTimeUtils;

import com.minetra.freenote.activity.home.LabelActivity;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.umeng.analytics.MobclickAgent;

public class NoteLabelAddClickListener implements View.OnClickListener {
    public final NewNoteActivity activity;

    public NoteLabelAddClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list also falls to the toast branch. The current size, 0 to 2, is sent as the
        // index, one past the last existing label.
        if (activity.labelList != null && activity.labelList.size() < 3) {
            Intent intent = new Intent(activity, LabelActivity.class);
            intent.putExtra("index", activity.labelList.size());
            activity.startActivityForResult(intent, 3);
        } else {
            DateTimeUtils.showToast(activity, "标签最多三个",Toast.LENGTH_SHORT);
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_label");
    }
}
