package app.util;

import android.content.Context;

import app.request.RequestHelper;

/**
 * Holds a context and a Callback for a request listener.
 */
public final class CallbackBinder implements RequestHelper.RequestListener {
    public final Callback listener;
    public final Context context;
    public CallbackBinder(Context context,Callback listener) {
        this.context =context;
        this.listener=listener;
    }

}
