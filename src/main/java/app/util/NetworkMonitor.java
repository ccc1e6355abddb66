/*
 * Shared holder of the ConnectivityManager that answers whether the active network is connected.
 * NetworkChangeReceiver reads its connectivityManager field.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base.network.NetworkStatusSink;

public class NetworkMonitor{
    public static NetworkMonitor instance;
    public ConnectivityManager connectivityManager;
    public BroadcastReceiver receiver;
    public Context context;
    public NetworkStatusSink networkCallback;
    public NetworkMonitor(Context context) {
        this.context=context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The context passed on the first call is kept for the life of the shared instance, and
     * contexts passed on later calls are ignored.
     */
    public static NetworkMonitor getInstance(Context context){
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network; otherwise returns
     * the active network's own connected state.
     */
    public boolean isConnected(){
        if(connectivityManager!=null){
            NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
            if(networkInfo!=null){
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    public interface NetworkListener{
        public void onNetworkUnavailable();
        public void onNetworkDisconnected();
        public void onNetworkAvailable();
        /**
         * type is 1 for Wi-Fi and 2 for other connections, as NetworkChangeReceiver sends it.
         */
        public void onNetworkTypeChanged(int type);
    }

}
