/*
 * Binds the bar, list and empty view of the favourites layout to FavouriteActivity's fields and
 * releases them on unbind.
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

public class FavouriteActivity_ViewBinding implements Unbinder {
  public FavouriteActivity target;

  @UiThread
  public FavouriteActivity_ViewBinding(FavouriteActivity target, View source) {
    this.target = target;

    target.favour_bar = Utils.findRequiredViewAsType(source, R.id.favour_bar, "field 'favour_bar'", FreenoteNavigationBar.class);
    target.favour_task_list = Utils.findRequiredViewAsType(source, R.id.favour_task_list, "field 'favour_task_list'", RecyclerView.class);
    target.favour_empty_view = Utils.findRequiredViewAsType(source, R.id.favour_empty_view, "field 'favour_empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteActivity target = this.target;
    // Throws on a second call, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so a later showList would hit its catch
    // block when it touches the empty view.
    target.favour_bar = null;
    target.favour_task_list = null;
    target.favour_empty_view = null;
  }
}
