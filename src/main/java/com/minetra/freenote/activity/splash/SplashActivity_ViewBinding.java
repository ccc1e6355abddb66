/*
 * Fills SplashActivity's three view fields from a root view and clears them again on unbind. The
 * constructor looks up each id and fails if a view is absent or of another type. unbind sets the
 * fields to null and throws if it is called a second time.
 */
package com.minetra.freenote.activity.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splah_view = Utils.findRequiredViewAsType(source, R.id.splah_view, "field 'splah_view'", RelativeLayout.class);
    target.freenote_splash_ad = Utils.findRequiredViewAsType(source, R.id.freenote_splash_ad, "field 'freenote_splash_ad'", ImageView.class);
    target.timer_count = Utils.findRequiredViewAsType(source, R.id.timer_count, "field 'timer_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any second unbind hit the check above.
    this.target = null;

    target.splah_view = null;
    target.freenote_splash_ad = null;
    target.timer_count = null;
  }
}
