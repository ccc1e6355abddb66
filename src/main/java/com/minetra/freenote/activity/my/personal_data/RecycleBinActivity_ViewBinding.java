/*
 * Assigns RecycleBinActivity's bar, list and empty view from the layout by id, and unbind nulls
 * them again.
 */
package com.minetra.freenote.activity.my.personal_data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class RecycleBinActivity_ViewBinding implements Unbinder {
  public RecycleBinActivity target;

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity target, View source) {
    this.target = target;

    target.recyclebin_bar = Utils.findRequiredViewAsType(source, R.id.recyclebin_bar, "field 'recyclebin_bar'", FreenoteNavigationBar.class);
    target.recyclerbin_list = Utils.findRequiredViewAsType(source, R.id.recyclerbin_list, "field 'recyclerbin_list'", RecyclerView.class);
    target.recyclebin_empty_view = Utils.findRequiredViewAsType(source, R.id.recyclebin_empty_view, "field 'recyclebin_empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBinActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclebin_bar = null;
    target.recyclerbin_list = null;
    target.recyclebin_empty_view = null;
  }
}
