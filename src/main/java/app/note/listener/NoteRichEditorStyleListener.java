package app.note.listener;

import app.ui.fontcolor.ColorSelectListener;

import com.minetra.freenote.activity.home.NewNoteActivity;

/**
 * Applies the color picker's choices, a colour and a text size, to the rich editor.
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
    public void onSizeChanged(int size) {
        activity.rich_editor.setRichEditTextSize(size);
    }
}
