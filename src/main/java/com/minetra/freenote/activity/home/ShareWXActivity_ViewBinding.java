/*
 * Binds ShareWXActivity's six view fields from an inflated layout and releases them again. The
 * largeImageView field is looked up by the id preview_view, so the layout id and the field name
 * differ. Each lookup throws an exception naming the field when the view is missing or of the
 * wrong type. unbind clears the target and its fields, and it throws if called again.
 */
package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.largeimage.LargeImageView;

public class ShareWXActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null marks a released binding.
   */
  public ShareWXActivity target;

  public ShareWXActivity_ViewBinding(ShareWXActivity target, View source) {
    this.target = target;

    target.share_wx_parent = Utils.findRequiredViewAsType(source, R.id.share_wx_parent, "field 'share_wx_parent'", RelativeLayout.class);
    target.largeImageView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'largeImageView'", LargeImageView.class);
    target.cir_friend = Utils.findRequiredViewAsType(source, R.id.cir_friend, "field 'cir_friend'", TextView.class);
    target.friend = Utils.findRequiredViewAsType(source, R.id.friend, "field 'friend'", TextView.class);
    target.share_wx_close = Utils.findRequiredViewAsType(source, R.id.share_wx_close, "field 'share_wx_close'", ImageView.class);
    target.share_wx_title = Utils.findRequiredViewAsType(source, R.id.share_wx_title, "field 'share_wx_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.share_wx_parent = null;
    target.largeImageView = null;
    target.cir_friend = null;
    target.friend = null;
    target.share_wx_close = null;
    target.share_wx_title = null;
  }
}
