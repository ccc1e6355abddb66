package app.note.listener;

import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.SelectButton;

/**
 * Selection listener for the new-note screen that holds the activity for its callbacks.
 */
public class NewNoteSelectListener implements SelectButton.OnSelectedListener {

    public final NewNoteActivity activity;

    public NewNoteSelectListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the font panel, closing the date selector and the record panel, or closes it.
     */
    @Override
    public void onSelected(boolean checked) {
        if (checked) {
            activity.hideDateSelector();
            activity.hideRecordPanel();
            activity.font_color_selector.setVisibility(View.VISIBLE);
        } else {
            activity.hideFontSelector();
        }
    }

}
