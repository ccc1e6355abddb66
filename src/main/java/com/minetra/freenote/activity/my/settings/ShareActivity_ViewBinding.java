/*
 * Assigns ShareActivity's back layout and two share icons from the inflated view by id, failing
 * through findRequiredViewAsType when one is missing. unbind nulls them and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.minetra.freenote.activity.my.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // The quoted field names only feed the error message raised for a missing or mistyped view.
    target.share_back = Utils.findRequiredViewAsType(source, R.id.share_back, "field 'share_back'", LinearLayout.class);
    target.share_pengyouquan = Utils.findRequiredViewAsType(source, R.id.share_pengyouquan, "field 'share_pengyouquan'", ImageView.class);
    target.share_haoyou = Utils.findRequiredViewAsType(source, R.id.share_haoyou, "field 'share_haoyou'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_back = null;
    target.share_pengyouquan = null;
    target.share_haoyou = null;
  }
}
