/*
 * Wraps one modal two-button dialog whose only outcome reported to the caller is agreement.
 */
package app.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Consent dialog for the user agreement and privacy policy. Agreeing tells the listener; refusing
 * only closes the dialog, so it is asked again next time.
 */
public class RequestHelper {
    public final Context context;
    public final RequestListener listener;

    public RequestHelper(Context context, RequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Not cancelable, so back and outside taps do nothing; only one of the two buttons can close
     * it.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage("请您阅读并同意用户协议与隐私政策后使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes before the listener runs, so the listener can start
                        // the next screen or dialog without this one still on top.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onAgree();
                        }
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusal reports nothing; the caller sees no result and may call show
                        // again.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public interface RequestListener {
        void onAgree();
    }
}
