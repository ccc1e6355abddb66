/*
 * Edit text whose input connection turns a one-character backward delete from the soft keyboard
 * into DEL key events. Many soft keyboards delete through deleteSurroundingText rather than key
 * events, so key listeners on the field would otherwise not see backspace. Larger or forward
 * deletions pass through unchanged.
 */
package com.minetra.freenote.view.richer_editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class DeletableEditText extends AppCompatEditText {

    public DeletableEditText(Context context) {
        super(context);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public class DeletableInputConnection extends InputConnectionWrapper {

        public DeletableInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {

            // a single backspace is sent as DEL key down and up instead
            if (beforeLength == 1 && afterLength == 0) {
                boolean downSent = super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                // The up event is sent only if the down event was accepted, and the result is true
                // only when both were accepted.
                return downSent && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            // Any other range, such as a forward delete or a deletion of several characters, goes
            // to the wrapped connection as it is.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            // Delegates unchanged, including the DEL events built above.
            return super.sendKeyEvent(keyEvent);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true for mutable allows the wrapped target to be replaced later through
        // setTarget.
        return new DeletableInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

}
