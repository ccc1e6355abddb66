/*
 * Connects UserIconSelectorActivity's container and six image fields to the views with the same
 * ids. ButterKnife.bind(this) in that activity's onCreate is what creates this object. Each lookup
 * fails on a missing id or a wrong view type.
 */
package com.minetra.freenote.activity.my.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;

public class UserIconSelectorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it first, which turns any later unbind into an error.
   */
  public UserIconSelectorActivity target;

  public UserIconSelectorActivity_ViewBinding(UserIconSelectorActivity target, View source) {
    this.target = target;

    target.user_icon_sel_container = Utils.findRequiredViewAsType(source, R.id.user_icon_sel_container, "field 'user_icon_sel_container'", LinearLayout.class);
    target.sel_img1 = Utils.findRequiredViewAsType(source, R.id.sel_img1, "field 'sel_img1'", ImageView.class);
    target.sel_img2 = Utils.findRequiredViewAsType(source, R.id.sel_img2, "field 'sel_img2'", ImageView.class);
    target.sel_img3 = Utils.findRequiredViewAsType(source, R.id.sel_img3, "field 'sel_img3'", ImageView.class);
    target.sel_img4 = Utils.findRequiredViewAsType(source, R.id.sel_img4, "field 'sel_img4'", ImageView.class);
    target.sel_img5 = Utils.findRequiredViewAsType(source, R.id.sel_img5, "field 'sel_img5'", ImageView.class);
    target.sel_img6 = Utils.findRequiredViewAsType(source, R.id.sel_img6, "field 'sel_img6'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserIconSelectorActivity target = this.target;
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the seven view references held by the activity.
    target.user_icon_sel_container = null;
    target.sel_img1 = null;
    target.sel_img2 = null;
    target.sel_img3 = null;
    target.sel_img4 = null;
    target.sel_img5 = null;
    target.sel_img6 = null;
  }
}
