/*
 * Looks up PersonActivity's five views by id with ButterKnife's required-view helper: the
 * navigation bar, the two clickable rows, the avatar image and the nickname label. The helper
 * fails on a missing id or a wrong type. unbind nulls the fields so the activity no longer keeps
 * the views.
 */
package com.minetra.freenote.activity.my.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class PersonActivity_ViewBinding implements Unbinder {
  public PersonActivity target;

  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    target.person_bar = Utils.findRequiredViewAsType(source, R.id.person_bar, "field 'person_bar'", FreenoteNavigationBar.class);
    target.header_column = Utils.findRequiredViewAsType(source, R.id.header_column, "field 'header_column'", RelativeLayout.class);
    target.hc_icon = Utils.findRequiredViewAsType(source, R.id.hc_icon, "field 'hc_icon'", ImageView.class);
    target.alias_column = Utils.findRequiredViewAsType(source, R.id.alias_column, "field 'alias_column'", RelativeLayout.class);
    target.alias_name = Utils.findRequiredViewAsType(source, R.id.alias_name, "field 'alias_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_bar = null;
    target.header_column = null;
    target.hc_icon = null;
    target.alias_column = null;
    target.alias_name = null;
  }
}
