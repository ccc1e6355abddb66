/*
 * Binds HomeFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the typed view; unbind nulls those fields and
 * the stored target, so a second unbind throws IllegalStateException.
 */
package com.minetra.freenote.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.google.android.material.tabs.TabLayout;
import com.minetra.freenote.view.FreenoteBar;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the requested class,
    // and the quoted string names the field in that error.
    target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbar_container'", LinearLayout.class);
    target.freenote_bar = Utils.findRequiredViewAsType(source, R.id.freenote_bar, "field 'freenote_bar'", FreenoteBar.class);
    target.note_indecator = Utils.findRequiredViewAsType(source, R.id.note_indecator, "field 'note_indecator'", TabLayout.class);
    target.home_pager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'home_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_container = null;
    target.freenote_bar = null;
    target.note_indecator = null;
    target.home_pager = null;
  }
}
