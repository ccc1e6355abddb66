/*
 * Opens the to-do editor's date selector. It hides the keyboard for the tapped view first, then
 * shows the selector and logs an analytics event.
 */
package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.TodoNoteActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.KeyboardHelper;

public class TodoDateShowListener implements View.OnClickListener {

    public final TodoNoteActivity activity;

    public TodoDateShowListener(TodoNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideKeyboard(v);
        activity.date_selector.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_time_picker");
    }

}
