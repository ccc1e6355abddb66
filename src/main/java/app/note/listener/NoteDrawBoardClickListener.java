/*
 * Opens the drawing screen when clicked, using request code 4, which differs from the label
 * screens' code 3 so the results can be told apart, and logs an analytics event.
 */
package app.note.listener;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.paintview.PaintActivity;
import com.umeng.analytics.MobclickAgent;

public class NoteDrawBoardClickListener implements View.OnClickListener {
    public final NewNoteActivity activity;

    public NoteDrawBoardClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaintActivity.class);
        activity.startActivityForResult(intent, 4); // 跳转到画图
        MobclickAgent.onEvent(activity, "freenote_draw_board");
    }
}
