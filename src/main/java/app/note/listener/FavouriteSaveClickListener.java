/*
 * Handles the favourite editor's save button. It hides the keyboard first, then either asks for
 * calendar permission when a title is present or shows a title-required toast.
 */
package app.note.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;

import common.util.DateTimeUtils;
import app.util.KeyboardHelper;

public class FavouriteSaveClickListener implements View.OnClickListener {

    public final FavouriteNoteActivity activity;

    public FavouriteSaveClickListener(FavouriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideKeyboard(v);
        // TextUtils.isEmpty treats a null title as empty, so the flow stops here and this listener
        // saves nothing itself.
        if (!TextUtils.isEmpty(activity.title)) {
            activity.requestCalendarPermission();
        } else {
            DateTimeUtils.showToast(activity, "标题不能为空", Toast.LENGTH_SHORT);
        }
    }

}
