/*
 * Assigns the to-do fragment's list, empty view, filter group, two of its radio buttons and the
 * badge carrier from the given view, and nulls those six fields on unbind. The fragment's initData
 * uses every one of them, so binding must come first. The remind option is not bound as a field,
 * because the fragment only compares its id.
 */
package com.minetra.freenote.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class TodoTaskFragment_ViewBinding implements Unbinder {
  public TodoTaskFragment target;

  public TodoTaskFragment_ViewBinding(TodoTaskFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, which fails the whole
    // bind.
    target.todo_task_list = Utils.findRequiredViewAsType(source, R.id.todo_task_list, "field 'todo_task_list'", RecyclerView.class);
    target.todo_empty_view = Utils.findRequiredViewAsType(source, R.id.todo_empty_view, "field 'todo_empty_view'", LinearLayout.class);
    target.todo_btn = Utils.findRequiredViewAsType(source, R.id.todo_btn, "field 'todo_btn'", RadioGroup.class);
    target.all_todo_btn = Utils.findRequiredViewAsType(source, R.id.all_todo_btn, "field 'all_todo_btn'", RadioButton.class);
    target.un_todo_btn = Utils.findRequiredViewAsType(source, R.id.un_todo_btn, "field 'un_todo_btn'", RadioButton.class);
    target.remind_badge_carrier = Utils.findRequiredViewAsType(source, R.id.remind_badge_carrier, "field 'remind_badge_carrier'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TodoTaskFragment target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todo_task_list = null;
    target.todo_empty_view = null;
    target.todo_btn = null;
    target.all_todo_btn = null;
    target.un_todo_btn = null;
    target.remind_badge_carrier = null;
  }
}
