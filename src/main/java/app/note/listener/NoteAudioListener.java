/*
 * Holds the note-editing activity as the audio recorder view's action listener; the class itself
 * defines no callback methods.
 */
package app.note.listener;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.view.record_audio_view.RecordAudioView;

public class NoteAudioListener implements RecordAudioView.ActionListener {
    public final NewNoteActivity activity;

    public NoteAudioListener(NewNoteActivity activity) {
        this.activity = activity;
    }
}
