package app.util;

import android.content.Context;

import app.request.RequestHelper;

/**
 * Consent listener of the privacy dialog: stores the consent and calls the Callback back.
 */
public final class CallbackBinder implements RequestHelper.RequestListener {
    public final Callback listener;
    public final Context context;
    public CallbackBinder(Context context,Callback listener) {
        this.context =context;
        this.listener=listener;
    }

    @Override
    public void onAgree() {
        // 记住用户已同意，之后不再弹出隐私对话框
        context.getSharedPreferences("privacy_file", Context.MODE_PRIVATE).edit()
                .putInt("KEY_IS_SHOW_PRIVACYDIALOG", 1).apply();
        if (listener != null) {
            listener.onCallback();
        }
    }

}
