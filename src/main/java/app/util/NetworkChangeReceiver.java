/*
 * Broadcast receiver that turns connectivity-change broadcasts into NetworkListener calls, using
 * the ConnectivityManager held by the NetworkMonitor it was built with. When there is no active
 * network, or it is not connected, a disconnect is reported. Otherwise the network type is
 * reported as 1 for Wi-Fi and 2 for any other type.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkMonitor.NetworkListener listener;
    public final NetworkMonitor monitor;

    public NetworkChangeReceiver(NetworkMonitor monitor, NetworkMonitor.NetworkListener listener) {
        this.monitor=monitor;
        this.listener=listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so is the broadcast when the monitor has no
        // ConnectivityManager.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = monitor.connectivityManager;
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    if(listener!=null){
                        listener.onNetworkDisconnected();
                    }

                } else if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                    if(listener!=null){
                        listener.onNetworkTypeChanged(1);
                    }

                }else {
                    if(listener!=null){
                        listener.onNetworkTypeChanged(2);
                    }
                }
            }
        }
    }
}
