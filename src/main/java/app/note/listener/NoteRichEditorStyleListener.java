package app.note.listener;

import app.ui.fontcolor.ColorSelectListener;

import com.minetra.freenote.activity.home.NewNoteActivity;

/**
 * Applies the color picker's choices to the rich editor. Here the "mode" value is used as a text
 * size.
 */
public class NoteRichEditorStyleListener implements ColorSelectListener {
    public final NewNoteActivity activity;

    public NoteRichEditorStyleListener(NewNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.rich_editor.setRichEditTextColor(color);
    }

    @Override
    public void onColorChanged(int mode) {
        activity.rich_editor.setRichEditTextSize(mode);
    }
}
