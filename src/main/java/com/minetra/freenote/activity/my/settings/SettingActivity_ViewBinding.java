/*
 * Connects SettingActivity's public view fields to views of an inflated layout and later releases
 * them. The constructor looks up each id in source and casts the view to the field's type.
 * ButterKnife's Utils.findRequiredViewAsType throws, naming the quoted field, when a view is
 * missing or of the wrong type. unbind nulls the fields and the stored target.
 */
package com.minetra.freenote.activity.my.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    target.login_out_btn = Utils.findRequiredViewAsType(source, R.id.login_out_btn, "field 'login_out_btn'", TextView.class);
    target.suggest_back = Utils.findRequiredViewAsType(source, R.id.suggest_back, "field 'suggest_back'", FreenoteNavigationBar.class);
    target.data_restore = Utils.findRequiredViewAsType(source, R.id.data_restore, "field 'data_restore'", RelativeLayout.class);
    target.day_mode = Utils.findRequiredViewAsType(source, R.id.day_mode, "field 'day_mode'", RelativeLayout.class);
    target.day_mode_title = Utils.findRequiredViewAsType(source, R.id.day_mode_title, "field 'day_mode_title'", TextView.class);
    target.day_mode_img = Utils.findRequiredViewAsType(source, R.id.day_mode_img, "field 'day_mode_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target right after this check makes unbind work only once; a repeated call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.login_out_btn = null;
    target.suggest_back = null;
    target.data_restore = null;
    target.day_mode = null;
    target.day_mode_title = null;
    target.day_mode_img = null;
  }
}
