package com.minetra.freenote.activity.home;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;

/**
 * Shows the web page whose address its caller passes in the String extra "url".
 */
public class CommonWebViewActivity extends BaseActivity {
    public WebView common_webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initViews() {
        // The view is looked up here because this screen has no binding class.
        common_webview = findViewById(R.id.common_webview);
        // Links on the page open in this view rather than in a browser.
        common_webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            common_webview.loadUrl(url);
        }
    }
}
