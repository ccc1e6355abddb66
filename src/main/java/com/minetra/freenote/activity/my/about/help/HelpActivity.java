/*
 * Shows a help page in a WebView and shows or hides a no-network panel as connectivity changes.
 * The activity registers itself as listener on the shared NetworkMonitor instance, whose callbacks
 * toggle un_net_container and, when a network becomes available, load the page. On API 23 startup
 * waits until the write-settings screen returns with the permission granted; on other levels
 * initViews starts monitoring at once. onDestroy undoes the registrations stored in the monitor's
 * fields so the shared instance stops reporting to this activity.
 */
package com.minetra.freenote.activity.my.about.help;

import common.util.DateTimeUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.help.bar.HelpBarListener;
import app.util.NetworkChangeReceiver;
import app.util.NetworkMonitor;

import app.base.network.NetworkStatusSink;

import butterknife.BindView;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class HelpActivity extends BaseActivity implements NetworkMonitor.NetworkListener {

    @BindView(R.id.help_webview)
    public WebView help_webview;
    @BindView(R.id.help_bar)
    public FreenoteNavigationBar help_bar;
    /**
     * Settings of help_webview; null until startNetworkMonitor fetches and configures them.
     */
    public WebSettings webSettings;
    @BindView(R.id.loading_bar)

    public ProgressBar loading_bar;
    @BindView(R.id.un_net_container)
    public RelativeLayout un_net_container;

    @Override
    public void onNetworkUnavailable() {
        un_net_container.setVisibility(View.VISIBLE);

    }

    @Override
    public void onNetworkDisconnected() {
        un_net_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkTypeChanged(int connectionType) {

    }

    /**
     * Hides the no-network panel if it is showing and reloads the help page, so the page is
     * fetched again each time connectivity returns.
     */
    @Override
    public void onNetworkAvailable() {
        if (un_net_container.getVisibility() == View.VISIBLE){
            un_net_container.setVisibility(View.GONE);
        }
        help_webview.loadUrl("http://help.notes.example/guide/");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initViews() {

        help_bar.setOnActionListener(new HelpBarListener(this));

        // on API 23 the write-settings permission is requested before monitoring starts
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // onActivityResult matches request code 2 to resume startup.
            startActivityForResult(intent,2);
        } else {
            // Every level except 23, for example API 24, skips the settings screen and starts
            // monitoring here.
            startNetworkMonitor();
        }
    }


    /**
     * Shows the offline panel at once if there is no connection, then subscribes to changes. On
     * API 22 and above this goes through a NetworkStatusSink passed to
     * ConnectivityManager.requestNetwork; on API 21 and below it uses a connectivity-change
     * broadcast receiver. The sink is created only if the monitor has none, so a repeat call
     * reuses it and just points its listener at this activity.
     */
    public final void startNetworkMonitor() {
        NetworkMonitor monitor = NetworkMonitor.getInstance(this);
        if (!monitor.isConnected()){
            onNetworkUnavailable();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (monitor.networkCallback == null) {
                monitor.networkCallback = new NetworkStatusSink();
            }
            monitor.networkCallback.listener = this;
            if (monitor.connectivityManager != null) {
                // When the monitor has no ConnectivityManager, registration is skipped and only
                // the initial offline check has run.
                NetworkRequest request = new NetworkRequest.Builder().build();
                monitor.connectivityManager.requestNetwork(request, monitor.networkCallback);
            }
        } else {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            monitor.receiver = new NetworkChangeReceiver(monitor, this);
            Context context = monitor.context;
            if (context != null) {
                context.registerReceiver(monitor.receiver, filter);
                // On the broadcast path onNetworkAvailable is called right after registering, so
                // the page load starts without waiting for a broadcast; with a null context
                // neither step happens.
                onNetworkAvailable();
            }
        }

        // The cache mode set below, LOAD_CACHE_ELSE_NETWORK, serves cached copies even when they
        // have expired and fetches from the network only when nothing is cached.
        webSettings = help_webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Swaps the progress bar and the WebView: each page start hides the page behind the
        // spinner, and each finish reverses that.
        help_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading_bar.setVisibility(View.GONE);
                help_webview.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading_bar.setVisibility(View.VISIBLE);
                help_webview.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result of the write-settings screen started in initViews.
        if (requestCode == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the permission was not granted, monitoring never starts, so no page is loaded
                // during this visit.
                if (Settings.System.canWrite(this)) {
                    Log.d("ZH_FreeNote", "onActivityResult write settings granted");
                    startNetworkMonitor();
                }else {
                    DateTimeUtils.showToast(this,"not granted",Toast.LENGTH_SHORT);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears whichever of the two registration kinds the monitor holds, then nulls the fields
        // so the next startNetworkMonitor builds a fresh sink.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkMonitor monitor = NetworkMonitor.getInstance(this);
            BroadcastReceiver receiver = monitor.receiver;
            if (receiver != null) {
                Context context = monitor.context;
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                monitor.receiver = null;
            }
            ConnectivityManager connectivityManager = monitor.connectivityManager;
            if (connectivityManager != null) {
                NetworkStatusSink callback = monitor.networkCallback;
                if (callback != null) {
                    connectivityManager.unregisterNetworkCallback(callback);
                    NetworkStatusSink currentCallback = monitor.networkCallback;
                    // Dropping the listener stops the shared sink from keeping a reference to this
                    // destroyed activity.
                    if (currentCallback.listener != null) {
                        currentCallback.listener = null;
                    }
                    monitor.networkCallback = null;
                }
            }
        }
    }
}
