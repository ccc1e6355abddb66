package com.minetra.freenote.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

/**
 * Binds the task list and empty view by id. Both are required.
 */
public class WorkTaskFragment_ViewBinding implements Unbinder {
  public WorkTaskFragment target;

  public WorkTaskFragment_ViewBinding(WorkTaskFragment target, View source) {
    this.target = target;

    target.task_list = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'task_list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkTaskFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_list = null;
    target.empty_view = null;
  }
}
