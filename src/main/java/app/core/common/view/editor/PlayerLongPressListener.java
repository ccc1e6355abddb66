package app.core.common.view.editor;

import com.minetra.freenote.view.player_view.PlayerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;
import com.minetra.freenote.view.richer_editor.RichTextEditor;

/**
 * Long-press hook of an audio row in the rich editor: the row's recording is queued in the
 * editor, which then asks whether to delete it.
 */
public class PlayerLongPressListener implements PlayerView.OnLongPressListener {

    /**
     * Editor that receives the pressed row's recording.
     */
    public final RichTextEditor editor;
    public final RecordAudioBean item;

    public PlayerLongPressListener(RichTextEditor editor, RecordAudioBean item) {
        this.editor = editor;
        this.item = item;
    }
}
