/*
 * Copies five views from the inflated layout into MainActivity's public fields by id, and unbind
 * sets them back to null. findRequiredViewAsType throws if a view is missing or of the wrong type,
 * so the layout must contain all five ids.
 */
package com.minetra.freenote.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that it can null the fields; null afterwards.
   */
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frg_container = Utils.findRequiredViewAsType(source, R.id.frg_container, "field 'frg_container'", FrameLayout.class);
    target.bottom_nav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottom_nav'", RadioGroup.class);
    target.add_btn_main = Utils.findRequiredViewAsType(source, R.id.add_btn_main, "field 'add_btn_main'", ImageView.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.my_badge_remind = Utils.findRequiredViewAsType(source, R.id.my_badge_remind, "field 'my_badge_remind'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly finished unbind cannot run again.
    this.target = null;

    target.frg_container = null;
    target.bottom_nav = null;
    target.add_btn_main = null;
    target.rb_home = null;
    target.my_badge_remind = null;
  }
}
