package app.note.core.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that a note needs a title and some content before it is saved. The confirm
 * button closes the dialog and then calls the listener, if one is set.
 */
public class EmptyTitleDialog extends AlertDialog {

    /**
     * Optional; without it the button only closes the dialog.
     */
    public DialogListener listener;

    public EmptyTitleDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("标题和内容不能为空");
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before the listener runs, so the listener acts with the dialog already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface DialogListener {
        void onConfirm();
    }
}
