/*
 * Handles the new-note save button. It hides the keyboard from the tapped view, then requests
 * calendar permission if the note has a title and otherwise shows a title-required toast.
 */
package app.note.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.minetra.freenote.activity.home.NewNoteActivity;

import common.util.DateTimeUtils;
import app.util.KeyboardHelper;

public class NewNoteSaveClickListener implements View.OnClickListener {

    public final NewNoteActivity activity;

    public NewNoteSaveClickListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideKeyboard(v);
        // TextUtils.isEmpty treats a null title as empty, so an untouched title also gets the
        // toast.
        if (!TextUtils.isEmpty(activity.title)) {
            activity.requestCalendarPermission();
        } else {
            DateTimeUtils.showToast(activity, "标题不能为空", Toast.LENGTH_SHORT);
        }
    }

}
