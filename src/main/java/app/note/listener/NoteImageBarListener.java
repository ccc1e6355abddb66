/*
 * Stores the note-editing activity as the image selector bar's click listener; this class defines
 * no callback bodies of its own.
 */
package app.note.listener;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.freenote_bar.FreenoteImgBtnSelectorBar;

public class NoteImageBarListener implements FreenoteImgBtnSelectorBar.OnImageClickListener {
    public final NewNoteActivity activity;

    public NoteImageBarListener(NewNoteActivity activity) {
        this.activity = activity;
    }
}
