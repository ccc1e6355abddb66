/*
 * Attaches the four views of the help layout to HelpActivity's fields by id, and detaches them
 * again on unbind.
 */
package com.minetra.freenote.activity.my.about.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.help_webview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'help_webview'", WebView.class);
    target.help_bar = Utils.findRequiredViewAsType(source, R.id.help_bar, "field 'help_bar'", FreenoteNavigationBar.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
    target.un_net_container = Utils.findRequiredViewAsType(source, R.id.un_net_container, "field 'un_net_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_webview = null;
    target.help_bar = null;
    target.loading_bar = null;
    target.un_net_container = null;
  }
}
