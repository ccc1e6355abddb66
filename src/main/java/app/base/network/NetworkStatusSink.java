package app.base.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import app.util.NetworkMonitor;

/**
 * Network callback registered through NetworkMonitor above API 21. It passes the system's reports on
 * to its listener on the main thread: a network that becomes available as onNetworkAvailable (the
 * help screen then hides its no-network panel and loads its page), a lost or unavailable network as
 * onNetworkDisconnected.
 */
public class NetworkStatusSink extends ConnectivityManager.NetworkCallback {
    public NetworkMonitor.NetworkListener listener;
    /**
     * The system reports network changes off the main thread; posting here lets the listener touch
     * views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAvailable(Network network) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so one cleared in the meantime
                // is not called.
                if (listener != null) {
                    listener.onNetworkAvailable();
                }
            }
        });
    }

    @Override
    public void onLost(Network network) {
        // A lost network and an unavailable one are reported the same way.
        notifyDisconnected();
    }

    @Override
    public void onUnavailable() {
        notifyDisconnected();
    }

    private void notifyDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNetworkDisconnected();
                }
            }
        });
    }
}
